/*
 * Gathers nine providers and builds a sign-in view model from them on request. The providers are
 * untyped and are read only when get runs, so each call sees the values they hold at that moment.
 */
package app.login;

import analytics.Analytics;
import android.app.Application;
import app.auth.repository.AuthRepository;
import app.classes.ClassesRepository;
import app.wards.WardsRepository;
import common.DispatchersProvider;
import feature.flags.EncryptedPrefs;
import feature.flags.FeatureFlagClient;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the sign-in view model from the app-wide bindings. */
public final class LoginViewModelFactory implements Factory<LoginViewModel> {
    private final Provider<?> application;
    private final Provider<?> appScope;
    private final Provider<?> analytics;
    private final Provider<?> authRepository;
    private final Provider<?> classesRepository;
    private final Provider<?> wardsRepository;
    private final Provider<?> preferences;
    private final Provider<?> featureFlags;
    /**
     * Its value is cast to Integer in get, so it must hold a boxed int.
     */
    private final Provider<?> fallbackClientId;

    public LoginViewModelFactory(Provider<?> application, Provider<?> appScope, Provider<?> analytics, Provider<?> authRepository,
            Provider<?> classesRepository, Provider<?> wardsRepository, Provider<?> preferences, Provider<?> featureFlags,
            Provider<?> fallbackClientId) {
        // The constructor only stores the providers; none of them is called until get.
        this.application = application;
        this.appScope = appScope;
        this.analytics = analytics;
        this.authRepository = authRepository;
        this.classesRepository = classesRepository;
        this.wardsRepository = wardsRepository;
        this.preferences = preferences;
        this.featureFlags = featureFlags;
        this.fallbackClientId = fallbackClientId;
    }

    @Override
    public LoginViewModel get() {
        // Each call builds a new view model. A provider that yields the wrong type throws
        // ClassCastException, and the dispatchers come from a new DispatchersProvider rather than
        // from a provider.
        return new LoginViewModel((Application) application.get(), (CoroutineScope) appScope.get(), (Analytics) analytics.get(),
                (AuthRepository) authRepository.get(), (ClassesRepository) classesRepository.get(),
                (WardsRepository) wardsRepository.get(), (EncryptedPrefs) preferences.get(),
                (FeatureFlagClient) featureFlags.get(), (Integer) fallbackClientId.get(), new DispatchersProvider());
    }
}
