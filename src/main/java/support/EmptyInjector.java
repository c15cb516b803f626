package support;

import dagger.android.AndroidInjector;

/** An injector for targets that need nothing injected. */
public final class EmptyInjector implements AndroidInjector<Object> {
    /**
     * This accepts any instance, even null, and leaves it unchanged.
     */
    @Override
    public void inject(Object instance) {
    }
}
