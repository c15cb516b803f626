/*
 * Provides one screen-specific view model, SubmitAssessmentViewModel, and registers it in the
 * ViewModelFactory set on a SubmitAssessmentFragment, next to the activity's MainActivityViewModel
 * and the app's ToggleViewModel providers. Its provider is built in a single expression from the
 * application holder, the submit-assessment mapper, and a RemoteApiFactory over the activity's
 * apiServiceProvider and the assessment mapper.
 */
package app.di5;

import assessments.AssessmentMapper_Factory;
import assessmentsubmit.SubmitAssessmentMapper_Factory;
import app.assessments.submit.SubmitAssessmentViewModel;
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment;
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

public final class SubmitAssessmentFragmentSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public ProviderHolder<SubmitAssessmentViewModel> submitAssessmentViewModelProvider;

    public SubmitAssessmentFragmentSubcomponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Unlike the other subcomponents here, this one takes no extra constructor argument and
        // draws its API from the activity component rather than the app component.
        this.submitAssessmentViewModelProvider = ScopedProvider.of(new GradedAssessmentProvider(appComponent.applicationHolder, new RemoteApiFactory(activityComponent.apiServiceProvider, AssessmentMapper_Factory.InstanceHolder.INSTANCE, 4), SubmitAssessmentMapper_Factory.InstanceHolder.INSTANCE, 1));
    }

    @Override 
    public final void inject(Object instance) {
        // Other types throw ClassCastException; null fails with NullPointerException when the
        // field is assigned.
        injectViewModelFactory((SubmitAssessmentFragment) instance);
    }

    private SubmitAssessmentFragment injectViewModelFactory(SubmitAssessmentFragment instance) {
        Map map = MapBuilder.withCapacity(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(SubmitAssessmentViewModel.class, submitAssessmentViewModelProvider);
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        instance.viewModelFactory = new ViewModelFactory(viewModelProviders);
        return instance;
    }
}
