/*
 * Injects a home fragment with a view-model factory. The constructor builds three cached providers
 * in dependency order. The HomeApi comes from the passed BooleanUtils and the Retrofit provider.
 * The home repository takes that API and a singleton mapper. The home view model combines the
 * repository with the organization and school-app providers. inject maps the main, toggle and home
 * view-model providers by class and stores a ViewModelFactory over the map on the fragment.
 */
package app.di5;

import com.branelor.app.home.ui.HomeFragment;

import androidx.lifecycle.ViewModel;
import schoolapp.repository.SchoolAppRepository;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import app.scroll.HomeViewModel;
import home.HomeViewModelFactory;
import app.api.HomeApi;
import app.cloud.CloudDependencies;
import homedata.HomeRepositoryFactory;
import homemapping.HomeMapperFactory;
import util.BooleanUtils;
import app.di.providers.ApiServiceProvider;
import app.main.MainActivityViewModel;
import retrofit2.Retrofit;
import app.organization.OrganizationRepository;
import support.SharedModule;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class HomeFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;
    public final ActivityComponent parentComponent;
    public javax.inject.Provider<HomeApi> presenterProvider;
    public javax.inject.Provider<CloudDependencies> repositoryProvider;
    public javax.inject.Provider<ViewModel> viewModelProvider;

    public HomeFragmentMembersInjector(final AppComponent component, final ActivityComponent parentComponent, final BooleanUtils booleanUtils) {
        this.component = component;
        this.parentComponent = parentComponent;

        javax.inject.Provider<Retrofit> retrofit = component.retrofitProvider;

        // The raw cast stores the cached ApiServiceProvider output as a HomeApi provider; selector
        // 0 is passed as given.
        this.presenterProvider = (javax.inject.Provider) DoubleCheck.provider(new ApiServiceProvider(booleanUtils, retrofit, 0));

        HomeMapperFactory module = HomeMapperFactory.InstanceHolder.INSTANCE;

        // Reads the presenterProvider field set just above, so swapping these two statements would
        // pass null.
        this.repositoryProvider = DoubleCheck.provider(new HomeRepositoryFactory(presenterProvider, module, 0));
        javax.inject.Provider<OrganizationRepository> organizationRepository = component.assignmentProvider;
        javax.inject.Provider<SchoolAppRepository> organizationProvider = component.documentMapperProvider;

        // Likewise depends on repositoryProvider being assigned first.
        this.viewModelProvider = DoubleCheck.provider(new HomeViewModelFactory(repositoryProvider, organizationRepository, organizationProvider, 0));
    }

    @Override
    public final void inject(Object injected) {
        // Any other argument type fails with ClassCastException.
        HomeFragment homeFragment = (HomeFragment) injected;
        Map map = SharedModule.newMap(3);
        map.put(MainActivityViewModel.class, parentComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, component.contextProvider);
        map.put(HomeViewModel.class, viewModelProvider);
        Map viewModelMap;
        // With three puts the map is non-empty, so the fragment receives an unmodifiable view.
        viewModelMap = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        homeFragment.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
