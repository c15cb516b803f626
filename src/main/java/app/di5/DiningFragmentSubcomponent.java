/*
 * Injector for DiningFragment. Three providers form a chain: the dining API from the document data
 * source client, a paging data source factory over that API, and the view model over the factory.
 * inject puts the view model provider, beside the activity and toggle providers, into a new
 * ViewModelFactory on the fragment.
 */
package app.di5;

import app.dining.ui.DiningViewModel;
import app.main.MainActivityViewModel;
import app.menu.MenuBase;
import app.menus.api.DiningApi;
import app.model.ItemFactory;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;
import com.branelor.media.dining.ui.DiningFragment;
import dagger.android.AndroidInjector;
import forms.data.FormsDataSources;
import network.ApiServiceProvider;
import provider.ProviderHolder;
import scope.DoubleCheck;
import util.MapBuilder;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for DiningFragment: the dining API (a school content API, from the unauthorized
 * client), the menu data sources over it, their paging source factory, then the view model.
 */
public final class DiningFragmentSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public ProviderHolder<DiningApi> diningApiProvider;
    public ProviderHolder<app.dining.pagination.DiningViewModel> diningDataSourceFactoryProvider;
    public ProviderHolder<DiningViewModel> diningViewModelProvider;

    public DiningFragmentSubcomponent(AppComponent appComponent, ActivityComponent activityComponent, ApiServiceProvider module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // The first get of diningViewModelProvider pulls the data source factory provider, which
        // pulls this one. All three values are therefore built in that order on the first request.
        this.diningApiProvider = DoubleCheck.provider(() -> module.provideDiningApi(appComponent.documentDataSourceProvider.get()));
        this.diningDataSourceFactoryProvider = DoubleCheck.provider(() ->
                new app.dining.pagination.DiningViewModel(new FormsDataSources(diningApiProvider.get(), new MenuBase())));
        this.diningViewModelProvider = DoubleCheck.provider(() ->
                new DiningViewModel(diningDataSourceFactoryProvider.get(), appComponent.assignmentProvider.get(), ItemFactory.INSTANCE));
    }

    @Override
    public void inject(Object instance) {
        DiningFragment fragment = (DiningFragment) instance;
        // mainViewModelProvider is the same object as the activity's
        // mainActivityViewModelProvider.
        Map map = MapBuilder.newLinkedHashMap(3);
        map.put(MainActivityViewModel.class, activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(DiningViewModel.class, diningViewModelProvider);
        fragment.viewModelFactory = new ViewModelFactory(Collections.unmodifiableMap(map));
    }
}
