/*
 * Dagger factory that builds a new Analytics on each get(), taking the Application and the
 * CoroutineScope from its two providers at that moment. Both providers are held as Provider<?> and
 * cast inside get(), so a wrongly bound provider fails with ClassCastException on the first get(),
 * not when the factory is constructed.
 */
package media;

import analytics.Analytics;

import android.app.Application;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

/** Makes the app's analytics from the application and the application scope. */
public final class MediaLoaderFactory implements Factory<Analytics> {
    private final Object module;
    private final Provider<?> applicationProvider;
    private final Provider<?> scopeProvider;

    public MediaLoaderFactory(Object module, Provider<?> applicationProvider, Provider<?> scopeProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public Analytics get() {
        return new Analytics((Application) applicationProvider.get(), (CoroutineScope) scopeProvider.get());
    }
}
