/*
 * Injector for GradedAssessmentFragment. The constructor builds the view model provider from the
 * application holder and a RemoteApiFactory over the activity's apiServiceProvider and the
 * assessment mapper. inject hands the fragment a ViewModelFactory holding that provider, the main
 * view model provider and the toggle provider.
 */
package app.di5;

import assessments.AssessmentMapper_Factory;
import assessment.graded.GradedAssessmentViewModel;
import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment;
import dagger.android.AndroidInjector;
import gradedassessment.GradedAssessmentProvider;
import app.main.MainActivityViewModel;
import util.MapBuilder;
import provider.ProviderHolder;
import remote.RemoteApiFactory;
import scope.ScopedProvider;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;
import java.util.Collections;
import java.util.Map;

/**
 * The graded assessment's injector: its view model reads the student's results through the
 * activity-level API service.
 */
public final class GradedAssessmentFragmentSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public ProviderHolder<GradedAssessmentViewModel> gradedAssessmentViewModelProvider;

    public GradedAssessmentFragmentSubcomponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // activityComponent.apiServiceProvider is the app component's authorizedApiClientProvider,
        // so the results are requested through the authorized client. The remaining arguments are
        // passed through as given.
        this.gradedAssessmentViewModelProvider = ScopedProvider.of(new GradedAssessmentProvider(appComponent.applicationHolder, new RemoteApiFactory(activityComponent.apiServiceProvider, AssessmentMapper_Factory.InstanceHolder.INSTANCE, 4), null, 0));
    }

    @Override 
    public final void inject(Object instance) {
        // The helper's return value, the same fragment, is not used here.
        injectViewModelFactory((GradedAssessmentFragment) instance);
    }

    private GradedAssessmentFragment injectViewModelFactory(GradedAssessmentFragment instance) {
        Map map = MapBuilder.withCapacity(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(GradedAssessmentViewModel.class, gradedAssessmentViewModelProvider);
        // Three entries are put above, so the factory receives the unmodifiable view of this map.
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        instance.viewModelFactory = new ViewModelFactory(viewModelProviders);
        return instance;
    }
}
