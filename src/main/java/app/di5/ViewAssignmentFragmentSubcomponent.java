/*
 * Wires the assignment-viewing and submission graph and injects a fragment's view-model factory.
 * The constructor first builds two shared presenters: an AssignmentPresenter over a lazily created
 * SubmitAssignmentApi, and a DependencyProvider over a singleton attachment model. It then builds
 * a submission repository chain from the passed SubmissionModule and Retrofit. Both cached
 * view-model providers are created from these same presenter objects. inject maps four view-model
 * providers by class: main, toggle, submit-assignment and assignment-submission.
 */
package app.di5;

import com.branelor.core_ui.BaseFragmentVM;

import androidx.lifecycle.ViewModel;
import assignment.AssignmentPresenter;
import app.attachments.repository.ProviderFactory;
import attachments.AttachmentModel_Factory;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import app.main.MainActivityViewModel;
import retrofit2.Retrofit;
import repository.SubmitAssignmentApi;
import servicemodule.ServiceModule;
import submissionapi.SubmissionApiFactory;
import submissiondata.SubmissionRepositoryFactory;
import submissionmapping.SubmissionMapperFactory;
import submissionmodule.SubmissionModule;
import app.submitassignment.AssignmentSubmissionViewModel;
import submitassignment.AssignmentSubmissionViewModelFactory;
import app.submitassignment.DependencyProvider;
import app.submitassignment.SubmitAssignmentViewModel;
import submitassignment.SubmitAssignmentViewModelFactory;
import support.SharedModule;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class ViewAssignmentFragmentSubcomponent implements AndroidInjector {
    public final AppComponent component;
    public final ActivityComponent parentComponent;
    /**
     * Built once and passed to both view-model factories, so they share this presenter.
     */
    public AssignmentPresenter assignmentPresenter;
    public DependencyProvider submissionPresenter;
    public javax.inject.Provider<ViewModel> viewModelProvider;
    public javax.inject.Provider<ViewModel> secondViewModelProvider;

    public ViewAssignmentFragmentSubcomponent(final AppComponent component, final ActivityComponent parentComponent, final ServiceModule assignmentPresenterFactory, final SubmissionModule submissionPresenterFactory) {
        this.component = component;
        this.parentComponent = parentComponent;

        javax.inject.Provider<Retrofit> localDataSource = component.messageDataSourceProvider;
        // Each get calls the component's Retrofit provider and creates the API anew; this lambda
        // adds no caching.
        javax.inject.Provider<SubmitAssignmentApi> assignmentSource = () -> localDataSource.get().create(SubmitAssignmentApi.class);
        this.assignmentPresenter = new AssignmentPresenter(assignmentSource);

        AttachmentModel_Factory localDataSource1 = AttachmentModel_Factory.InstanceHolder.INSTANCE;
        // The 0 is passed through as given; this object is also shared by both view models.
        this.submissionPresenter = new DependencyProvider(0, localDataSource1);

        // Wraps the component's authorized service factory for the submit view model.
        ProviderFactory providerFactory = ProviderFactory.create(component.authorizedServiceFactory);
        javax.inject.Provider<Retrofit> messageDataSource = component.messageDataSourceProvider;
        SubmissionApiFactory assignmentSubmissionAction = new SubmissionApiFactory(submissionPresenterFactory, messageDataSource, 0);
        SubmissionMapperFactory repository = SubmissionMapperFactory.InstanceHolder.INSTANCE;
        // Uncached chain: the SubmissionApiFactory takes the passed module and Retrofit with
        // selector 0, then the repository factory combines it with a singleton mapper.
        SubmissionRepositoryFactory viewModelFactory = new SubmissionRepositoryFactory(assignmentSubmissionAction, repository, 0);
        // Must run after assignmentPresenter and submissionPresenter are set, since it reads both
        // fields; DoubleCheck makes get return one cached submit view model.
        this.viewModelProvider = DoubleCheck.provider(SubmitAssignmentViewModelFactory.create(component.localDataSourceProvider, component.repositoryProvider, this.assignmentPresenter, component.workManagerProvider, component.workerFactoryProvider, component.threadProvider, this.submissionPresenter, providerFactory, viewModelFactory));
        AssignmentPresenter assignmentPresenter2 = this.assignmentPresenter;
        DependencyProvider submissionPresenter1 = this.submissionPresenter;
        // Reads the same two presenter fields through locals, so this view model shares their
        // instances with the one above.
        secondViewModelProvider = DoubleCheck.provider(new AssignmentSubmissionViewModelFactory(assignmentPresenter2, submissionPresenter1, 0));
    }

    @Override
    public final void inject(Object injected) {
        // The cast is to BaseFragmentVM, so any such fragment is accepted, and other types fail
        // with ClassCastException.
        BaseFragmentVM menuFragment = (BaseFragmentVM) injected;
        // Four entries follow, one more than the other fragment injectors add.
        Map map = SharedModule.newMap(4);
        map.put(MainActivityViewModel.class, parentComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, component.contextProvider);
        map.put(SubmitAssignmentViewModel.class, viewModelProvider);
        map.put(AssignmentSubmissionViewModel.class, secondViewModelProvider);
        Map viewModelMap;
        // The map holds four entries, so the unmodifiable view is the branch taken.
        viewModelMap = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        menuFragment.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
