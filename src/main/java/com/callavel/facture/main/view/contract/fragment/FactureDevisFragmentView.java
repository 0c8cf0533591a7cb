/*
 * Marker contract for the facture and devis screen, adding no methods to BaseView.
 */
package com.callavel.facture.main.view.contract.fragment;

import com.callavel.base.main.view.contract.config.BaseView;

public interface FactureDevisFragmentView extends BaseView {
}
