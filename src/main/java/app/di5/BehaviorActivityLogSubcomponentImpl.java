/*
 * Injects a BehaviorActivityLogFragment with a view-model factory. The constructor chains bindings
 * in order: a BehaviorApi from the Pagination and the app's message data source, then a
 * RoomsRemoteApi built on it, then three use cases each built on that RoomsRemoteApi, and finally
 * a BehaviorViewModel built from those use cases and three app-level providers. Each link is
 * wrapped by DoubleCheck.provider and stored in a field. Of these fields, inject reads only the
 * last, so every call sees the same chain.
 */
package app.di5;

import app.behaviors.BehaviorApi;
import app.behavior.ui.BehaviorViewModel;
import behavior.BehaviorViewModelFactory;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.pbis.behavior.BehaviorActivityLogFragment;
import dagger.android.AndroidInjector;
import app.submitassignment.DependencyProvider;
import app.main.MainActivityViewModel;
import paging.Pagination;
import apis.ApiProvider;
import provider.Provider;
import app.rooms.remote.RoomsRemoteApi;
import scope.DoubleCheck;
import app.di4.ServiceProvider;
import usecases.UseCaseProvider;
import app.ui.ToggleViewModel;
import app.pbis.usecases.ClassRewardsUseCase;
import app.pbis.usecases.StudentNotesUseCase;
import app.pbis.usecases.StudentOverviewUseCase;
import util.MapBuilder;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class BehaviorActivityLogSubcomponentImpl implements AndroidInjector {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public Provider<BehaviorApi> behaviorApiProvider;

    public Provider<RoomsRemoteApi> roomsRemoteApiProvider;

    public Provider<ClassRewardsUseCase> classRewardsUseCaseProvider;

    public Provider<StudentNotesUseCase> studentNotesUseCaseProvider;

    public Provider<StudentOverviewUseCase> studentOverviewUseCaseProvider;

    public Provider<BehaviorViewModel> logEntriesProvider;

    public BehaviorActivityLogSubcomponentImpl(
        AppComponent appComponent,
        ActivityComponent activityComponent,
        Pagination pagination
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.behaviorApiProvider = DoubleCheck.provider(
            new ServiceProvider(
                pagination,
                appComponent.messageDataSourceProvider,
                1
            )
        );
        // Must come after behaviorApiProvider is set, since that field is read here; reordering
        // would pass null.
        this.roomsRemoteApiProvider =
            DoubleCheck.provider(new ApiProvider(2, behaviorApiProvider));
        // The three use-case bindings all take the one roomsRemoteApiProvider, so they draw on the
        // same wrapped RoomsRemoteApi binding.
        this.classRewardsUseCaseProvider =
            DoubleCheck.provider(new DependencyProvider(1, roomsRemoteApiProvider));
        this.studentNotesUseCaseProvider =
            DoubleCheck.provider(
                new UseCaseProvider(
                    roomsRemoteApiProvider,
                    1
                )
            );
        this.studentOverviewUseCaseProvider =
            DoubleCheck.provider(new ConstantOrDelegateProvider(1, roomsRemoteApiProvider));
        // Built last because it reads all three use-case fields above; its other three inputs come
        // from the app component.
        this.logEntriesProvider = DoubleCheck.provider(
            BehaviorViewModelFactory.create(
                appComponent.repositoryProvider,
                appComponent.workManagerProvider,
                appComponent.threadProvider,
                classRewardsUseCaseProvider,
                studentNotesUseCaseProvider,
                studentOverviewUseCaseProvider
            )
        );
    }

    @Override
    public void inject(Object arg0) {
        // Throws ClassCastException for any other fragment type; the factory is stored through the
        // BaseFragmentVM type.
        BaseFragmentVM fragment = (BehaviorActivityLogFragment) arg0;
        Map map = MapBuilder.newLinkedHashMap(3);
        map.put(MainActivityViewModel.class, activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(BehaviorViewModel.class, logEntriesProvider);
        // Three entries are present, so the fragment receives a read-only view over them.
        Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(viewModels);
    }
}
