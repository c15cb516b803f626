package appdata;

import android.app.Application;

import dagger.internal.Factory;
import feature.flags.FeatureFlagClient;
import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;

/**
 * Index-selected binding: 0 makes the feature flag client from the application provider, any other
 * index the network logging interceptor of the general HTTP client (the argument is then its
 * module).
 */
public final class AppDataBindingFactory implements Factory<Object> {
    private final int index;
    private final Object argument;

    public AppDataBindingFactory(int index, Object argument) {
        this.index = index;
        this.argument = argument;
    }

    @Override
    public Object get() {
        if (index == 0) {
            // Index 0 needs the argument to be a Provider of Application; anything else fails this
            // cast on every get().
            Application application = (Application) ((Provider<?>) argument).get();
            return new FeatureFlagClient(application);
        }
        // Each get() with a non-zero index builds a new interceptor; nothing is cached between
        // calls.
        return new HttpLoggingInterceptor();
    }
}
