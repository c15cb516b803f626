package scope;

import javax.inject.Provider;

import provider.ProviderHolder;

/**
 * Wraps a provider so its value is made once, on the first get, and the same instance is handed out
 * after that.
 */
public final class CachedProvider<T> implements ProviderHolder<T>, provider.Provider<T> {
    /**
     * A sentinel rather than null marks "not made yet", so a null from the delegate is cached like
     * any other value.
     */
    private static final Object UNSET = new Object();

    /**
     * Cleared after the first get, so the delegate is no longer referenced from here.
     */
    private volatile Provider<?> delegate;
    /**
     * Volatile, so a thread that reads the stored value without the lock sees it fully published.
     */
    private volatile Object instance = UNSET;

    private CachedProvider(Provider<?> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // The lock is taken only while the value is still unset.
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                // Read again under the lock, because another thread may have made the value while
                // this one waited.
                result = instance;
                if (result == UNSET) {
                    result = delegate.get();
                    instance = result;
                    // The delegate is no longer needed once the value is stored.
                    delegate = null;
                }
            }
        }
        // Unchecked cast: a delegate of the wrong type fails with ClassCastException at the
        // caller.
        return (T) result;
    }

    /** Wraps the delegate unless it is already cached. */
    @SuppressWarnings("unchecked")
    public static <T> CachedProvider<T> of(Provider<?> delegate) {
        // An already cached provider is returned as it is, rather than being wrapped a second
        // time.
        if (delegate instanceof CachedProvider) {
            return (CachedProvider<T>) delegate;
        }
        return new CachedProvider<>(delegate);
    }
}
