package scope;

import provider.ProviderHolder;

/** Hands back the same instance, given at construction, on every call. */
public final class InstanceProvider<T> implements ProviderHolder<T> {
    /**
     * This may be null, in which case get returns null every time.
     */
    private final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
