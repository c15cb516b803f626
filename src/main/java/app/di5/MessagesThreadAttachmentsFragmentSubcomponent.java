/*
 * Gives a MessagesThreadAttachmentsFragment a ViewModelFactory over five view model classes, wired
 * as MessagesThreadFragmentSubcomponent is but without its sixth entry. initialize, run from the
 * constructor, builds three provider fields. MessagesThreadViewModel takes seven inputs, including
 * a ProviderFactory and a SocketHandler_Factory made just before it.
 * MessagesThreadMembersViewModel uses the worker factory, the thread provider and the thread UI
 * mapper. MessagesPagedListHolder comes from a paging factory over a threads factory.
 */
package app.di5;

import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment;
import app.main.MainActivityViewModel;
import app.ui.ToggleViewModel;
import app.messages.thread.MessagesThreadViewModel;
import app.messages.thread.MessagesThreadViewModelFactory_Factory;
import app.messages.thread.MessagesThreadMembersViewModel;
import app.messages.thread.MessagesPagedListHolder;
import app.messages.thread.ThreadUiMapper_Factory;
import app.viewmodel.ViewModelFactory;
import app.attachments.repository.ProviderFactory;
import paging.PagingProvider_Factory;
import provider.ProviderHolder;
import scope.DoubleCheck;
import sockets.SocketHandler_Factory;
import support.MapUtils;
import threads.ThreadsProvider_Factory;
import dagger.android.AndroidInjector;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

public final class MessagesThreadAttachmentsFragmentSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public ProviderHolder<ViewModel> primaryViewModelFactory;

  public ProviderHolder<ViewModel> secondaryViewModelFactory;

  public ProviderHolder<ViewModel> tertiaryViewModelFactory;

  public MessagesThreadAttachmentsFragmentSubcomponent(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    initialize();
  }

  private void initialize() {
    // These two locals are built first because the MessagesThreadViewModel provider takes them as
    // inputs. Neither is wrapped by DoubleCheck.provider.
    ProviderFactory providerFactoryProvider = ProviderFactory.create(appComponent.fragmentFactoryProvider);
    SocketHandler_Factory socketHandlerProvider = new SocketHandler_Factory(ThreadUiMapper_Factory.Holder.INSTANCE, appComponent.workerFactoryProvider, 1);
    // appComponent.workerFactoryProvider reaches this provider twice: once directly and once
    // through socketHandlerProvider.
    this.primaryViewModelFactory = DoubleCheck.provider(MessagesThreadViewModelFactory_Factory.create(appComponent.applicationHolder, appComponent.threadProvider, appComponent.workerFactoryProvider, appComponent.workManagerProvider, providerFactoryProvider, socketHandlerProvider, appComponent.featureFlagProvider));
    // Fully qualified because app.attachments.repository.ProviderFactory, imported above, has the
    // same simple name.
    this.secondaryViewModelFactory = DoubleCheck.provider(new app.forms.ui.ProviderFactory(appComponent.workerFactoryProvider, appComponent.threadProvider, ThreadUiMapper_Factory.Holder.INSTANCE, 1));
    // This threads factory is a local passed only to the paging factory on the next line.
    ThreadsProvider_Factory threadsProvider = new ThreadsProvider_Factory(appComponent.workerFactoryProvider, ThreadUiMapper_Factory.Holder.INSTANCE, 4);
    this.tertiaryViewModelFactory = DoubleCheck.provider(new PagingProvider_Factory(1, threadsProvider));
  }

  @Override
  public void inject(Object instance) {
    injectMessagesThreadAttachmentsFragment((MessagesThreadAttachmentsFragment) instance);
  }

  /**
   * Each call makes a new map and ViewModelFactory over the shared provider fields.
   */
  private MessagesThreadAttachmentsFragment injectMessagesThreadAttachmentsFragment(
      MessagesThreadAttachmentsFragment instance) {
    // The size argument, 5, equals the number of entries put below.
    Map map = MapUtils.newMapWithExpectedSize(5);
    map.put(MainActivityViewModel.class, activityComponent.viewModelFactoryProvider);
    map.put(ToggleViewModel.class, appComponent.contextProvider);
    map.put(MessagesThreadViewModel.class, primaryViewModelFactory);
    map.put(MessagesThreadMembersViewModel.class, secondaryViewModelFactory);
    map.put(MessagesPagedListHolder.class, tertiaryViewModelFactory);
    Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    instance.viewModelFactory = new ViewModelFactory(viewModels);
    return instance;
  }
}
