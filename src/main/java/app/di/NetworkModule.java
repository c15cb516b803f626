package app.di;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;

/** Dagger module of the HTTP clients, converters and base URLs. */
public final class NetworkModule {

    public GsonConverterFactory provideGsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    /**
     * The general HTTP client: the auth interceptor, the token authenticator and the network
     * interceptor; the logger is taken but not added.
     */
    public OkHttpClient provideOkHttpClient(Interceptor authInterceptor, Interceptor logger, Authenticator authenticator,
            Interceptor networkInterceptor) {
        // Application interceptors run once per call, around redirects and retries. The network
        // interceptor runs on each request sent. The authenticator is asked for new credentials
        // after a 401 response.
        return new OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .authenticator(authenticator)
                .addNetworkInterceptor(networkInterceptor)
                .build();
    }
}
