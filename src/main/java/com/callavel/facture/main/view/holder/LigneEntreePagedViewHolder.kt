/*
 * Shows one entry line with the article name and the quantity followed by the unit abbreviation.
 * When the parent entree is validated, the row is read-only: no click handler and a hidden delete
 * button. Otherwise row clicks and delete clicks go to the listener with the current adapter
 * position.
 */
package com.callavel.facture.main.view.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter
import com.callavel.facture.databinding.LigneEntreeItemBinding
import com.callavel.facture.model.entity.LigneEntree

class LigneEntreePagedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private lateinit var binding : LigneEntreeItemBinding

    init {
        binding=LigneEntreeItemBinding.bind(itemView)
    }

    fun bind(
        l: LigneEntree,
        position: Int,
        listener: BasePagedRecyclerViewAdapter.OnItemClickListener<LigneEntree>
    ) {
        //bind things
        binding.nom.text = l.article.target.nom
        binding.qte.text = "${l.quantite} ${l.article.target.unite.abr}"
        // A line with no parent entree counts as editable.
        if (l.entree.target!=null && l.entree.target.isValide){
            itemView.setOnClickListener(null)
            binding.btnDelete.setOnClickListener(null)
            // GONE also removes the button's space from the layout.
            binding.btnDelete.visibility = View.GONE
        }else{
            itemView.setOnClickListener {
                listener.onItemClick(l,bindingAdapterPosition)
            }
            // Visibility is restored here because a recycled view may have been hidden by a
            // validated line.
            binding.btnDelete.visibility = View.VISIBLE
            binding.btnDelete.setOnClickListener {
                listener.onDeleteClick(l,bindingAdapterPosition)
            }
        }
    }

    /**
     * Visibility is not reset here. The next bind always sets it.
     */
    fun clear(){
        //unbind things

        binding.nom.text = ""
        binding.qte.text = ""
        itemView.setOnClickListener(null)
        binding.btnDelete.setOnClickListener(null)
    }
}
