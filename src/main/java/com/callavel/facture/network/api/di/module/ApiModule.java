/*
 * Guice module that provides the networking stack as singletons: one Gson, one OkHttpClient, one
 * Retrofit and both API interfaces. The client carries the shared SupportInterceptor as both
 * interceptor and authenticator, and is then handed back to it for login calls. Retrofit needs the
 * client and Gson, and each API needs Retrofit, so Guice builds them in that order. configure
 * binds nothing; every binding comes from a @Provides method.
 */
package com.callavel.facture.network.api.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.callavel.facture.network.api.MainApi;
import com.callavel.facture.network.api.SecurityApi;
import com.callavel.facture.network.api.interceptor.SupportInterceptor;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiModule extends AbstractModule {
    private static final long CONNECT_TIMEOUT = 30L;
    private static final long READ_TIMEOUT = 30L;
    /**
     * Application context used to open the preferences file and given to the interceptor for
     * Google sign-in.
     */
    Context context;

    /**
     * The server's base URL: the system property facture.api.url, read when a Retrofit is built.
     */
    public static String baseUrl() {
        return System.getProperty("facture.api.url", "https://api.invoices.example");
    }

    public ApiModule(Context context) {
        this.context = context;
    }


    @Provides @Singleton public Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        // Only fields marked @Expose are read or written, and camelCase names map to
        // lower_case_with_underscores unless @SerializedName overrides them.
        builder.excludeFieldsWithoutExposeAnnotation();
        // XXX reads an ISO 8601 zone offset such as +01:00 or Z.
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return builder.create();
    }

    @Provides @Singleton public MainApi provideMainApi(Retrofit retrofit) {
        return retrofit.create(MainApi.class);
    }

    @Provides @Singleton public OkHttpClient provideOkHttpClient(SharedPreferences sharedPreferences, SupportInterceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        // Redirects are not followed, so a 302 reaches SupportInterceptor, which treats it like a
        // 401 as a sign to log in again.
        builder.followRedirects(false);
        CookieManager cookieManager = new CookieManager();
        // Cookies are kept in memory and accepted only from the host that set them, so the login's
        // session cookie goes with later calls.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        builder.cookieJar(new JavaNetCookieJar(cookieManager));

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Added first, the logger wraps SupportInterceptor and logs the original request and
        // whatever final response it returns, a replayed one included.
        builder.addInterceptor(httpLoggingInterceptor);
        builder.addInterceptor(interceptor);
        builder.authenticator(interceptor);

        OkHttpClient client = builder.build();

        // The interceptor builds its SecurityApi on this client, so the client must be set before
        // the first request. Its login calls share this client's cookies.
        interceptor.setClient(client);
        return client;
    }

    @Provides @Singleton public Retrofit provideRetrofit(Gson gson, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides @Singleton public SecurityApi provideSecurityApi(Retrofit retrofit){
        return retrofit.create(SecurityApi.class);
    }

    @Provides @Singleton public SharedPreferences provideSharedPreferences() {
        return context.getSharedPreferences("ctr.sharedprefences.name", Context.MODE_PRIVATE);
    }

    @Provides @Singleton public SupportInterceptor provideSupportInterceptor(){
        return new SupportInterceptor(context);
    }

    @Override
    protected void configure() {

    }
}
