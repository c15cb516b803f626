package app.di5;

import com.branelor.app.submit_assignment.ViewAssignmentFragment;

import androidx.lifecycle.ViewModel;
import assignment.AssignmentPresenter;
import assignmentmapping.AssignmentMapperFactory;
import classworkdata.ClassworkPresenterFactory;
import classworkmapping.ClassworkMapperFactory;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import app.main.MainActivityViewModel;
import network.RestClient;
import servicemodule.ServiceModule;
import submissionapi.SubmissionApiFactory;
import submissiondata.SubmissionRepositoryFactory;
import submissionmapping.SubmissionMapperFactory;
import submissionmodule.SubmissionModule;
import app.submitassignment.AssignmentSubmissionViewModel;
import submitassignment.AssignmentSubmissionViewModelFactory;
import submitassignment.SubmissionPresenter;
import app.submitassignment.SubmitAssignmentViewModel;
import submitassignment.SubmitAssignmentViewModelFactory;
import support.SharedModule;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Wires the two view models for ViewAssignmentFragment; both share the assignment and submission
 * presenters built here.
 */
public final class ViewAssignmentFragmentSubcomponent implements AndroidInjector {
    public final AppComponent component;
    public final ActivityComponent parentComponent;
    public AssignmentPresenter assignmentPresenter;
    public SubmissionPresenter submissionPresenter;
    public javax.inject.Provider<ViewModel> viewModelProvider;
    public javax.inject.Provider<ViewModel> secondViewModelProvider;

    public ViewAssignmentFragmentSubcomponent(final AppComponent component, final ActivityComponent parentComponent, final ServiceModule assignmentPresenterFactory, final SubmissionModule submissionPresenterFactory) {
        this.component = component;
        this.parentComponent = parentComponent;

        javax.inject.Provider<RestClient> localDataSource = component.messageDataSourceProvider;
        // The assignment source reads from the same messageDataSourceProvider that the submission
        // API uses below.
        ServiceFactory assignmentSource = new ServiceFactory(assignmentPresenterFactory, localDataSource, 3);
        AssignmentMapperFactory roomsLocalApi = AssignmentMapperFactory.InstanceHolder.INSTANCE;
        // Stored in a field so that both view-model factories receive the same presenter object.
        this.assignmentPresenter = new AssignmentPresenter(assignmentSource, roomsLocalApi, 1);

        ClassworkMapperFactory localDataSource1 = ClassworkMapperFactory.InstanceHolder.INSTANCE;
        this.submissionPresenter = new SubmissionPresenter(0, localDataSource1);

        ClassworkPresenterFactory providerFactory = ClassworkPresenterFactory.create(component.navigationProvider);
        javax.inject.Provider<RestClient> messageDataSource = component.messageDataSourceProvider;
        SubmissionApiFactory assignmentSubmissionAction = new SubmissionApiFactory(submissionPresenterFactory, messageDataSource, 0);
        SubmissionMapperFactory repository = SubmissionMapperFactory.InstanceHolder.INSTANCE;
        SubmissionRepositoryFactory viewModelFactory = new SubmissionRepositoryFactory(assignmentSubmissionAction, repository, 0);
        // The argument order must match the factory's parameter order; several of these arguments
        // have the same provider type, so a swap could still compile.
        this.viewModelProvider = DoubleCheck.provider(SubmitAssignmentViewModelFactory.create(component.localDataSourceProvider, component.repositoryProvider, this.assignmentPresenter, component.workManagerProvider, component.workerFactoryProvider, component.threadProvider, this.submissionPresenter, providerFactory, viewModelFactory));
        AssignmentPresenter assignmentPresenter2 = this.assignmentPresenter;
        SubmissionPresenter submissionPresenter1 = this.submissionPresenter;
        // Uses the same presenters as the first view model, so both view models share those
        // presenter objects.
        secondViewModelProvider = DoubleCheck.provider(new AssignmentSubmissionViewModelFactory(assignmentPresenter2, submissionPresenter1, 0));
    }

    @Override
    public final void inject(Object injected) {
        ViewAssignmentFragment menuFragment = (ViewAssignmentFragment) injected;
        // Sized for the four view-model bindings put below.
        Map map = SharedModule.newMap(4);
        map.put(MainActivityViewModel.class, parentComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, component.contextProvider);
        map.put(SubmitAssignmentViewModel.class, viewModelProvider);
        map.put(AssignmentSubmissionViewModel.class, secondViewModelProvider);
        Map viewModelMap;
        viewModelMap = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        menuFragment.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
