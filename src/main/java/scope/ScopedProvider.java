package scope;

import javax.inject.Provider;

/** Caches a binding scoped to one fragment component (see {@link CachedProvider}). */
public final class ScopedProvider {
    private ScopedProvider() {
    }

    /**
     * Behaves like DoubleCheck.provider: an already cached delegate is returned unwrapped.
     */
    public static <T> CachedProvider<T> of(Provider<?> delegate) {
        return CachedProvider.of(delegate);
    }
}
