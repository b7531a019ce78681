package app.network;

import c.c.a.a.a.g_2;

import f.a.k_2;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Builds a new Retrofit client and OkHttp client on every call instead of reusing one.
 */
public class ApiClient {
    private static final String BASE_URL = "https://developer.example";

    public static AppApiService getService() {
        return buildRetrofit().create(AppApiService.class);
    }

    private static Retrofit buildRetrofit() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okHttpClient = new OkHttpClient.Builder().a(logging).build();

        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .b(l.z.a.a_2.f())
                .a(g_2.d())
                .g(okHttpClient)
                .build();
    }

    /**
     * page and limit are not used; the same full list is always requested.
     */
    public static k_2<List<String>> loadApps(int page, int limit) {
        return getService().fetchAppList();
    }
}
