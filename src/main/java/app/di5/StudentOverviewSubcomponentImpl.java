/*
 * Injects a StudentOverviewFragment with a view-model factory. Its constructor fills six provider
 * fields in order, each wrapped by DoubleCheck.provider. They are a BehaviorApi from the
 * Pagination argument and the app's message data source, a RoomsRemoteApi over it, three use cases
 * over that RoomsRemoteApi, and a BehaviorViewModel over the use cases plus the app's repository,
 * work-manager and thread providers. inject reads the last field, so it relies on construction
 * having finished.
 */
package app.di5;

import app.behaviors.BehaviorApi;
import app.behavior.ui.BehaviorViewModel;
import behavior.BehaviorViewModelFactory;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.pbis.behavior.StudentOverviewFragment;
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

public final class StudentOverviewSubcomponentImpl implements AndroidInjector {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public Provider<BehaviorApi> behaviorApiProvider;

    public Provider<RoomsRemoteApi> roomsRemoteApiProvider;

    public Provider<ClassRewardsUseCase> classRewardsUseCaseProvider;

    public Provider<StudentNotesUseCase> studentNotesUseCaseProvider;

    public Provider<StudentOverviewUseCase> studentOverviewUseCaseProvider;

    public Provider<BehaviorViewModel> overviewViewModelProvider;

    public StudentOverviewSubcomponentImpl(
        AppComponent appComponent,
        ActivityComponent activityComponent,
        Pagination pagination
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // First in the chain; every later binding here depends on it through
        // roomsRemoteApiProvider.
        this.behaviorApiProvider = DoubleCheck.provider(
            new ServiceProvider(
                pagination,
                appComponent.messageDataSourceProvider,
                1
            )
        );
        // Must follow behaviorApiProvider's assignment; placed earlier it would receive null.
        this.roomsRemoteApiProvider =
            DoubleCheck.provider(new ApiProvider(2, behaviorApiProvider));
        // These three use cases all read the one roomsRemoteApiProvider, so they share its wrapped
        // binding.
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
        // Built last since it needs all three use-case fields set.
        this.overviewViewModelProvider = DoubleCheck.provider(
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
        // Throws ClassCastException unless arg0 is a StudentOverviewFragment.
        BaseFragmentVM fragment = (StudentOverviewFragment) arg0;
        Map map = MapBuilder.newLinkedHashMap(3);
        map.put(MainActivityViewModel.class, activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(BehaviorViewModel.class, overviewViewModelProvider);
        // Three entries are present, so a read-only view is passed to the factory.
        Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(viewModels);
    }
}
