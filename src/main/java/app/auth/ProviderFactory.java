/*
 * Provider that builds a new AuthTokenMapper on each get. The single shared factory is
 * SingletonHolder.INSTANCE.
 */
package app.auth;

import provider.ProviderHolder;

public final class ProviderFactory implements ProviderHolder<AuthTokenMapper> {

    public static final class SingletonHolder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }

    @Override
    public final AuthTokenMapper get() {
        return new AuthTokenMapper();
    }
}
