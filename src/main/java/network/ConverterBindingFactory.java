/*
 * Dagger factory that, on each get(), has the injected Retrofit create an OrganizationsApi
 * implementation and returns what BooleanUtils.trackInstance gives back for it. The result is
 * typed Object, so the consumer must cast it. A provider that does not yield a Retrofit fails in
 * get().
 */
package network;

import bd.OrganizationsApi;

import dagger.internal.Factory;
import retrofit2.Retrofit;
import util.BooleanUtils;

import javax.inject.Provider;

/** Makes the organizations API of the backend client. */
public final class ConverterBindingFactory implements Factory<Object> {
    private final Object module;
    private final Provider<?> retrofitProvider;
    private final int index;

    public ConverterBindingFactory(Object module, Provider<?> retrofitProvider, int index) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.index = index;
    }

    @Override
    public Object get() {
        return BooleanUtils.trackInstance(((Retrofit) retrofitProvider.get()).create(OrganizationsApi.class));
    }
}
