/*
 * Gives a MessagesThreadFragment a ViewModelFactory over six view model classes. initialize,
 * called from the constructor, builds the same three provider fields as
 * MessagesThreadAttachmentsFragmentSubcomponent. These are a MessagesThreadViewModel provider fed
 * by a ProviderFactory and a SocketHandler_Factory, a MessagesThreadMembersViewModel provider, and
 * a MessagesPagedListHolder provider over a threads factory. inject maps them together with two
 * entries shared from the activity and app components and one ClassesMenuViewModel entry taken
 * from a ClassesMenuFragmentMembersInjector.
 */
package app.di5;

import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;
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

public final class MessagesThreadFragmentSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public ProviderHolder<ViewModel> primaryViewModelFactory;

  public ProviderHolder<ViewModel> secondaryViewModelFactory;

  public ProviderHolder<ViewModel> tertiaryViewModelFactory;

  public MessagesThreadFragmentSubcomponent(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    initialize();
  }

  private void initialize() {
    // These locals come first because the MessagesThreadViewModel provider needs them. Both draw
    // on the app's fragment and worker factory providers.
    ProviderFactory providerFactoryProvider = ProviderFactory.create(appComponent.fragmentFactoryProvider);
    SocketHandler_Factory socketHandlerProvider = new SocketHandler_Factory(ThreadUiMapper_Factory.Holder.INSTANCE, appComponent.workerFactoryProvider, 1);
    this.primaryViewModelFactory = DoubleCheck.provider(MessagesThreadViewModelFactory_Factory.create(appComponent.applicationHolder, appComponent.threadProvider, appComponent.workerFactoryProvider, appComponent.workManagerProvider, providerFactoryProvider, socketHandlerProvider, appComponent.featureFlagProvider));
    // Fully qualified because the ProviderFactory imported above is a different class with the
    // same simple name.
    this.secondaryViewModelFactory = DoubleCheck.provider(new app.forms.ui.ProviderFactory(appComponent.workerFactoryProvider, appComponent.threadProvider, ThreadUiMapper_Factory.Holder.INSTANCE, 1));
    // Only the paging factory on the next line uses this threads factory.
    ThreadsProvider_Factory threadsProvider = new ThreadsProvider_Factory(appComponent.workerFactoryProvider, ThreadUiMapper_Factory.Holder.INSTANCE, 4);
    this.tertiaryViewModelFactory = DoubleCheck.provider(new PagingProvider_Factory(1, threadsProvider));
  }

  @Override
  public void inject(Object instance) {
    injectMessagesThreadFragment((MessagesThreadFragment) instance);
  }

  /**
   * Unlike the other keys, the ClassesMenuViewModel entry is not a field. A new
   * ClassesMenuFragmentMembersInjector is built on each call just to read its
   * viewModelStoreProvider.
   */
  private MessagesThreadFragment injectMessagesThreadFragment(MessagesThreadFragment instance) {
    // Six keys follow, matching the hint.
    Map map = MapUtils.newMapWithExpectedSize(6);
    map.put(MainActivityViewModel.class, activityComponent.viewModelFactoryProvider);
    map.put(ToggleViewModel.class, appComponent.contextProvider);
    map.put(MessagesThreadViewModel.class, primaryViewModelFactory);
    map.put(MessagesThreadMembersViewModel.class, secondaryViewModelFactory);
    map.put(MessagesPagedListHolder.class, tertiaryViewModelFactory);
    // The classes screen's view model the thread shares through the activity, made here when the
    // thread opens before the classes menu (from a notification or a link).
    map.put(app.tallera.internal.ClassesMenuViewModel.class, new ClassesMenuFragmentMembersInjector(appComponent, activityComponent).viewModelStoreProvider);
    // The map is wrapped read-only before the fragment's ViewModelFactory receives it.
    Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    instance.viewModelFactory = new ViewModelFactory(viewModels);
    return instance;
  }
}
