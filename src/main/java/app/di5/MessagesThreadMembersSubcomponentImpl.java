/*
 * Injects a MessagesThreadMembersFragment with a view-model factory covering five view-model
 * classes. The constructor builds three bindings, each wrapped by DoubleCheck.provider. The first
 * is a MessagesThreadViewModel from seven inputs, the second a MessagesThreadMembersViewModel, and
 * the third a MessagesPagedListHolder from a paging factory over a threads factory. One
 * ThreadUiMapper_Factory instance is shared by all three, and appComponent.workerFactoryProvider
 * feeds each of them. inject adds the activity's main view model and the app's context provider.
 */
package app.di5;

import androidx.lifecycle.ViewModel;
import threads.ThreadsProvider_Factory;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment;
import dagger.android.AndroidInjector;
import app.attachments.repository.ProviderFactory;
import app.main.MainActivityViewModel;
import app.messages.thread.ThreadUiMapper_Factory;
import app.messages.thread.MessagesPagedListHolder;
import app.messages.thread.MessagesThreadMembersViewModel;
import app.messages.thread.MessagesThreadViewModel;
import app.messages.thread.MessagesThreadViewModelFactory_Factory;
import paging.PagingProvider_Factory;
import provider.Provider;
import scope.DoubleCheck;
import sockets.SocketHandler_Factory;
import app.ui.ToggleViewModel;
import util.MapBuilder;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class MessagesThreadMembersSubcomponentImpl implements AndroidInjector {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public Provider<ViewModel> membersViewModelProvider;

    public Provider<ViewModel> membersProvider;

    public Provider<ViewModel> membersSearchProvider;

    public MessagesThreadMembersSubcomponentImpl(
        AppComponent appComponent,
        ActivityComponent activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // This local and searchProviderFactory below are plain factories, neither wrapped nor
        // stored; only the MessagesThreadViewModel binding receives them.
        ProviderFactory fileProviderFactory =
            ProviderFactory.create(appComponent.fragmentFactoryProvider);
        // A single shared instance, reused by the socket handler factory and by both bindings
        // after it.
        ThreadUiMapper_Factory membersMapper = ThreadUiMapper_Factory.Holder.INSTANCE;
        SocketHandler_Factory searchProviderFactory =
            new SocketHandler_Factory(membersMapper, appComponent.workerFactoryProvider, 1);
        this.membersViewModelProvider = DoubleCheck.provider(
            MessagesThreadViewModelFactory_Factory.create(
                appComponent.applicationHolderProvider,
                appComponent.threadProvider,
                appComponent.workerFactoryProvider,
                appComponent.workManagerProvider,
                fileProviderFactory,
                searchProviderFactory,
                appComponent.featureFlagProvider
            )
        );
        // Uses the fully qualified app.forms.ui.ProviderFactory because the imported
        // ProviderFactory from app.attachments.repository has the same simple name.
        this.membersProvider = DoubleCheck.provider(
            new app.forms.ui.ProviderFactory(
                appComponent.workerFactoryProvider,
                appComponent.threadProvider,
                membersMapper,
                1
            )
        );
        // Built from a ThreadsProvider_Factory over the worker factory and the shared mapper, then
        // wrapped by PagingProvider_Factory.
        this.membersSearchProvider =
            DoubleCheck.provider(
                new PagingProvider_Factory(
                    1,
                    new ThreadsProvider_Factory(
                        appComponent.workerFactoryProvider,
                        membersMapper,
                        4
                    )
                )
            );
    }

    @Override
    public void inject(Object arg0) {
        // A non-MessagesThreadMembersFragment argument throws ClassCastException here.
        BaseFragmentVM fragment = (MessagesThreadMembersFragment) arg0;
        // The size hint 5 matches the five puts that follow.
        Map map = MapBuilder.newLinkedHashMap(5);
        map.put(MainActivityViewModel.class, activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(MessagesThreadViewModel.class, membersViewModelProvider);
        map.put(MessagesThreadMembersViewModel.class, membersProvider);
        map.put(MessagesPagedListHolder.class, membersSearchProvider);
        // All five entries are present, so a read-only view is handed to the factory.
        Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(viewModels);
    }
}
