/*
 * Injects a sections menu fragment with a view-model factory. The constructor builds a cached
 * FormsApi from the passed SharedModule, the OkHttp client, a string provider and the encrypted
 * preferences. It wraps that API, with a singleton forms mapper, in an uncached
 * ServiceClientFactory. A cached view model then combines this with the organization provider.
 * inject maps the main, toggle and sections-menu view models by class and gives the fragment a
 * ViewModelFactory over that map.
 */
package app.di5;

import com.branelor.app.main.menu.sections.SectionsMenuFragment;

import clients.ServiceClientFactory;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import formsui.SectionsMenuViewModelProvider;
import app.main.MainActivityViewModel;
import app.organization.OrganizationRepository;
import feature.flags.EncryptedPrefs;
import forms.FormsMapperFactory;
import app.forms.menu.SectionsMenuViewModel;
import forms.remote.FormsApi;
import formsv2api.FormsApiProvider;
import support.SharedModule;
import app.ui.ToggleViewModel;
import okhttp3.OkHttpClient;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class SectionsMenuFragmentSubcomponent implements AndroidInjector {
    public final AppComponent component;
    public final ActivityComponent parentComponent;
    public javax.inject.Provider<FormsApi> sectionsPresenterProvider;
    public javax.inject.Provider<SectionsMenuViewModel> viewModelProvider;

    public SectionsMenuFragmentSubcomponent(final AppComponent component, final ActivityComponent parentComponent, final SharedModule presenterFactory) {
        this.component = component;
        this.parentComponent = parentComponent;

        javax.inject.Provider<OkHttpClient> parentBadgeInfo = component.userProvider;
        javax.inject.Provider<String> resolverUtils = component.resolverUtilsProvider;
        javax.inject.Provider<EncryptedPrefs> schoolsPreferences = component.preferencesProvider;
        // Cached, so the repository below and this field share one FormsApi instance.
        this.sectionsPresenterProvider = DoubleCheck.provider(new FormsApiProvider(presenterFactory, parentBadgeInfo, resolverUtils, schoolsPreferences));

        FormsMapperFactory localDataSource = FormsMapperFactory.InstanceHolder.INSTANCE;
        // Not cached and built once per subcomponent; it reads sectionsPresenterProvider, so that
        // must be assigned first. Selector 2 is passed as given.
        ServiceClientFactory repository = new ServiceClientFactory(sectionsPresenterProvider, localDataSource, 2);
        javax.inject.Provider<OrganizationRepository> accountRepository = component.assignmentProvider;
        // Reads the same holder instance as localDataSource, so both variables refer to one mapper
        // factory.
        FormsMapperFactory api = FormsMapperFactory.InstanceHolder.INSTANCE;
        this.viewModelProvider = DoubleCheck.provider(new SectionsMenuViewModelProvider(accountRepository, repository, api));
    }

    @Override
    public final void inject(Object injected) {
        SectionsMenuFragment sectionsMenuFragment = (SectionsMenuFragment) injected;
        Map map = SharedModule.newMap(3);
        map.put(MainActivityViewModel.class, parentComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, this.component.contextProvider);
        map.put(SectionsMenuViewModel.class, this.viewModelProvider);
        Map viewModelMap;
        // Three entries exist at this point, so the unmodifiable branch is taken.
        viewModelMap = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        sectionsMenuFragment.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
