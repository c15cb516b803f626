/*
 * Wires two view models for a SubmissionHistoryFragment, SubmitAssignmentViewModel and
 * AssignmentSubmissionViewModel, and gives the fragment a four-entry ViewModelFactory. The
 * constructor makes one AssignmentPresenter and one DependencyProvider and shares both between the
 * two view model providers. The submit view model provider also receives many app-level providers
 * and a SubmissionRepositoryFactory. That factory is built on a ServiceProvider over the given
 * Pagination and the app's message data source.
 */
package app.di5;

import androidx.lifecycle.ViewModel;
import submissionmapping.SubmissionMapperFactory;
import attachments.AttachmentModel_Factory;
import app.attachments.repository.ProviderFactory;
import com.branelor.app.submit_assignment.SubmissionHistoryFragment;
import dagger.android.AndroidInjector;
import locale.AppLocale;
import app.main.MainActivityViewModel;
import util.MapBuilder;
import paging.Pagination;
import provider.ProviderHolder;
import submissiondata.SubmissionRepositoryFactory;
import repository.SubmitAssignmentApi;
import scope.ScopedProvider;
import app.di4.ServiceProvider;
import assignment.AssignmentPresenter;
import app.submitassignment.AssignmentSubmissionViewModel;
import app.submitassignment.DependencyProvider;
import submitassignment.AssignmentSubmissionViewModelFactory;
import app.submitassignment.SubmitAssignmentViewModel;
import submitassignment.SubmitAssignmentViewModelFactory;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;
import java.util.Collections;
import java.util.Map;

public final class SubmissionHistoryFragmentSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    /**
     * These two are plain objects, not wrapped by ScopedProvider; both view model providers hold
     * references to these same instances.
     */
    public AssignmentPresenter submissionPresenterFactory;
    public DependencyProvider submissionUseCaseFactory;
    public ProviderHolder<ViewModel> submissionViewModelProvider;
    public ProviderHolder<ViewModel> historyViewModelProvider;

    public SubmissionHistoryFragmentSubcomponent(AppComponent appComponent, ActivityComponent activityComponent, AppLocale appLocale, Pagination pagination) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // The lambda defers creating the SubmitAssignmentApi: messageDataSourceProvider is read
        // and create is called only when the lambda runs, and again each time it runs.
        this.submissionPresenterFactory = new AssignmentPresenter(() -> appComponent.messageDataSourceProvider.get().create(SubmitAssignmentApi.class));
        this.submissionUseCaseFactory = new DependencyProvider(0, AttachmentModel_Factory.InstanceHolder.INSTANCE);
        // The repository factory is built inline here, so this pagination reaches only the submit
        // view model, not the history one.
        this.submissionViewModelProvider = ScopedProvider.of(SubmitAssignmentViewModelFactory.create(appComponent.applicationHolder, appComponent.repositoryProvider, submissionPresenterFactory, appComponent.workManagerProvider, appComponent.workerFactoryProvider, appComponent.threadProvider, submissionUseCaseFactory, ProviderFactory.create(appComponent.authorizedServiceFactory), new SubmissionRepositoryFactory(new ServiceProvider(pagination, appComponent.messageDataSourceProvider, 0), SubmissionMapperFactory.InstanceHolder.INSTANCE, 0)));
        // Must follow the two fields above, which it reads; if they were set later, they would be
        // passed as null.
        this.historyViewModelProvider = ScopedProvider.of(new AssignmentSubmissionViewModelFactory(submissionPresenterFactory, submissionUseCaseFactory, 0));
    }

    @Override 
    public final void inject(Object instance) {
        injectViewModelFactory((SubmissionHistoryFragment) instance);
    }

    private SubmissionHistoryFragment injectViewModelFactory(SubmissionHistoryFragment instance) {
        // The capacity of 4 matches the four keys put below.
        Map map = MapBuilder.withCapacity(4);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(SubmitAssignmentViewModel.class, submissionViewModelProvider);
        map.put(AssignmentSubmissionViewModel.class, historyViewModelProvider);
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        instance.viewModelFactory = new ViewModelFactory(viewModelProviders);
        return instance;
    }
}
