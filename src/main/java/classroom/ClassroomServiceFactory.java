/*
 * Supplies the ApiClientProvider to Dagger. The three providers are untyped, so their values are
 * checked only by the casts in get(), which throw ClassCastException on a wrong type. Each get()
 * asks every provider again and builds a new ApiClientProvider, passing the URL, HTTP client and
 * auth repository in that constructor order.
 */
package classroom;

import app.auth.repository.AuthRepository;
import app.badges.ApiClientProvider;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/** Makes the GraphQL (badges) client provider from its URL, HTTP client and the auth repository. */
public final class ClassroomServiceFactory implements Factory<ApiClientProvider> {
    private final Provider<?> urlProvider;
    private final Provider<?> clientProvider;
    private final Provider<?> authRepositoryProvider;

    public ClassroomServiceFactory(Provider<?> urlProvider, Provider<?> clientProvider, Provider<?> authRepositoryProvider) {
        this.urlProvider = urlProvider;
        this.clientProvider = clientProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public ApiClientProvider get() {
        return new ApiClientProvider((String) urlProvider.get(), (OkHttpClient) clientProvider.get(),
                (AuthRepository) authRepositoryProvider.get());
    }
}
