/*
 * Injects an EventsFragment with a view-model factory. The constructor builds a chain of three
 * links. First comes an EventsApi binding from the q_2 argument and the app's document data
 * source. Next, a paging-source factory wraps that API with an event mapper and an event-model
 * mapper. Last, an EventsViewModel binding is built on the paging-source factory with two
 * app-level providers. Each link is wrapped by DoubleCheck.provider; of these fields, inject reads
 * only the view-model one.
 */
package app.di5;

import androidx.lifecycle.ViewModel;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.events.ui.EventsFragment;
import dagger.android.AndroidInjector;
import datasource.DataSourceFactory;
import eventmapping.EventMapperFactory;
import eventmodel.EventModelMapperFactory;
import app.events.api.EventsApi;
import athletics.events.AthleticsEventsPagingSourceFactory;
import app.events.EventsViewModel;
import app.di.ServiceProvider;
import app.main.MainActivityViewModel;
import paging.PagingFactory;
import provider.Provider;
import scope.DoubleCheck;
import app.ui.ToggleViewModel;
import util.MapBuilder;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class EventsSubcomponentImpl implements AndroidInjector {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public Provider<EventsApi> eventsProvider;

    public Provider<AthleticsEventsPagingSourceFactory> eventsRepositoryProvider;

    public Provider<ViewModel> eventsViewModelProvider;

    public EventsSubcomponentImpl(
        AppComponent appComponent,
        ActivityComponent activityComponent,
        androidx.lifecycle.q_2 lifecycleStateArg
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.eventsProvider = DoubleCheck.provider(
            new RepositoryFactory(lifecycleStateArg, appComponent.documentDataSourceProvider, 3)
        );
        // Reads eventsProvider, so it must follow that assignment; the inner DataSourceFactory is
        // neither stored nor wrapped, only the PagingFactory around it.
        this.eventsRepositoryProvider = DoubleCheck.provider(
            new PagingFactory(
                new DataSourceFactory(
                    this.eventsProvider,
                    EventMapperFactory.InstanceHolder.INSTANCE,
                    2
                ),
                EventModelMapperFactory.InstanceHolder.INSTANCE,
                1
            )
        );
        // Placed last because it reads eventsRepositoryProvider, which would still be null if this
        // ran first.
        this.eventsViewModelProvider = DoubleCheck.provider(
            new ServiceProvider(
                appComponent.themeProvider,
                appComponent.assignmentProvider,
                this.eventsRepositoryProvider
            )
        );
    }

    @Override
    public void inject(Object arg0) {
        // A non-EventsFragment argument throws ClassCastException here.
        BaseFragmentVM fragment = (EventsFragment) arg0;
        Map map = MapBuilder.newLinkedHashMap(3);
        map.put(MainActivityViewModel.class, activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(EventsViewModel.class, eventsViewModelProvider);
        // The three puts above make the map non-empty, so a read-only view is passed on.
        Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(viewModels);
    }
}
