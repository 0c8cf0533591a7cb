/*
 * Shows one stock journal line, which comes either from an entry (ligneEntree) or from an exit
 * (ligneSortie). Every field picks its side with the same test: when ligneEntree.target is null,
 * the sortie side is read instead. bind fills the number, date, quantity with unit, article name
 * and a type icon, and routes row clicks to the listener. clear empties these views so a recycled
 * view shows nothing stale.
 */
package com.callavel.facture.main.view.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter
import com.callavel.base.utils.DateTimeFactory
import com.callavel.facta.R
import com.callavel.facture.databinding.JournalItemBinding
import com.callavel.facture.model.entity.LigneJournal
import com.callavel.facture.model.entity.`object`.TypeSortie

import java.util.Date

class JournalPagedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Bound once from itemView in init. bind and clear both write through it.
     */
    private lateinit var binding : JournalItemBinding

    init {
        binding = JournalItemBinding.bind(itemView)
    }

    fun bind(
        e: LigneJournal,
        position: Int,
        listener: BasePagedRecyclerViewAdapter.OnItemClickListener<LigneJournal>
    ) {
        //bind things
        binding.numero.text = "N° ${e.id}"
        // The date comes from the parent Entree or Sortie. This throws if the chosen side or its
        // parent target is null.
        binding.date.text =  DateTimeFactory.toLongStringDate(
            if (e.ligneEntree.target == null)
                (Date(
                    e.ligneSortie.target.sortie.target.time
                )) else (
                    Date(
                        e.ligneEntree.target.entree.target.time
            )))
        // Quantity and the article unit's name, separated by a space, taken from the same side as
        // the date.
        binding.nombreArticle.text = "${
            if (e.ligneEntree.target == null)
                e.ligneSortie.target.quantite else e.ligneEntree.target.quantite
        } ${
            if (e.ligneEntree.target == null)
                e.ligneSortie.target.article.target.unite.name else e.ligneEntree.target.article.target.unite.name
        }"
        // Picks the article relation from the chosen side, then reads its name.
        binding.article.text = (if (e.ligneEntree.target == null)
            e.ligneSortie.target.article else e.ligneEntree.target.article).target.nom
        // Entry lines always get the stock-move icon. Exit lines get one icon for VENTE, another
        // for AVARIE and a third for any other typeSortie.
        binding.type.setImageResource(if (e.ligneEntree.target==null)
            (
                    if (e.ligneSortie.target.sortie.target.typeSortie == TypeSortie.SORTIE_TYPE.VENTE)
                        R.drawable.icons8_out_stock_26 else if (e.ligneSortie.target.sortie.target.typeSortie == TypeSortie.SORTIE_TYPE.AVARIE)
                        R.drawable.poubelle_blanc_24 else R.drawable.icons8_stock_other_26
                    )else R.drawable.icons8_deplacer_stock_24 )
        itemView.setOnClickListener {
            // bindingAdapterPosition is read at click time, so it follows the row even if items
            // shift after binding.
            listener.onItemClick(e,this.bindingAdapterPosition)
        }
    }

    /**
     * Clears the type icon as well as the texts and the row click handler.
     */
    fun clear(){
        //unbind things
        binding.numero.text = ""
        binding.date.text = ""
        binding.nombreArticle.text = ""
        itemView.setOnClickListener(null)
        binding.type.setImageDrawable(null)
        binding.article.text = ""
    }
}
