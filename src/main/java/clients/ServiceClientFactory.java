package clients;

import app.forms.submit.FormsRepositoryDeps;
import app.realtime.RealtimeSocketFactory;
import app.forms2.FormMapper;

import dagger.internal.Factory;
import forms.remote.FormsApi;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Index-selected binding of two inputs: 1 the realtime socket factory (URL, HTTP client), any
 * other index the forms repository (API, mapper).
 */
public final class ServiceClientFactory implements Factory<Object> {
    private final Provider<?> first;
    private final Provider<?> second;
    private final int index;

    public ServiceClientFactory(Provider<?> first, Provider<?> second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public Object get() {
        // Only index 1 gives the socket factory. Zero, negative and every other index fall through
        // to the forms repository, so both providers must match that choice or the casts fail.
        if (index == 1) {
            return new RealtimeSocketFactory((String) first.get(), (OkHttpClient) second.get());
        }
        return new FormsRepositoryDeps((FormsApi) first.get(), (FormMapper) second.get());
    }
}
