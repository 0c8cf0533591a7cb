/*
 * Fills one subscription offer row with its name, price, duration and export count, and sends
 * activate clicks to the listener.
 */
package com.callavel.facture.main.view.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.callavel.base.main.view.adapter.BaseRecyclerViewAdapter
import com.callavel.base.utils.Utils
import com.callavel.facture.databinding.SubscriptionItemBinding
import com.callavel.facture.network.response.FactaSubscription

class SubscriptionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private lateinit var binding: SubscriptionItemBinding

    init {
        binding = SubscriptionItemBinding.bind(itemView)
    }

    fun bind(fs: FactaSubscription, position: Int, listener: BaseRecyclerViewAdapter.OnItemClickListener) {
        binding.nom.text = fs.label
        val taxe = if (fs.isTaxe()) "TTC" else "HT"
        // With taxes the price is raised by taxePercent, so a price of 100 at 18 gives 118.
        val montant = if (fs.isTaxe()) fs.price * (1 + (fs.taxePercent.toDouble() / 100)) else fs.price
        // The ",00" suffix is stripped only from the first amount; the second amount is montant
        // divided by 655.
        binding.prix.text = "%s F CFA (XOF) $taxe\n%s € $taxe"
            .format(
                Utils.toPrice(montant).replace(",00", ""),
                Utils.toPrice(montant / 655)
            )

        // duree counts months, so 24 gives "2 ans", 5 gives "5 mois" and 0 gives an empty string.
        val annee = fs.duree / 12
        val mois = fs.duree % 12
        val duree = "".plus(if (annee > 0) "$annee ${if (annee > 1) "ans" else "an"}" else "")
            .plus(if (mois > 0) "$mois mois" else "")
        binding.duree.text = duree

        binding.exportation.text = String.format("%d Exportations", fs.exportation)

        binding.btnActiver.setOnClickListener {
            // This uses the position captured at bind time, not the holder's current adapter
            // position.
            listener.onItemClick(fs, position)
        }
    }
}
