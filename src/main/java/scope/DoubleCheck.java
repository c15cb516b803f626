package scope;

import javax.inject.Provider;

/** Caches a scoped binding: the value is made once, on the first get (see {@link CachedProvider}). */
public final class DoubleCheck {
    private DoubleCheck() {
    }

    /**
     * An already cached delegate is handed back unwrapped.
     */
    public static <T> CachedProvider<T> provider(Provider<?> delegate) {
        return CachedProvider.of(delegate);
    }
}
