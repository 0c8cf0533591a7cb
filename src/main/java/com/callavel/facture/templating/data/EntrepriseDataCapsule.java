/*
 * Exposes company details to templates. Text fields are HTML-escaped, and the logo and signature
 * images are turned into inline PNG data URIs. Every getter returns null when the wrapped company
 * is null.
 */
package com.callavel.facture.templating.data;

import android.text.TextUtils;
import android.util.Base64;

import com.callavel.facture.model.entity.Entreprise;
import com.x5.util.DataCapsule;

public class EntrepriseDataCapsule implements DataCapsule {
    private final Entreprise e;

    public EntrepriseDataCapsule(Entreprise e) {
        this.e = e;
    }

    @Override
    public String getExportPrefix() {
        return null;
    }

    @Override
    public String[] getExports() {
        return new String[] {"getRaisonSociale", "getIfu", "getRc", "getAdresse", "getTelephone", "getEmail", "getSite", "getLogo", "getSignature"};
    }

    public String getRaisonSociale() {
        return e == null ? null : TextUtils.htmlEncode(e.getNom());
    }

    public String getIfu() {
        return e == null ? null : TextUtils.htmlEncode(e.getIFU());
    }

    public String getRc() {
        return e == null ? null : TextUtils.htmlEncode(e.getRC());
    }

    public String getAdresse() {
        return e == null ? null : TextUtils.htmlEncode(e.getAdresse());
    }

    public String getTelephone() {
        // The fixed number is appended after " / " only when it is non-empty. For example, mobile
        // A and fixed B give "A / B", while mobile A alone gives "A".
        return e == null ? null : TextUtils.htmlEncode(e.getPhoneMobile() + ((e.getPhoneFixe() == null || "".equals(e.getPhoneFixe())) ? "" : " / "+e.getPhoneFixe()));
    }

    public String getEmail() {
        return e == null ? null : TextUtils.htmlEncode(e.getEmail());
    }

    public String getSite() {
        return e == null ? null : TextUtils.htmlEncode(e.getSiteWeb());
    }

    public String getLogo() {
        // Null for a missing or zero-length image. Base64.DEFAULT inserts line breaks into long
        // output.
        return e == null || e.getImage() == null || e.getImage().length == 0 ? null : "data:image/png;base64," + Base64.encodeToString(e.getImage(), Base64.DEFAULT);
    }

    public String getSignature() {
        return e == null || e.getSignature() == null || e.getSignature().length == 0 ? null : "data:image/png;base64," + Base64.encodeToString(e.getSignature(), Base64.DEFAULT);
    }
}
