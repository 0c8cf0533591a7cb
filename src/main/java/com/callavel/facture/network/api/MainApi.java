/*
 * Declares the server endpoints as a Retrofit interface, with paths resolved against the base URL
 * set in ApiModule. Observable methods send their request when subscribed, through the RxJava call
 * adapter. Call methods are run by the caller with execute or enqueue. String results and String
 * parts travel as plain text through the scalars converter, while other types are JSON read by
 * Gson.
 */
package com.callavel.facture.network.api;

import com.callavel.facture.model.entity.Compte;
import com.callavel.facture.network.response.FactaSubscription;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

public interface MainApi {

    @GET("/mobile_fac/compte")
    Observable<Compte> getCompte();

    @Multipart
    @POST("/mobile_fac/dvhksdjkfh")
    Call<String> uploadDb(@Part MultipartBody.Part file);

    /**
     * Wrapping the body in Response keeps status and headers, leaves the bytes unconverted, and
     * still emits for non-2xx codes.
     */
    @GET("/mobile_fac/restoreuigh54")
    Observable<Response<ResponseBody>> restore();

    @GET("/mobile_fac/pricing")
    Observable<List<FactaSubscription>> getFactaSubscription();

    @Multipart
    @POST("/mobile_fac/backup3645khjk")
    Observable<String> backup(@Part MultipartBody.Part file);

    @Multipart
    @POST("/mobile_fac/backup3645khjk")
    Call<String> backupWithCall(@Part MultipartBody.Part file);

    @Multipart
    @POST("/mobile_fac/share")
    Observable<String> shareFacture(@Part("localid") String localId, @Part("shareid") String shareId, @Part("code") String code, @Part MultipartBody.Part file);

    @Multipart
    @POST("/mobile_fac/share2")
    Observable<String> shareFacture2(@Part("localid") String localId, @Part("shareid") String shareId, @Part("code") String code);


    @GET("/mobile_fac/subscribe/{id}/{reference}")
    Observable<String> subscribe(@Path("reference")String reference,@Path("id") long id);

    @GET("/mobile_fac/subscribe/state")
    Observable<String> checkSubscription();

}
