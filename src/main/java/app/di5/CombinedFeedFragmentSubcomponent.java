/*
 * Wires the combined feed fragment's dependencies and injects its view-model factory. The
 * constructor chains cached providers: the FeedsApi comes from the passed SharedModule and
 * Retrofit. A use case combines that API with the organization provider. The view model combines
 * the use case, the organization and school-app providers and a singleton mapper. inject maps the
 * main, toggle and combined-feed view models by class and gives the fragment a ViewModelFactory
 * over that map.
 */
package app.di5;

import com.branelor.app.home.combined.ui.CombinedFeedFragment;

import androidx.lifecycle.ViewModel;
import retrofit2.Retrofit;
import app.home.combined.CombinedFeedViewModel;
import combinedfeed.CombinedFeedViewModelFactory;
import app.feeds.api.FeedsApi;
import app.feed.source.CombinedFeedDataSourceFactory;
import combinedfeeddomain.CombinedFeedUseCaseFactory;
import combinedfeedmapping.CombinedFeedMapperFactory;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import app.main.MainActivityViewModel;
import sources.SourceFactory;
import support.SharedModule;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class CombinedFeedFragmentSubcomponent implements AndroidInjector {
    public final AppComponent component;
    public final ActivityComponent parentComponent;
    public javax.inject.Provider<FeedsApi> presenterProvider;
    public javax.inject.Provider<FeedsApi> repositoryProvider;
    public javax.inject.Provider<CombinedFeedDataSourceFactory> useCaseProvider;
    public javax.inject.Provider<ViewModel> viewModelProvider;

    public CombinedFeedFragmentSubcomponent(final AppComponent component, final ActivityComponent parentComponent, final SharedModule presenterFactory) {
        this.component = component;
        this.parentComponent = parentComponent;


        // The raw cast lets the cached SourceFactory provider be stored as a FeedsApi provider;
        // selector 0 is passed as given.
        this.presenterProvider = (javax.inject.Provider) DoubleCheck.provider(new SourceFactory(presenterFactory, component.retrofitProvider, 0));

        CombinedFeedMapperFactory dataSource = CombinedFeedMapperFactory.InstanceHolder.INSTANCE;
        javax.inject.Provider<FeedsApi> repository = presenterProvider;
        // Same provider object as presenterProvider, so both fields yield one cached FeedsApi
        // instance.
        this.repositoryProvider = repository;

        // Cached, so the view-model provider below and the field share one use-case instance; it
        // reads the FeedsApi provider above, so that one must exist first.
        javax.inject.Provider<CombinedFeedDataSourceFactory> useCase = DoubleCheck.provider(new CombinedFeedUseCaseFactory(0, repository, component.assignmentProvider));
        this.useCaseProvider = useCase;

        // Passes the use case by its local variable, the same object stored in useCaseProvider.
        this.viewModelProvider = DoubleCheck.provider(new CombinedFeedViewModelFactory(component.assignmentProvider, useCase, component.documentMapperProvider, dataSource));
    }

    @Override
    public final void inject(Object injected) {
        CombinedFeedFragment combinedFeedFragment = (CombinedFeedFragment) injected;
        Map map = SharedModule.newMap(3);
        map.put(MainActivityViewModel.class, parentComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, component.contextProvider);
        map.put(CombinedFeedViewModel.class, viewModelProvider);
        Map viewModelMap;
        // Three entries are present, so the unmodifiable branch is the one taken.
        viewModelMap = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        combinedFeedFragment.viewModelFactory = new ViewModelFactory(viewModelMap);

        Retrofit client = component.apiClientProvider.get();
    }
}
