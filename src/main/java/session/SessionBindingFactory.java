package session;

import app.auth.repository.AuthRepository;
import app.realtime.RealtimeAuthInterceptor;

import auth.token.TokenAuthenticator;
import dagger.internal.Factory;
import kotlinx.coroutines.Dispatchers;

import javax.inject.Provider;

/**
 * Index-selected binding: 0 the token authenticator and 1 the realtime (badges) auth interceptor of
 * the auth repository provider, any other index the IO dispatcher of the application scope (the
 * argument is then its module).
 */
public final class SessionBindingFactory implements Factory<Object> {
    private final int index;
    /**
     * For index 0 and 1 this must be a Provider of AuthRepository, or the casts in get throw
     * ClassCastException.
     */
    private final Object argument;

    public SessionBindingFactory(int index, Object argument) {
        this.index = index;
        this.argument = argument;
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                // Each get makes a new authenticator. Whether the repository itself is shared
                // depends on its provider.
                return new TokenAuthenticator((AuthRepository) ((Provider<?>) argument).get());
            case 1:
                return new RealtimeAuthInterceptor((AuthRepository) ((Provider<?>) argument).get());
            default:
                return Dispatchers.getIO();
        }
    }
}
