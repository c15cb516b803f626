package classclient;

import app.di.ApiHostnameVerifier;

import dagger.internal.Factory;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * The HTTP client of the badges GraphQL API: the realtime auth interceptor and the API host name
 * verifier; the logger provider is read but the logger is not added.
 */
public final class ClassesHttpClientFactory implements Factory<OkHttpClient> {
    private final Object module;
    private final Provider<?> interceptorProvider;
    private final Provider<?> loggerProvider;

    public ClassesHttpClientFactory(Object module, Provider<?> interceptorProvider, Provider<?> loggerProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public OkHttpClient get() {
        // The cast fails with ClassCastException here if the provider gives anything other than an
        // OkHttp Interceptor.
        Interceptor interceptor = (Interceptor) interceptorProvider.get();
        loggerProvider.get();
        // Each call builds a new client with its own connection pool. addInterceptor makes the
        // auth interceptor an application interceptor, run once per call and not for each redirect
        // or retry.
        return new OkHttpClient.Builder()
                .hostnameVerifier(new ApiHostnameVerifier())
                .addInterceptor(interceptor)
                .build();
    }
}
