/*
 * Builds a Retrofit client for the poster API and exposes loadPosters, which returns an RxJava
 * Single holding the list of poster strings. The base URL comes from the api.base.url system
 * property, or a built-in default when that property is not set.
 */
package app.network;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Single;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static final String BASE_URL = System.getProperty("api.base.url", "https://developer.example");

    public static AppApiService getService() {
        // Each call builds a new Retrofit and OkHttp client; nothing is reused between calls.
        return buildRetrofit().create(AppApiService.class);
    }

    private static Retrofit buildRetrofit() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At the BODY level, the headers and full bodies of every request and response made
        // through this client are logged.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(logging).build();

        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * category and tabNumber are not used; the same full list is always requested.
     */
    public static Single<List<String>> loadPosters(int category, int tabNumber) {
        return getService().fetchPosters();
    }
}
