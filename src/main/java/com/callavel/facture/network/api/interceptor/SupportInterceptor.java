/*
 * Keeps requests logged in. When the server answers 302 or 401, it takes the last Google account
 * signed in on the device, refreshing it silently if expired. It posts that account's id token to
 * the login endpoint and, on success, replays the request once. The same login is offered to
 * OkHttp as an authenticator. Login calls use a SecurityApi built lazily on the shared client, and
 * the new session cookie reaches the replay through the shared cookie jar.
 */
package com.callavel.facture.network.api.interceptor;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.callavel.facture.network.api.SecurityApi;
import com.callavel.facture.network.api.di.module.ApiModule;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SupportInterceptor implements Interceptor, Authenticator {
    /**
     * Used to look up the signed-in Google account and to create the sign-in client.
     */
    Context context;
    SecurityApi securityApi;
    private OkHttpClient client;

    public SupportInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Built on the shared client, which setClient must have supplied, less this interceptor: a
     * login that itself answers 302 or 401 is returned as is rather than logged in again. This
     * Gson uses a different date format from the one in ApiModule.
     */
    private SecurityApi getSecurityApi() {
        if (securityApi != null) {
            return securityApi;
        }

        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        builder.setDateFormat("dd-MM-yyyy HH:mm:ss");
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = builder.create();

        // newBuilder copies the interceptor list, so removing this one from the copy leaves the
        // shared client unchanged while the cookie jar and connection pool stay shared.
        OkHttpClient.Builder loginClient = client.newBuilder();
        loginClient.interceptors().remove(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiModule.baseUrl())
                .client(loginClient.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Cached so the login client and its Retrofit are built once per interceptor.
        securityApi = retrofit.create(SecurityApi.class);
        return securityApi;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // Any other status is returned as is. With no signed-in account, or a failed login, the
        // 302 or 401 is returned too.
        if (response.code() == 302 || response.code() == 401) {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            if (account != null) {
                if (account.isExpired()) {
                    GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestScopes(Drive.SCOPE_FILE)
                            .requestScopes(Drive.SCOPE_APPFOLDER)
                            .requestEmail()
                            .setAccountName(account.getEmail())
                            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                            .build();

                    GoogleSignInClient signInClient = GoogleSignIn.getClient(context, signInOptions);
                    // Silent sign-in reuses the stored grant without showing any UI. Tasks.await
                    // blocks this thread until it completes, and on failure or interrupt the
                    // original response is returned.
                    Task<GoogleSignInAccount> task = signInClient.silentSignIn();
                    try {
                        account = Tasks.await(task);
                    } catch (ExecutionException | InterruptedException ec) {
                        ec.printStackTrace();
                        return response;
                    }
                }
                // The email is sent empty, so only the id token identifies the user. This blocking
                // call shares the client's cookies but not this interceptor.
                retrofit2.Response<String> resp = getSecurityApi().authenticateWithCall(account.getIdToken(), "").execute();
                if (resp.isSuccessful()) {
                    //reconstruire le request .
                    request = response.request().newBuilder()
                            .method(response.request().method(), response.request().body())
                            .build();
                    // The first response is closed before proceeding again so its connection is
                    // released.
                    response.close();
                    response = chain.proceed(request);
                }
            }
        }
        return response;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // OkHttp calls this with the response it received. Returning a request makes OkHttp send
        // it, and null makes it hand the response back. Unlike intercept, an expired account is
        // not refreshed here.
        if (response.code() == 302) {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            if (account != null) {
                retrofit2.Response<String> resp = getSecurityApi().authenticateWithCall(account.getIdToken(), "").execute();
                if (resp.isSuccessful()) {
                    return response.request().newBuilder()
                            .method(response.request().method(), response.request().body())
                            .build();
                }
            }

        }
        return null;
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }
}
