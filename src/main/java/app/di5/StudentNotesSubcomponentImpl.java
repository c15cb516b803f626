/*
 * Injects a StudentNotesFragment with a view-model factory. The constructor builds a chain in
 * which each step reads the field set before it. First comes a BehaviorApi from the Pagination
 * argument and the app's message data source, then a RoomsRemoteApi on top. Next are three use
 * cases sharing that RoomsRemoteApi, and last a BehaviorViewModel from the use cases and three
 * app-level providers. Every link is wrapped by DoubleCheck.provider, and of these fields inject
 * reads only the final one.
 */
package app.di5;

import app.behaviors.BehaviorApi;
import app.behavior.ui.BehaviorViewModel;
import behavior.BehaviorViewModelFactory;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.pbis.behavior.StudentNotesFragment;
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

public final class StudentNotesSubcomponentImpl implements AndroidInjector {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public Provider<BehaviorApi> behaviorApiProvider;

    public Provider<RoomsRemoteApi> roomsRemoteApiProvider;

    public Provider<ClassRewardsUseCase> classRewardsUseCaseProvider;

    public Provider<StudentNotesUseCase> studentNotesUseCaseProvider;

    public Provider<StudentOverviewUseCase> studentOverviewUseCaseProvider;

    public Provider<BehaviorViewModel> notesViewModelProvider;

    public StudentNotesSubcomponentImpl(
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
        // Reads behaviorApiProvider; moving this above that assignment would pass null.
        this.roomsRemoteApiProvider =
            DoubleCheck.provider(new ApiProvider(2, behaviorApiProvider));
        // The three use-case bindings take the same roomsRemoteApiProvider, so they share one
        // wrapped RoomsRemoteApi binding.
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
        // Last in order because it takes all three use-case fields together with the app's
        // repository, work-manager and thread providers.
        this.notesViewModelProvider = DoubleCheck.provider(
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
        // A non-StudentNotesFragment argument throws ClassCastException.
        BaseFragmentVM fragment = (StudentNotesFragment) arg0;
        // The size hint 3 matches the three puts below.
        Map map = MapBuilder.newLinkedHashMap(3);
        map.put(MainActivityViewModel.class, activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(BehaviorViewModel.class, notesViewModelProvider);
        // The map holds three entries, so the fragment receives a read-only view rather than the
        // empty map.
        Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(viewModels);
    }
}
