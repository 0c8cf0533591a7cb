/*
 * Shows one exit line with the article name and the quantity followed by the unit abbreviation.
 * Lines whose parent sortie is validated become read-only, with no row click and a hidden delete
 * button. Other lines forward row and delete clicks to the listener with the position read at
 * click time.
 */
package com.callavel.facture.main.view.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter
import com.callavel.facture.databinding.LigneSortieItemBinding
import com.callavel.facture.model.entity.LigneSortie

class LigneSortiePagedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private lateinit var binding : LigneSortieItemBinding

    init {
        binding=LigneSortieItemBinding.bind(itemView)
    }

    fun bind(
        l: LigneSortie,
        position: Int,
        listener: BasePagedRecyclerViewAdapter.OnItemClickListener<LigneSortie>
    ) {
        //bind things
        binding.nom.text = l.article.target.nom
        binding.qte.text = "${l.quantite} ${l.article.target.unite.abr}"
        // A missing parent sortie falls into the editable branch.
        if (l.sortie.target!=null && l.sortie.target.isValide){
            itemView.setOnClickListener(null)
            binding.btnDelete.setOnClickListener(null)
            // GONE hides the button and frees its space in the row.
            binding.btnDelete.visibility = View.GONE
        }else{
            itemView.setOnClickListener {
                listener.onItemClick(l,bindingAdapterPosition)
            }
            // Set explicitly because this view may come back from a validated row where the button
            // was hidden.
            binding.btnDelete.visibility = View.VISIBLE
            binding.btnDelete.setOnClickListener {
                listener.onDeleteClick(l,bindingAdapterPosition)
            }
        }
    }

    /**
     * The delete button's visibility is left to the next bind, which always sets it.
     */
    fun clear(){
        //unbind things

        binding.nom.text = ""
        binding.qte.text = ""
        itemView.setOnClickListener(null)
        binding.btnDelete.setOnClickListener(null)
    }
}
