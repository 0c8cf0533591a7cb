/*
 * Shows one client in a paged list: the name, the mobile number and a delete button. The binding
 * is made once and reused on every bind. Clicks on the row and on the button both go to the same
 * listener, with the client and its current position.
 */
package com.callavel.facture.main.view.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter
import com.callavel.facture.databinding.ClientItemBinding
import com.callavel.facture.model.entity.Client

class ClientPagedViewHolder(itemView: View) : RecyclerView.ViewHolder(
    itemView
) {
    private lateinit var binding: ClientItemBinding

    init {
        binding = ClientItemBinding.bind(itemView)
    }

    fun bind(c: Client, i: Int, listener: BasePagedRecyclerViewAdapter.OnItemClickListener<Client>) {
        binding.nom.text = c.nom
        binding.tel.text = c.portable
        itemView.setOnClickListener { v: View? ->
            listener.onItemClick(
                c,
                bindingAdapterPosition
            )
        }
        // The delete button reports through a separate callback, so the listener can tell removal
        // apart from opening the row.
        binding.btnDelete.setOnClickListener { v: View? ->
            listener.onDeleteClick(
                c,
                bindingAdapterPosition
            )
        }
    }

    /**
     * Listeners are removed so a recycled row cannot fire callbacks for the client it showed
     * before.
     */
    fun clear() {
        binding.nom.text = ""
        binding.tel.text = ""
        itemView.setOnClickListener(null)
        binding.btnDelete.setOnClickListener(null)
    }
}
