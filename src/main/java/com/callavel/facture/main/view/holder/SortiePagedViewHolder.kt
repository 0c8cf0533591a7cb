/*
 * Shows one Sortie as a row in a paged list and wires its clicks to the adapter's listener. The
 * row shows the id, the formatted date, the line count and an icon chosen by type. A validation
 * marker appears only for validated entries, and the delete button only for entries that are not
 * validated. The binding is created once per holder in init. bind is called for every item the
 * holder displays, and clear empties the text, icon and click handlers.
 */
package com.callavel.facture.main.view.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter
import com.callavel.base.utils.DateTimeFactory
import com.callavel.facta.R
import com.callavel.facture.databinding.SortieItemBinding
import com.callavel.facture.model.entity.Sortie
import com.callavel.facture.model.entity.`object`.TypeSortie

import java.util.Date

class SortiePagedViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private lateinit var binding: SortieItemBinding

    init {
        binding = SortieItemBinding.bind(itemView)
    }

    fun bind(e:Sortie, position: Int, listener: BasePagedRecyclerViewAdapter.OnItemClickListener<Sortie>) {
        binding.numero.text = "N° ${e.id}"

        binding.date.text = DateTimeFactory.toLongStringDate(Date(e.time))

        // All three branches set the same article count text, so only the icon depends on the
        // type; any type other than VENTE or AVARIE gets the generic icon.
        if (e.typeSortie == TypeSortie.SORTIE_TYPE.VENTE){
            binding.nombreArticle.text = "${e.ligneSorties.size} article(s)"
            binding.typeSortie.setImageResource(R.drawable.icons8_stock_sortie_blanc)
        }else if(e.typeSortie == TypeSortie.SORTIE_TYPE.AVARIE){
            binding.nombreArticle.text = "${e.ligneSorties.size} article(s)"
            binding.typeSortie.setImageResource(R.drawable.poubelle_blanc_24)
        }else{
            binding.nombreArticle.text = "${e.ligneSorties.size} article(s)"
            binding.typeSortie.setImageResource(R.drawable.stock_autre_blanc_26)
        }

        binding.validate.visibility = if (e.isValide()) View.VISIBLE else View.GONE

        itemView.setOnClickListener {
            // bindingAdapterPosition is read when the click happens rather than at bind time, so
            // it stays correct after items shift.
            listener.onItemClick(e, bindingAdapterPosition)
        }

        if (!e.isValide()){
            binding.btnDelete.visibility = View.VISIBLE

            binding.btnDelete.setOnClickListener {
                listener.onDeleteClick(e, bindingAdapterPosition)
            }
        } else {
            // Holders are recycled, so without removing the handler a validated row could still
            // carry the delete action from the item it showed before.
            binding.btnDelete.setOnClickListener(null)
            binding.btnDelete.visibility = View.GONE
        }
    }

    /**
     * The visibility of the validation marker and the delete button is left as is here; bind sets
     * both again each time.
     */
    fun clear() {
        binding.numero.text = ""
        binding.date.text = ""
        binding.nombreArticle.text = ""
        itemView.setOnClickListener(null)
        binding.btnDelete.setOnClickListener(null)
        binding.typeSortie.setImageDrawable(null)
    }
}
