/*
 * Builds the app's Retrofit services against a base URL taken from the api.base.url system
 * property. The main ApiService is created once, during class initialization, through
 * ApiServiceFactory. It uses an OkHttp client that retries failed connections, has 10-second
 * timeouts and runs SignatureInterceptor on every request. RawApiService is built on first access
 * of its lazy holder, on a client with the same timeouts but no interceptor, so its requests carry
 * no added headers or signature.
 */
package app.network;

import app.network.convert.GsonConverterFactory;
import app.network.convert.SignatureInterceptor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

public final class ApiClient {

    /**
     * Must end with "/" or Retrofit's baseUrl rejects it. apiService reads it during class
     * initialization, so assigning it can only affect the raw service, and only before that
     * service is first accessed.
     */
    public static String baseUrl = System.getProperty("api.base.url", "https://api.sample-app.example/app/1.0/");

    /**
     * Declared above apiService so it is already set when the factory passes it to
     * getOkHttpClient; if it were moved below, that call would receive null and fail.
     */
    public static final ApiClient instance = new ApiClient();

    // Built when ApiClient is first used, so Kotlin callers reach the service as ApiClient.apiService.
    public static final ApiService apiService = ApiServiceFactory.instance.invoke();
    /**
     * SYNCHRONIZED mode runs RawServiceFactory only once, even if several threads read the value
     * first at the same time.
     */
    public static final Lazy<RawApiService> rawApiService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, RawServiceFactory.instance);

    /**
     * Returns a new client, with its own connection pool, on every call.
     */
    public final OkHttpClient buildClient() {
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new SignatureInterceptor())
                .build();
    }

    public final ApiService getApiService() {
        return apiService;
    }

    public static final class ApiServiceFactory extends Lambda<ApiService> implements Function0<ApiService> {
        public static final ApiServiceFactory instance = new ApiServiceFactory();

        public ApiServiceFactory() {
            super(0);
        }

        @Override
        public final ApiService invoke() {
            // validateEagerly(false) defers checking each service method's annotations until that
            // method is first called.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.createDefault())
                    .validateEagerly(false)
                    .client(ApiClient.getOkHttpClient(ApiClient.instance))
                    .build();
            return retrofit.create(ApiService.class);
        }
    }

    public static final class RawServiceFactory extends Lambda<RawApiService> implements Function0<RawApiService> {
        public static final RawServiceFactory instance = new RawServiceFactory();

        public RawServiceFactory() {
            super(0);
        }

        @Override
        public final RawApiService invoke() {
            Retrofit retrofit = new Retrofit.Builder().baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.createDefault())
                    .validateEagerly(false)
                    .client(new OkHttpClient.Builder()
                            .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                            .readTimeout(10000L, TimeUnit.MILLISECONDS)
                            .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                            .build())
                    .build();
            return retrofit.create(RawApiService.class);
        }
    }

    public static final String getBaseUrl() {
        return baseUrl;
    }

    public static final OkHttpClient getOkHttpClient(ApiClient apiClient) {
        return apiClient.buildClient();
    }
}
