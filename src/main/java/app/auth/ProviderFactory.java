package app.auth;

import inject.Provider;

/**
 * Only the factory is a singleton. Every get() returns a new AuthTokenMapper.
 */
public final class ProviderFactory implements Provider {

    public static final class SingletonHolder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }

    @Override
    public final Object get() {
        return new AuthTokenMapper();
    }
}
