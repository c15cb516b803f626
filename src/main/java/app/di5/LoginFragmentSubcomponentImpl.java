/*
 * Injects the login and terms of use fragments with view model factories that pair each fragment's
 * own view model holder with the activity's main view model. The login view model draws on many
 * application bindings, while the terms view model needs only the auth repository and preferences.
 * Each injection assigns a fresh ViewModelFactory to the fragment's BaseFragmentVM field.
 */
package app.di5;

import app.login.LoginViewModel;
import app.login.LoginViewModelFactory;

import base.DatabaseModule;

import com.branelor.auth.login.ui.LoginFragment;
import com.branelor.core_ui.BaseFragmentVM;

import dagger.android.AndroidInjector;

import app.main.MainActivityViewModel;

import provider.ProviderHolder;

import scope.CachedProvider;

import app.ui.ToggleViewModel;

import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class LoginFragmentSubcomponentImpl implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public ProviderHolder<LoginViewModel> loginViewModelProvider;

    public LoginFragmentSubcomponentImpl(final AppComponent appComponent, final ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Nine inputs, all application bindings: the Application, coroutine scope, analytics, auth
        // repository, ClassesRepository, wards repository, preferences, feature flags and retry
        // count.
        this.loginViewModelProvider = CachedProvider.of(new LoginViewModelFactory(appComponent.applicationHolder, appComponent.settingsRepositoryProvider, appComponent.mediaProvider, appComponent.repositoryProvider, appComponent.workManagerProvider, appComponent.threadProvider, appComponent.preferencesProvider, appComponent.featureFlagClientProvider, appComponent.retryCountProvider));
    }

    @Override
    public final void inject(Object seed) {
        // Only a LoginFragment is accepted; any other seed throws ClassCastException.
        injectLoginFragment((LoginFragment) seed);
    }

    private LoginFragment injectLoginFragment(final LoginFragment instance) {
        BaseFragmentVM fragment = instance;
        // The factory is rebuilt on each injection but reads the same holders every time.
        fragment.viewModelFactory = viewModelFactory();
        return instance;
    }

    private ViewModelFactory viewModelFactory() {
        // Three entries: the activity's main view model, the shared toggle view model and this
        // fragment's login view model.
        Map map = DatabaseModule.newMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(LoginViewModel.class, loginViewModelProvider);
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        return new ViewModelFactory(viewModelProviders);
    }
}

/** The terms of use screen: its view model from the application's auth repository and preferences. */
final class TermsOfUseFragmentSubcomponentImpl implements AndroidInjector {
    private final ProviderHolder<app.login.TermsOfUseViewModel> termsViewModelProvider;
    private final ActivityComponent activityComponent;

    TermsOfUseFragmentSubcomponentImpl(final AppComponent appComponent, final ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
        // Each run of this lambda builds a new TermsOfUseViewModel with a new DispatchersProvider,
        // reading the auth repository and preferences holders at that moment.
        this.termsViewModelProvider = CachedProvider.of(() -> new app.login.TermsOfUseViewModel(
                appComponent.repositoryProvider.get(), appComponent.preferencesProvider.get(), new common.DispatchersProvider()));
    }

    @Override
    public final void inject(Object seed) {
        // Unlike the login factory, this map has no toggle view model entry, and it is wrapped
        // without an empty check. A seed that is not a BaseFragmentVM throws ClassCastException.
        Map map = DatabaseModule.newMapWithExpectedSize(2);
        map.put(MainActivityViewModel.class, activityComponent.mainViewModelProvider);
        map.put(app.login.TermsOfUseViewModel.class, termsViewModelProvider);
        ((BaseFragmentVM) seed).viewModelFactory = new ViewModelFactory(Collections.unmodifiableMap(map));
    }
}
