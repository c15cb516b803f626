/*
 * Injects the settings fragment: two view model factories, plus a version string taken from the
 * application component's language binding. The settings view model and the schools menu view
 * model are built per subcomponent from application bindings, and the schools menu one also gets a
 * source factory made from the module passed in. The view model factory map pairs these with the
 * activity's main view model and the shared toggle view model.
 */
package app.di5;

import base.DatabaseModule;

import com.branelor.media.settings.ui.SettingsFragment;

import dagger.android.AndroidInjector;

import sources.SourceFactory;

import app.ui.helpers.ViewHelpersKt;

import app.main.MainActivityViewModel;

import provider.ProviderHolder;

import app.observers.SchoolsMenuViewModel;

import scope.CachedProvider;

import app.settings.SettingsViewModel;
import settingsui.SettingsViewModelFactory;

import app.ui.ToggleViewModel;

import app.viewmodel.ViewModelFactory;

import livefeed.SharedViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class SettingsFragmentSubcomponentImpl implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public ProviderHolder<SettingsViewModel> settingsViewModelProvider;
    public SharedViewModelFactory schoolsMenuViewModelProvider;

    /**
     * module1 is used only for the source factory given to the schools menu view model.
     */
    public SettingsFragmentSubcomponentImpl(final AppComponent appComponent, final ActivityComponent activityComponent, final DatabaseModule module1) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // The settings view model takes seven repository and preference bindings, the same auth,
        // organization and ClassesRepository holders the other screens use.
        this.settingsViewModelProvider = CachedProvider.of(new SettingsViewModelFactory(appComponent.repositoryProvider, appComponent.submissionRepositoryProvider, appComponent.documentMapperProvider, appComponent.assignmentProvider, appComponent.threadProvider, appComponent.workManagerProvider, appComponent.preferencesProvider));
        // This factory is stored directly, not through CachedProvider.of, and goes into the map as
        // it is.
        this.schoolsMenuViewModelProvider = new SharedViewModelFactory(appComponent.assignmentProvider, appComponent.preferencesProvider, new SourceFactory(module1, appComponent.applicationHolder, 1), 1);
    }

    @Override
    public final void inject(Object seed) {
        injectSettingsFragment((SettingsFragment) seed);
    }

    private SettingsFragment injectSettingsFragment(final SettingsFragment instance) {
        instance.viewModelFactory = viewModelFactory();
        // A new ViewHelpersKt is created on every injection and passed through the fragment's
        // setter rather than a field.
        instance.setViewModelFactory2(viewHelpers());
        // The string is read at injection time, so the fragment holds the value and not the
        // holder.
        instance.versionName = this.appComponent.languageProvider.get();
        return instance;
    }

    private ViewHelpersKt viewHelpers() {
        return new ViewHelpersKt();
    }

    private ViewModelFactory viewModelFactory() {
        // Four entries, so the unmodifiable branch is taken.
        Map map = DatabaseModule.newMapWithExpectedSize(4);
        map.put(MainActivityViewModel.class, activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(SettingsViewModel.class, settingsViewModelProvider);
        map.put(SchoolsMenuViewModel.class, schoolsMenuViewModelProvider);
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        return new ViewModelFactory(viewModelProviders);
    }
}
