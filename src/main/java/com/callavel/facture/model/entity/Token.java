package com.callavel.facture.model.entity;

import com.google.gson.annotations.Expose;

/**
 * OAuth2 token answered by the client-credentials endpoint.
 */
public class Token {
    @Expose
    private String accessToken;
    @Expose
    private String tokenType;
    @Expose
    private long expiresIn;
}
