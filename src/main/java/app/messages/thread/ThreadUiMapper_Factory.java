package app.messages.thread;

import dagger.internal.Factory;

/** Provides the thread mappers object the thread screens map domain models to UI models with. */
public final class ThreadUiMapper_Factory implements Factory<ThreadMappers> {
    /**
     * Makes nothing; every call returns the same object.
     */
    @Override
    public ThreadMappers get() {
        return ThreadMappers.INSTANCE;
    }

    /**
     * The factory instance is created when Holder is first loaded.
     */
    public static final class Holder {
        public static final ThreadUiMapper_Factory INSTANCE = new ThreadUiMapper_Factory();
    }
}
