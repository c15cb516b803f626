/*
 * Builds the pages screen's providers as a chain. A PagesApi provider comes from the given f_2
 * instance and the app's document data source, and a PagesRepository provider is built from it. A
 * PagesViewModel provider is built from that repository and the app's assignment provider. inject
 * stores a ViewModelFactory on the PagesFragment holding that view model provider plus the
 * activity and app providers.
 */
package app.di5;

import apis.ApiProvider;
import com.branelor.media.pages.ui.PagesFragment;
import dagger.android.AndroidInjector;
import app.main.MainActivityViewModel;
import util.MapBuilder;
import app.pages.repository.PagesRepository;
import bc.PagesApi;
import pages.ui.PagesViewModel;
import provider.ProviderHolder;
import scope.ScopedProvider;
import threads.ThreadRepositoryFactory;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;
import java.util.Collections;
import java.util.Map;

public final class PagesFragmentSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public ProviderHolder<PagesApi> pagesViewModelProvider;
    public ProviderHolder<PagesRepository> pagesUseCaseProvider;
    public ProviderHolder<PagesViewModel> pagesStateProvider;

    /**
     * pagesMapper is used only by the first provider; the factory supplies a new one for each
     * subcomponent.
     */
    public PagesFragmentSubcomponent(AppComponent appComponent, ActivityComponent activityComponent, com.google.gson.internal.f_2 pagesMapper) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.pagesViewModelProvider = ScopedProvider.of(new ServiceFactory(pagesMapper, appComponent.documentDataSourceProvider, 2));
        this.pagesUseCaseProvider = ScopedProvider.of(new ApiProvider(1, pagesViewModelProvider));
        // Built last because it reads pagesUseCaseProvider, which in turn reads
        // pagesViewModelProvider.
        this.pagesStateProvider = ScopedProvider.of(new ThreadRepositoryFactory(pagesUseCaseProvider, appComponent.assignmentProvider, 3));
    }

    @Override 
    public final void inject(Object instance) {
        injectViewModelFactory((PagesFragment) instance);
    }

    private PagesFragment injectViewModelFactory(PagesFragment instance) {
        Map map = MapBuilder.withCapacity(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        // PagesViewModel is the screen-specific key; the other two entries are the same ones every
        // fragment subcomponent in this package registers.
        map.put(PagesViewModel.class, pagesStateProvider);
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        instance.viewModelFactory = new ViewModelFactory(viewModelProviders);
        return instance;
    }
}
