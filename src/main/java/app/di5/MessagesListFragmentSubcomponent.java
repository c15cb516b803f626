/*
 * Gives a MessagesListFragment a ViewModelFactory over three view model classes. initialize,
 * called by the constructor, first assembles a MessagesListViewModelFactory from six app component
 * providers. It then wraps a MessagesListViewModel_Factory built from that factory into the one
 * provider field this subcomponent owns.
 */
package app.di5;

import com.branelor.rooms.messages.list.ui.MessagesListFragment;
import app.main.MainActivityViewModel;
import app.ui.ToggleViewModel;
import app.messages.ui.MessagesListViewModel;
import app.messages.ui.MessagesListViewModel_Factory;
import app.viewmodel.ViewModelFactory;
import messaging.MessagesListViewModelFactory;
import provider.ProviderHolder;
import scope.DoubleCheck;
import support.MapUtils;
import dagger.android.AndroidInjector;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

public final class MessagesListFragmentSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public ProviderHolder<ViewModel> viewModelFactory;

  public MessagesListFragmentSubcomponent(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    initialize();
  }

  private void initialize() {
    // threadProvider and workManagerProvider go into this factory and again into the view model
    // factory on the next line, so both receive the same app providers.
    MessagesListViewModelFactory messagesListViewModelFactoryProvider = new MessagesListViewModelFactory(appComponent.chatServiceFactory, appComponent.messagesListDaoProvider, appComponent.workManagerProvider, appComponent.threadProvider, appComponent.deviceInfoProvider, appComponent.uploadClientFactory);
    this.viewModelFactory = DoubleCheck.provider(new MessagesListViewModel_Factory(appComponent.threadProvider, messagesListViewModelFactoryProvider, appComponent.workManagerProvider, appComponent.featureFlagProvider));
  }

  @Override
  public void inject(Object instance) {
    injectMessagesListFragment((MessagesListFragment) instance);
  }

  /**
   * A new map and ViewModelFactory are built on each call.
   */
  private MessagesListFragment injectMessagesListFragment(MessagesListFragment instance) {
    // The size argument, 3, equals the entries put below. Only the MessagesListViewModel entry
    // comes from this subcomponent.
    Map map = MapUtils.newMapWithExpectedSize(3);
    map.put(MainActivityViewModel.class, activityComponent.viewModelFactoryProvider);
    map.put(ToggleViewModel.class, appComponent.contextProvider);
    map.put(MessagesListViewModel.class, viewModelFactory);
    Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    instance.viewModelFactory = new ViewModelFactory(viewModels);
    return instance;
  }
}
