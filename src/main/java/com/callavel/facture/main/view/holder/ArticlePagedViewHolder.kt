/*
 * Fills one row of a paged article list from an Article: its name, note, VAT rate, unit price,
 * discount and stock with the alert level. The view binding is created once in init and reused on
 * every bind. bind writes the texts and sets a click listener that hands back the article. clear
 * blanks the main texts and drops the listeners.
 */
package com.callavel.facture.main.view.holder

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter
import com.callavel.base.utils.Utils
import com.callavel.facture.databinding.ArticleItemBinding
import com.callavel.facture.model.entity.Article
import com.callavel.facture.model.entity.`object`.Remise

class ArticlePagedViewHolder(itemView: View, private val devise: String) :
    RecyclerView.ViewHolder(itemView) {
    private lateinit var binding: ArticleItemBinding

    init {
        binding = ArticleItemBinding.bind(itemView)
    }

    fun bind(
        a: Article, i: Int,
        listener: BasePagedRecyclerViewAdapter.OnItemClickListener<Article>,
        selection: Boolean
    ) {
        binding.nom.text = a.nom
        binding.remarque.text = a.remarque
        // The doubled percent sign prints a literal "%", so a rate shows as "TVA: <quantity>%".
        binding.taxe.text = String.format("TVA: %s%%", Utils.toQuantity(a.tva))
        binding.pu.text = String.format("PU: %s %s", Utils.toPrice(a.coutUnitaire), devise)
        val remise = a.valeurRemise
        // A total-value percentage shows the raw number, e.g. 10 gives "Remise: 10%". Every type
        // other than the two named ones is shown as an amount, e.g. "Remise: <toPrice(500)>
        // <devise>".
        val remiseText = when (a.typeRemise) {
            Remise.REMISE_TYPE.AUCUNE -> "Aucune"
            Remise.REMISE_TYPE.POURCENT_VALEUR_TOTALE -> "$remise%"
            else -> Utils.toPrice(remise) + " " + devise
        }
        binding.remise.text = String.format("Remise: %s", remiseText)
        // Stock at or below the alert threshold is shown in red
        if (a.stockAlerte >= a.stock) {
            binding.qte.setTextColor(Color.RED)
        } else {
            binding.qte.setTextColor(Color.GRAY)
        }
        binding.qte.text = "Stock: " + a.stock + " " + a.unite.name
        binding.qtealerte.text = "Stock alerte: " + a.stockAlerte + " " + a.unite.name
        // The position is read when the click happens, so it stays correct after the list shifts.
        itemView.setOnClickListener { v: View? -> listener.onItemClick(a, bindingAdapterPosition) }
        // Article rows never offer deletion.
        binding.btnDelete.visibility = View.GONE
    }

    fun clear() {
        binding.nom.text = ""
        binding.remarque.text = ""
        itemView.setOnClickListener(null)
        binding.remise.text = ""
        binding.btnDelete.setOnClickListener(null)
        binding.taxe.text = ""
        binding.pu.text = ""
    }
}
