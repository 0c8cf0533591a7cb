package com.callavel.facture.network.api;

import com.callavel.facture.model.entity.Token;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Api allowing users to log on the server with :
 * - oAuth2 client credentials to obtain a token
 * - an id token returned by google
 */
public interface SecurityApi {
    /**
     * Posts the Google id token as form fields. The email field carries whatever the caller
     * passes. The String result is the raw body, read by the scalars converter.
     */
    @FormUrlEncoded
    @POST("/mobile_fac/login")
    Observable<String> authenticate(@Field("id_token") String authToken, @Field("email")String email);

    /**
     * Blocking variant, which SupportInterceptor runs with execute() from inside an interceptor.
     */
    @FormUrlEncoded
    @POST("/mobile_fac/login")
    Call<String> authenticateWithCall(@Field("id_token") String authToken, @Field("email")String email);

    @FormUrlEncoded
    @POST("/api/token")
    Call<Token> getClientToken(@Field("client_id") String clientId,
                           @Field("client_secret") String clientSecret,
                           @Field("grant_type") String grantType);


    @FormUrlEncoded
    @POST("/api/i71bsdf7hj4jdd")
    Observable<String> login(@Field("id") String id);
}
