/*
 * Injects a StreamsFragment with a view-model factory. The constructor first builds a
 * StreamRepository binding from an ApiServiceProvider over this subcomponent and the app's message
 * data source. On that repository it builds a StreamsDataSourceFactory binding, then a
 * StreamsViewModel binding that takes both plus three app-level providers. Each is wrapped by
 * DoubleCheck.provider, and each of the two ServiceFactory calls gets its own FeedModule instance.
 */
package app.di5;

import androidx.lifecycle.ViewModel;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.rooms.streams.ui.StreamsFragment;
import dagger.android.AndroidInjector;
import feed.FeedModule;
import app.main.MainActivityViewModel;
import provider.Provider;
import remote.ServiceFactory;
import scope.DoubleCheck;
import app.stream.StreamsViewModel;
import stream.StreamsViewModelProvider;
import app.streams.pagination.StreamsDataSourceFactory;
import app.streams.data.StreamRepository;
import app.ui.ToggleViewModel;
import util.MapBuilder;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class StreamsSubcomponentImpl implements AndroidInjector {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    /** The stream repository over the rooms StreamApi (no app-wide binding of it exists). */
    public Provider<StreamRepository> navigationProvider;

    public Provider<StreamsDataSourceFactory> messageProvider;

    public Provider<ViewModel> storeOwnerProvider;

    public StreamsSubcomponentImpl(
        AppComponent appComponent,
        ActivityComponent activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Passes this into ApiServiceProvider while the constructor is still running, so
        // messageProvider and storeOwnerProvider are still null at that moment.
        this.navigationProvider = DoubleCheck.provider(new ServiceFactory(
            new app.di.providers.ApiServiceProvider(this, appComponent.messageDataSourceProvider, 6), new FeedModule(), 1));
        // Reads navigationProvider, so it must follow that assignment.
        this.messageProvider = DoubleCheck.provider(
            new ServiceFactory(
                this.navigationProvider,
                new FeedModule(),
                2
            )
        );
        // Receives navigationProvider directly as well as through messageProvider, so the view
        // model and the data-source factory share one wrapped repository binding.
        this.storeOwnerProvider = DoubleCheck.provider(
            new StreamsViewModelProvider(
                appComponent.repositoryProvider,
                this.messageProvider,
                appComponent.workManagerProvider,
                this.navigationProvider,
                appComponent.chatUseCaseProvider
            )
        );
    }

    @Override
    public void inject(Object arg0) {
        // Any argument that is not a StreamsFragment throws ClassCastException.
        BaseFragmentVM fragment = (StreamsFragment) arg0;
        Map map = MapBuilder.newLinkedHashMap(3);
        map.put(MainActivityViewModel.class, activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(StreamsViewModel.class, storeOwnerProvider);
        // The three puts make the map non-empty, so a read-only view reaches the factory.
        Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(viewModels);
    }
}
