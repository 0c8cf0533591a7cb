/*
 * Exposes a client's name, mobile number and email to templates, HTML-escaped. Every getter
 * returns null when the wrapped client is null.
 */
package com.callavel.facture.templating.data;

import android.text.TextUtils;

import com.callavel.facture.model.entity.Client;
import com.x5.util.DataCapsule;

public class ClientDataCapsule implements DataCapsule {
    private final Client c;

    public ClientDataCapsule(Client c) {
        this.c = c;
    }

    @Override
    public String getExportPrefix() {
        return null;
    }

    @Override
    public String[] getExports() {
        return new String[]{"getNom", "getTelephone", "getEmail"};
    }

    public String getNom() {
        return c == null ? null : TextUtils.htmlEncode(c.getNom());
    }

    public String getTelephone() {
        // The telephone value comes from the client's mobile (portable) number.
        return c == null ? null : TextUtils.htmlEncode(c.getPortable());
    }

    public String getEmail() {
        return c == null ? null : TextUtils.htmlEncode(c.getEmail());
    }
}
