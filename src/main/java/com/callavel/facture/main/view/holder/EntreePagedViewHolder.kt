/*
 * Shows one stock entry in a paged list: its number, its date, an icon for stock entry or return,
 * and an article count. Validated entries show a validation badge and no delete button.
 * Unvalidated ones keep deletion, so the delete listener depends on the entry's state at each
 * bind. clear resets the texts, icon and listeners when the row is recycled.
 */
package com.callavel.facture.main.view.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter
import com.callavel.base.utils.DateTimeFactory
import com.callavel.facta.R
import com.callavel.facture.databinding.EntreeItemBinding
import com.callavel.facture.model.entity.Entree
import com.callavel.facture.model.entity.`object`.TypeEntree

import java.util.Date

class EntreePagedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private lateinit var binding: EntreeItemBinding

    init {
        binding = EntreeItemBinding.bind(itemView)
    }

    fun bind(e: Entree, i: Int, listener: BasePagedRecyclerViewAdapter.OnItemClickListener<Entree>) {
        binding.numero.text = "N° " + e.id
        // The Date(long) constructor reads time as milliseconds since the epoch.
        binding.date.text = DateTimeFactory.toLongStringDate(Date(e.time))
        // Only the STOCK type gets the stock icon, and every other type is drawn as a return.
        if (e.typeEntree == TypeEntree.ENTREE_TYPE.STOCK) {
            binding.typeEntree.setImageResource(R.drawable.icons8_deplacer_stock_24)
            binding.nombreArticle.text = e.ligneEntrees.size.toString() + " article(s)"
        } else {
            binding.typeEntree.setImageResource(R.drawable.icons8_retour_24)
            // A return counts the lines of the returned exit when it is linked
            binding.nombreArticle.text =
                (if (e.sortieRetornee.target == null) e.ligneEntrees.size.toString() else e.sortieRetornee.target.ligneSorties.size.toString()) + " article(s)"
        }
        // A validated entry shows the badge and an unvalidated one hides it.
        binding.validate.visibility = if (e.isValide) View.VISIBLE else View.GONE
        itemView.setOnClickListener { v: View? ->
            listener.onItemClick(
                e,
                bindingAdapterPosition
            )
        }
        // A validated entry can't be deleted, so its listener is cleared and the button hidden.
        // Both branches set visibility because a reused row may still carry the other state.
        if (e.isValide) {
            binding.btnDelete.setOnClickListener(null)
            binding.btnDelete.visibility = View.GONE
        } else {
            binding.btnDelete.visibility = View.VISIBLE
            binding.btnDelete.setOnClickListener { v: View? ->
                listener.onDeleteClick(
                    e,
                    bindingAdapterPosition
                )
            }
        }
    }

    fun clear() {
        binding.numero.text = ""
        binding.date.text = ""
        binding.nombreArticle.text = ""
        itemView.setOnClickListener(null)
        binding.btnDelete.setOnClickListener(null)
        binding.typeEntree.setImageDrawable(null)
    }
}
