/*
 * Creates a view-assignment fragment subcomponent for a fragment key, giving each one a new
 * ServiceModule and a new SubmissionModule along with the held app and activity components.
 */
package app.di5;

import com.branelor.app.submit_assignment.ViewAssignmentFragment;

import dagger.android.AndroidInjector;
import servicemodule.ServiceModule;
import submissionmodule.SubmissionModule;

public final class ViewAssignmentFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ActivityComponent parentComponent;

    public ViewAssignmentFragmentSubcomponentFactory(final AppComponent component, final ActivityComponent parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;

    }

    @Override
    public final AndroidInjector create(Object key) {
        ViewAssignmentFragment fragment = (ViewAssignmentFragment) key;
        // getClass() rejects a null key with NullPointerException; a key of another type has
        // already failed the cast.
        fragment.getClass();
        return new ViewAssignmentFragmentSubcomponent(component, parentComponent, new ServiceModule(), new SubmissionModule());
    }
}
