/*
 * Shows the dashboard figures (chiffre and the counts for facture, entree, sortie and stock), the
 * saved currency and today's date, all held as fields of a Compose content binding. Each onResume
 * asks the presenter for the figures for the current date, and the presenter pushes them back
 * through displayData. Each figure's click sends a fixed item index to performDashnoardItemClick:
 * 0 for chiffre, 1 sortie, 2 entree, 3 stock, 4 facture. The count figures skip this call while
 * they read "0".
 */
package com.callavel.facture.main.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import com.cynera.mvp.BindTo
import com.callavel.base.main.view.fragment.config.BaseAbsctractFragment
import com.callavel.base.utils.DateTimeFactory
import com.callavel.base.utils.Utils
import com.callavel.facture.databinding.FragmentDashboardBinding
import com.callavel.facture.main.presenter.FragmentPresenter.DashboardFragmentPresenter
import com.callavel.facture.main.view.activity.NewAbstractFactureActivity
import com.callavel.facture.main.view.contract.fragment.DashboardFragmentView
import com.callavel.facture.main.view.contract.fragment.DashboardFragmentView.DashboardFragmentViewListener
import java.util.Date
import java.util.HashMap

@BindTo(DashboardFragmentPresenter::class)
class DashboardFragment : BaseAbsctractFragment<Any>(), DashboardFragmentView {

    private lateinit var binding: FragmentDashboardBinding

    companion object {
        fun newInstance(): DashboardFragment {
            return DashboardFragment()
        }

    }

    fun entreeNonValideeClick(view: View?) {
        // A count shown as "0" has nothing to list, so the click does nothing; otherwise item
        // index 2 is sent.
        if (binding.composeContent.entree.equals("0"))
            return
        listeners.get(DashboardFragmentViewListener::class.java)
            .performDashnoardItemClick(2)
    }

    fun factureNomValideeClick(view: View?) {
        // Same "0" guard as the other counts, with facture mapped to item index 4.
        if (binding.composeContent.facture.equals("0"))
            return
        listeners.get(DashboardFragmentViewListener::class.java)
            .performDashnoardItemClick(4)
    }

    /**Class implementation**/

    private fun initClick() {
    }

    private fun initView() {
        // Asked with the current date on every resume, so the figures are reloaded whenever the
        // screen comes back.
        listeners.get(DashboardFragmentViewListener::class.java)
            .getDashboardData(Date())
    }

    /**Implemented operations**/
    fun chiffreAffaireClick(view: View?) {
        listeners.get(DashboardFragmentViewListener::class.java)
            .performDashnoardItemClick(0)
    }

    /**
     * Listener for Loading
     */
    override fun displayData(hm: HashMap<*, *>) {
        // Every value is cast as Double, so a value of another numeric type throws. A missing
        // chiffre falls back to 0.0, while a missing count is formatted as the text "null". Counts
        // drop any fraction through toInt, e.g. 3.0 shows as "3".
        binding.composeContent.chiffre =
            String.format("%s", Utils.toPrice(hm["chiffre"] as Double? ?: 0.0));
        binding.composeContent.facture =
            String.format("%s", (hm["nbfac"] as Double?)?.toInt());
        binding.composeContent.sortie =
            String.format("%s", (hm["nbsort"] as Double?)?.toInt());
        binding.composeContent.entree =
            String.format("%s", (hm["nbentr"] as Double?)?.toInt());
        binding.composeContent.stock =
            String.format("%s", (hm["nbstock"] as Double?)?.toInt());
    }

    fun stockInssufisantClick(view: View?) {
        // Same "0" guard, with stock mapped to item index 3.
        if (binding.composeContent.stock.equals("0"))
            return
        listeners.get(DashboardFragmentViewListener::class.java)
            .performDashnoardItemClick(3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentDashboardBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        initView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fabHelp.setOnClickListener {
            listeners.get(DashboardFragmentViewListener::class.java).showHelpFragment()
        }
        binding.fabAddFacture.setOnClickListener {
            startActivity(Intent(requireContext(), NewAbstractFactureActivity::class.java))
        }
        // The currency is read from the default shared preferences under "devise"; the literal is
        // used both when the key is absent and when getString returns null.
        var devise: String = "Francs CFA (XOF)"
        // requireView works here because onViewCreated runs after onCreateView has returned the
        // view.
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireView().context)
        devise = sharedPref.getString("devise", devise) ?: devise
        initClick()
        binding.composeContent.email = "mail@mail.com"
        binding.composeContent.devise = devise
        binding.composeContent.date = DateTimeFactory.toLongStringDate(Date())
        // The Compose callbacks pass null as the view, since the click handlers never read it.
        binding.composeContent.onClickChiffreAffaire = { chiffreAffaireClick(null) }
        binding.composeContent.onClickEntree = { entreeNonValideeClick(null) }
        binding.composeContent.onClickSortie = { sortieNonValideeClick(null) }
        binding.composeContent.onClickFacture = { factureNomValideeClick(null) }
        binding.composeContent.onClickStock = { stockInssufisantClick(null) }
    }

    fun sortieNonValideeClick(view: View?) {
        // Same "0" guard, with sortie mapped to item index 1.
        if (binding.composeContent.sortie.equals("0"))
            return
        listeners.get(DashboardFragmentViewListener::class.java)
            .performDashnoardItemClick(1)
    }
}
