/*
 * Builds Retrofit services against a mutable static base URL. Each factory call builds a fresh
 * Retrofit and OkHttp client, so a changed base URL reaches only services created afterwards. The
 * three factory methods build their services identically.
 */
package core.shared.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceLocator {

    private static String baseUrl = "http://127.0.0.1:8080/";

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    private static Retrofit retrofit() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static <T> T createApiService(Class<T> service) {
        return retrofit().create(service);
    }

    public static <T> T createConfigService(Class<T> service) {
        return retrofit().create(service);
    }

    public static <T> T createDashboardService(Class<T> service) {
        return retrofit().create(service);
    }
}
