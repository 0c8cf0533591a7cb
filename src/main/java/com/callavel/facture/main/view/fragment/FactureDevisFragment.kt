/*
 * Hosts the invoice lists in a ViewPager filled by AbstractFactureListFragmentAdapter and keeps
 * its pages and the TabLayout's tabs in step in both directions. The page count given to the
 * adapter is the tab count at that moment, so tabs must be added before the adapter is created.
 */
package com.callavel.facture.main.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.callavel.base.main.view.fragment.config.BaseAbsctractFragment
import com.callavel.facture.databinding.FragmentFactureDevisBinding
import com.callavel.facture.main.view.activity.NewAbstractFactureActivity
import com.callavel.facture.main.view.adapter.AbstractFactureListFragmentAdapter
import com.callavel.facture.main.view.contract.fragment.FactureDevisFragmentView
import com.google.android.material.tabs.TabLayout

/**
 * The factures page: tabs over the invoice lists, and floatAdd opening a new invoice. It has no
 * presenter; "filtered" (from the dashboard) keeps only the unvalidated invoices.
 */
class FactureDevisFragment : BaseAbsctractFragment<Any>(), FactureDevisFragmentView {
    private lateinit var binding: FragmentFactureDevisBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFactureDevisBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tab is one FactureDevisListFragment; the list of one tab holds invoices, quotes and proformas.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Factures / Devis / Proformas"))
        // tabCount is read after the single addTab, so it is 1 here. The pages go into
        // childFragmentManager, so they belong to this fragment. With no arguments, filtered is
        // false.
        binding.factureDevisViewPager.adapter = AbstractFactureListFragmentAdapter(
            childFragmentManager, binding.tabLayout.tabCount, arguments?.getBoolean("filtered") ?: false
        )
        // Both listeners are needed: this one moves the tab when the user swipes, and the next one
        // moves the page when a tab is tapped. Either one alone keeps them in step in one
        // direction only.
        binding.factureDevisViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.factureDevisViewPager))
        binding.floatAdd.setOnClickListener {
            // Started without expecting a result, so the lists are not reloaded from here when the
            // new invoice is closed.
            startActivity(Intent(requireContext(), NewAbstractFactureActivity::class.java))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(filtered: Boolean): FactureDevisFragment {
            return FactureDevisFragment().apply {
                arguments = Bundle().apply { putBoolean("filtered", filtered) }
            }
        }
    }
}
