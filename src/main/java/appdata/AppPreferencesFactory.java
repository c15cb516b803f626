/*
 * Dagger factory that turns the injected Application into the app's EncryptedPrefs, reading the
 * provider only when get() is called.
 */
package appdata;

import android.app.Application;

import dagger.internal.Factory;
import feature.flags.EncryptedPrefs;

import javax.inject.Provider;

/** Makes the app's preferences from the application. */
public final class AppPreferencesFactory implements Factory<EncryptedPrefs> {
    private final Provider<Application> applicationProvider;

    public AppPreferencesFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public EncryptedPrefs get() {
        // Nothing is cached: every call builds a new EncryptedPrefs over whatever Application the
        // provider returns at that moment.
        return new EncryptedPrefs(applicationProvider.get());
    }
}
