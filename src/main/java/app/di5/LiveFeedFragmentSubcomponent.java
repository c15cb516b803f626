/*
 * Wires the live feed fragment's dependencies and injects its view-model factory. The constructor
 * builds a chain of cached providers, each needing the one before. An API comes from the current
 * locale and Retrofit. A repository takes the API and a singleton mapper. A paged use case takes
 * the repository. The view model takes the use case, the organization provider and a feed mapper.
 * inject maps the main, toggle and live-feed view models by class and hands the fragment a
 * ViewModelFactory over the map.
 */
package app.di5;

import com.branelor.app.live_feed.ui.LiveFeedFragment;

import androidx.lifecycle.ViewModel;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import feedmapping.FeedMapperFactory;
import app.feed.LiveFeedViewModel;
import livefeed.SharedViewModelFactory;
import app.jallevel.api.JalleVelApi;
import data.threads.ThreadsRemoteSource;
import livefeeddata.LiveFeedRepositoryFactory;
import app.data.paging.PagedDataSourceFactory;
import livefeeddomain.LiveFeedUseCaseFactory;
import livefeedmapping.LiveFeedMapperFactory;
import app.main.MainActivityViewModel;
import retrofit2.Retrofit;
import locale.AppLocale;
import app.organization.OrganizationRepository;
import servicemodule.ServiceModule;
import support.SharedModule;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class LiveFeedFragmentSubcomponent implements AndroidInjector {
    public final AppComponent component;
    public final ActivityComponent parentComponent;
    public javax.inject.Provider<JalleVelApi> presenterProvider;
    public javax.inject.Provider<ThreadsRemoteSource> repositoryProvider;
    public javax.inject.Provider<PagedDataSourceFactory> useCaseProvider;
    public javax.inject.Provider<ViewModel> viewModelProvider;

    public LiveFeedFragmentSubcomponent(final AppComponent component, final ActivityComponent parentComponent, final ServiceModule feedPresenterFactory) {
        this.component = component;
        this.parentComponent = parentComponent;

        javax.inject.Provider<Retrofit> parentBadgeInfo = component.retrofitProvider;
        // AppLocale.get() is called once, when the subcomponent is built, so the ApiFactory keeps
        // that value for this subcomponent's lifetime; selector 1 is passed as given.
        ApiFactory provider = new ApiFactory(AppLocale.get(), parentBadgeInfo, 1);
        // The raw cast lets the cached ApiFactory provider be stored as a JalleVelApi provider.
        this.presenterProvider = (javax.inject.Provider) DoubleCheck.provider(provider);

        LiveFeedMapperFactory dataSource = LiveFeedMapperFactory.InstanceHolder.INSTANCE;

        // Reads the presenterProvider field, so it must be assigned first.
        javax.inject.Provider<ThreadsRemoteSource> repository = DoubleCheck.provider(new LiveFeedRepositoryFactory(presenterProvider, dataSource, 0));
        this.repositoryProvider = repository;

        // Cached, so useCaseProvider and the view model share one use-case instance.
        javax.inject.Provider<PagedDataSourceFactory> useCase = DoubleCheck.provider(new LiveFeedUseCaseFactory(0, repository));
        this.useCaseProvider = useCase;

        javax.inject.Provider<OrganizationRepository> studentPortal = component.assignmentProvider;
        FeedMapperFactory networkModule = FeedMapperFactory.InstanceHolder.INSTANCE;
        // Selector 0 is passed to SharedViewModelFactory; the schools menu uses the same class
        // with selector 1 and other inputs.
        this.viewModelProvider = (javax.inject.Provider) DoubleCheck.provider(new SharedViewModelFactory(useCase, studentPortal, networkModule, 0));
    }

    @Override
    public final void inject(Object injected) {
        LiveFeedFragment liveFeedFragment = (LiveFeedFragment) injected;
        Map map = SharedModule.newMap(3);
        map.put(MainActivityViewModel.class, parentComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, component.contextProvider);
        map.put(LiveFeedViewModel.class, viewModelProvider);
        Map viewModelMap;
        // Three entries were added, so the unmodifiable branch applies.
        viewModelMap = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        liveFeedFragment.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
