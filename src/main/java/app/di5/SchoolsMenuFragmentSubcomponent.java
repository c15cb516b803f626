/*
 * Injects a schools menu fragment with a view-model factory. The constructor builds an uncached
 * SharedViewModelFactory from the organization provider, the encrypted preferences provider and a
 * SourceFactory over the local data source. inject maps the main, toggle and schools-menu
 * view-model providers by class and stores a ViewModelFactory over the map on the fragment.
 */
package app.di5;

import com.branelor.app.main.menu.schools.SchoolsMenuFragment;

import dagger.android.AndroidInjector;
import livefeed.SharedViewModelFactory;
import app.main.MainActivityViewModel;
import app.organization.OrganizationRepository;
import feature.flags.EncryptedPrefs;
import app.observers.SchoolsMenuViewModel;
import sources.SourceFactory;
import support.SharedModule;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class SchoolsMenuFragmentSubcomponent implements AndroidInjector {
    public final AppComponent component;
    public final ActivityComponent parentComponent;
    public SharedViewModelFactory viewModelProvider;

    public SchoolsMenuFragmentSubcomponent(final AppComponent component, final ActivityComponent parentComponent, final SharedModule presenterFactory) {
        this.component = component;
        this.parentComponent = parentComponent;

        javax.inject.Provider<OrganizationRepository> organizationRepository = component.assignmentProvider;
        javax.inject.Provider<EncryptedPrefs> schoolsPreferences = component.preferencesProvider;
        // Same SourceFactory class as the combined feed uses, but with selector 1 and the local
        // data source provider instead of Retrofit.
        SourceFactory presenter = new SourceFactory(presenterFactory, component.localDataSourceProvider, 1);
        // Stored without DoubleCheck, unlike the view-model providers elsewhere in this package,
        // so no caching is added here.
        viewModelProvider = new SharedViewModelFactory(organizationRepository, schoolsPreferences, presenter, 1);
    }

    @Override
    public final void inject(Object injected) {
        SchoolsMenuFragment menuFragment = (SchoolsMenuFragment) injected;
        Map map = SharedModule.newMap(3);
        map.put(MainActivityViewModel.class, parentComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, component.contextProvider);
        map.put(SchoolsMenuViewModel.class, viewModelProvider);
        Map viewModelMap;
        // The three puts leave the map non-empty, so it is wrapped unmodifiable.
        viewModelMap = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        menuFragment.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
