/*
 * Shows one Facture row in a paged list: client, title, type and number, short date, net amount
 * with currency, and an action icon. bind fills the views from the Facture and connects row and
 * icon clicks to the shared OnItemClickListener. The icon and its click handler depend on whether
 * the facture is linked to a sortie and whether it is validated. clear empties the texts and drops
 * both click handlers so a recycled view keeps no handler from the previous facture.
 */
package com.callavel.facture.main.view.holder

import android.graphics.Color
import android.view.View

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter
import com.callavel.base.utils.DateTimeFactory
import com.callavel.base.utils.Utils
import com.callavel.facta.R
import com.callavel.facture.databinding.AbstractFactureItemBinding
import com.callavel.facture.model.entity.Facture

import java.util.Date

class FacturePagedViewHolder(itemView: View) : AbstractPagedFactureViewHolder(itemView) {
    /**
     * Created once in init from itemView and reused by every bind and clear on this holder.
     */
    private lateinit var binding:AbstractFactureItemBinding

    init {
        binding= AbstractFactureItemBinding.bind(itemView)
    }

    fun bind(
        f: Facture,
        position: Int,
        listener: BasePagedRecyclerViewAdapter.OnItemClickListener<Facture>,
        devise: String
    ) {
        //bind things

            binding.clientFacture.text = if(f.client.target==null) "Aucun client" else f.client.target.nom
            binding.titreFacture.text = if(f.titre==null || f.titre.isEmpty()) "Aucun titre" else f.titre
            binding.typeFacture.text = f.type+" N°: "
            // The number gets a suffix only when sortieId is positive, e.g. numero "F12" with
            // sortieId 5 shows "F12(Sortie #5)".
            binding.numeroFacture.text = f.numero+(if (f.sortieId>0)"(Sortie #${f.sortieId})" else "")
            binding.dateFacture.text = DateTimeFactory.toShortStringDate(Date(f.time))
            itemView.setOnClickListener {
                // layoutPosition is read when the click happens, not when bind runs, so the
                // listener gets the row's current position.
                listener.onItemClick(f,layoutPosition)
            }
            // Three states: linked to a sortie (stock icon, no handler), not validated (red trash
            // icon that calls onDeleteClick), or validated (check icon, no handler). Each branch
            // sets both the icon and the handler because a recycled view may still hold the
            // previous row's.
            if (f.sortieId > 0){
                binding.btnDelete.setOnClickListener(null)
                binding.btnDelete.setImageResource(R.drawable.icons8_stock_sortie_blanc)
                binding.btnDelete.drawable.setTint(Color.parseColor("#0D47A1"))
            }
            else{
                if (!f.isValidated){
                    binding.btnDelete.setImageResource(R.drawable.poubelle_24)
                    binding.btnDelete.drawable.setTint(Color.RED)
                    binding.btnDelete.setOnClickListener {
                        listener.onDeleteClick(f,layoutPosition)
                    }
                }else{
                    binding.btnDelete.setOnClickListener(null)
                    binding.btnDelete.setImageResource(R.drawable.coche_24)
                    binding.btnDelete.drawable.setTint(Color.parseColor("#0D47A1"))
                }
            }
            var remise:Double
            val totalHTbrute = f.totalHTbrute
            // With isTypeTaxe, only an individual discount counts. Otherwise the general discount
            // is computed from the gross total, typeRemise and valeurRemise.
            remise = if (f.isTypeTaxe){
                if (f.isRemiseIndividuelle) f.montantRemiseIndividuelle else 0.0
            }else{
                if (f.isRemiseIndividuelle) f.montantRemiseIndividuelle else
                    Facture.getMontantRemise(totalHTbrute,f.typeRemise,f.valeurRemise)
            }
            // Tax is computed on the already discounted base, e.g. gross 1000 with discount 100
            // taxes 900.
            val taxe:Double = if (f.isTypeTaxe) f.montantTaxeIndividuelle else (f.getMontantTaxe(
                totalHTbrute - remise
            ))
            // Shows gross minus discount plus tax, e.g. 1000 - 100 + 180 gives 1080, followed by a
            // space and devise.
            binding.montant.text = Utils.toPrice(totalHTbrute-remise+taxe)+" ${devise}"
    }

    /**
     * The icon is left as it is. The next bind sets it again.
     */
    fun clear(){
        //unbind things
        binding.clientFacture.text = ""
        binding.titreFacture.text = ""
        binding.typeFacture.text = ""
        binding.numeroFacture.text = ""
        binding.dateFacture.text = ""
        itemView.setOnClickListener(null)
        binding.btnDelete.setOnClickListener(null)
        binding.montant.text = ""
    }
}
