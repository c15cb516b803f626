/*
 * Checks that the seed is a non-null SubmissionHistoryFragment, then builds a new subcomponent
 * from the stored app and activity components with a fresh AppLocale and a fresh Pagination.
 */
package app.di5;

import com.branelor.app.submit_assignment.SubmissionHistoryFragment;
import dagger.android.AndroidInjector;
import locale.AppLocale;
import paging.Pagination;

public final class SubmissionHistoryFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public SubmissionHistoryFragmentSubcomponentFactory(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override 
    public final AndroidInjector create(Object seedInstance) {
        // Null check on the seed instance
        ((SubmissionHistoryFragment) seedInstance).getClass();
        // Both new objects belong to this subcomponent alone, so separate fragment injections do
        // not share pagination.
        return new SubmissionHistoryFragmentSubcomponent(appComponent, activityComponent, new AppLocale(), new Pagination());
    }
}
