/*
 * Gives a NotificationsFragment a ViewModelFactory whose map holds three providers: the activity's
 * MainActivityViewModel, the app's ToggleViewModel and the local view model provider. The
 * NotificationsApi provider comes from the lifecycle owner and the app's document data source. The
 * repository provider combines it with the shared notifications mapper, and the view model
 * provider takes only the repository provider.
 */
package app.di5;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q_2;
import cloud.NotificationsViewModelProvider;
import com.branelor.media.notifications.ui.NotificationsFragment;
import dagger.android.AndroidInjector;
import app.main.MainActivityViewModel;
import util.MapBuilder;
import notifications.data.NotificationsApi;
import notifications.data.NotificationsRepository;
import notificationsmapping.NotificationsMapper_Factory;
import notifications.NotificationsViewModel;
import provider.ProviderHolder;
import scope.ScopedProvider;
import submitassignment.DependentProvider;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;
import java.util.Collections;
import java.util.Map;

/**
 * Provider graph for NotificationsFragment: API, then repository, then view model,
 * each scoped to this subcomponent.
 */
public final class NotificationsFragmentSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    /**
     * notificationsViewModelProvider holds the NotificationsApi provider, so go by the generic
     * types rather than the field names.
     */
    public ProviderHolder<NotificationsApi> notificationsViewModelProvider;
    public ProviderHolder<NotificationsRepository> notificationsRepositoryProvider;
    public ProviderHolder<ViewModel> lifecycleOwnerProvider;

    public NotificationsFragmentSubcomponent(AppComponent appComponent, ActivityComponent activityComponent, q_2 lifecycleOwner) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Order matters: each provider line reads the field set just before it, and reordering
        // would pass null.
        this.notificationsViewModelProvider = ScopedProvider.of(new RepositoryFactory(lifecycleOwner, appComponent.documentDataSourceProvider, 5));
        this.notificationsRepositoryProvider = ScopedProvider.of(new DependentProvider(notificationsViewModelProvider, NotificationsMapper_Factory.InstanceHolder.INSTANCE, 1));
        // This field is typed as a ViewModel provider, but it is registered below under the
        // NotificationsViewModel key.
        this.lifecycleOwnerProvider = ScopedProvider.of(new NotificationsViewModelProvider(notificationsRepositoryProvider));
    }

    @Override 
    public final void inject(Object instance) {
        // The cast throws ClassCastException for other types; a null fragment fails with
        // NullPointerException when its field is assigned.
        injectViewModelFactory((NotificationsFragment) instance);
    }

    private NotificationsFragment injectViewModelFactory(NotificationsFragment instance) {
        Map map = MapBuilder.withCapacity(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(NotificationsViewModel.class, lifecycleOwnerProvider);
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        instance.viewModelFactory = new ViewModelFactory(viewModelProviders);
        return instance;
    }
}
