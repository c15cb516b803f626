/*
 * Checks that the seed is a non-null SubmitAssessmentFragment, then returns a new subcomponent
 * holding only the stored app and activity components.
 */
package app.di5;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment;
import dagger.android.AndroidInjector;

public final class SubmitAssessmentFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public SubmitAssessmentFragmentSubcomponentFactory(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override 
    public final AndroidInjector create(Object seedInstance) {
        // Null check on the seed instance
        ((SubmitAssessmentFragment) seedInstance).getClass();
        // No per-subcomponent object is created here, and the seed fragment itself is not handed
        // to the subcomponent.
        return new SubmitAssessmentFragmentSubcomponent(appComponent, activityComponent);
    }
}
