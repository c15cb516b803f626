/*
 * Injects a NewsFragment with a view-model factory. The constructor builds a NewsArticlesApi
 * binding from the BooleanUtils argument and the app's document data source, then pairs it with a
 * legacy mapper. That pair and the transformer feed a paging-source factory. A NewsViewModel
 * binding is then built from the paging factory, the app's assignment provider and a UI mapper.
 * The API, paging and view-model links are each wrapped by DoubleCheck.provider; the pairing
 * factory is not.
 */
package app.di5;

import androidx.lifecycle.ViewModel;
import app.di.providers.ApiServiceProvider;
import binding.PairedDependencyFactory;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.news.ui.NewsFragment;
import util.BooleanUtils;
import dagger.android.AndroidInjector;
import legacy.LegacyMapperFactory;
import app.main.MainActivityViewModel;
import app.news.NewsArticlesApi;
import news.NewsPagingSourceFactory;
import newstransform.NewsTransformerFactory;
import newstransform.NewsUiMapperFactory;
import app.news.ui.NewsViewModel;
import newsvm.NewsViewModelProvider;
import paging.PagingFactory;
import provider.Provider;
import scope.DoubleCheck;
import app.ui.ToggleViewModel;
import util.MapBuilder;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class NewsSubcomponentImpl implements AndroidInjector {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public Provider<NewsArticlesApi> newsApiProvider;

    public Provider<NewsPagingSourceFactory> newsPagingSourceFactoryProvider;

    public Provider<ViewModel> newsViewModelProvider;

    public NewsSubcomponentImpl(
        AppComponent appComponent,
        ActivityComponent activityComponent,
        BooleanUtils thisArg
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.newsApiProvider =
            DoubleCheck.provider(
                new ApiServiceProvider(
                    thisArg,
                    appComponent.documentDataSourceProvider,
                    4
                )
            );
        // Must follow the newsApiProvider assignment, which it reads; it stays a local, unwrapped,
        // used only by the paging factory below.
        PairedDependencyFactory newsProvider = new PairedDependencyFactory(
            newsApiProvider,
            LegacyMapperFactory.InstanceHolder.INSTANCE,
            2
        );
        // The transformer holder feeds the paging factory; the view model gets the UI mapper.
        NewsTransformerFactory newsTransformer = NewsTransformerFactory.InstanceHolder.INSTANCE;
        // Reads both locals above, so it cannot move before them.
        this.newsPagingSourceFactoryProvider = DoubleCheck.provider(
            new PagingFactory(
                newsProvider,
                newsTransformer,
                3
            )
        );
        // Reads newsPagingSourceFactoryProvider, so it must run after that field is set, or it
        // would receive null.
        this.newsViewModelProvider = DoubleCheck.provider(
            new NewsViewModelProvider(
                appComponent.assignmentProvider,
                newsPagingSourceFactoryProvider,
                NewsUiMapperFactory.InstanceHolder.INSTANCE,
                1
            )
        );
    }

    @Override
    public void inject(Object arg0) {
        // Throws ClassCastException if arg0 is not a NewsFragment.
        BaseFragmentVM fragment = (NewsFragment) arg0;
        Map map = MapBuilder.newLinkedHashMap(3);
        map.put(MainActivityViewModel.class, activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(NewsViewModel.class, newsViewModelProvider);
        // Three puts make the map non-empty, so the factory gets a read-only view.
        Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(viewModels);
    }
}
