/*
 * Builds one of three objects on demand, choosing by the id fixed at construction. For ids 0 and
 * 1, dependency is a Provider whose value feeds the new object. For any other id, dependency is
 * the network module, and the module is not otherwise used.
 */
package app.auth.repository;

import app.documents.api.DirectoryApi;
import app.documents.data.InternalFilesRepository;
import app.di.NetworkModule;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ProviderFactory implements Factory<Object> {
    public final int id;
    public final Object dependency;

    public ProviderFactory(int id, Object dependency) {
        this.id = id;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        // The id selects the product. 0 gives an AuthInterceptor built from a String token. 1
        // gives an InternalFilesRepository built from a DirectoryApi. Every other value falls to
        // default and gives a plain HttpLoggingInterceptor.
        switch (this.id) {
            case 0:
                String token = (String) ((Provider) this.dependency).get();
                return new AuthInterceptor(token);
            case 1:
                return new InternalFilesRepository((DirectoryApi) ((Provider) this.dependency).get());
            default:
                // null check on the module instance
                ((NetworkModule) this.dependency).getClass();
                return new HttpLoggingInterceptor();
        }
    }
}
