package com.callavel.facture.main.view.fragment

import androidx.fragment.app.Fragment
import com.callavel.facta.R

/**
 * Help page: the static text of fragment_assistance.
 */
class AssistanceFragment : Fragment(R.layout.fragment_assistance) {

    companion object {
        fun newInstance(): AssistanceFragment {
            return AssistanceFragment()
        }
    }
}
