/*
 * Gives the injector for an AssignmentMessageThreadWorker, built from the application component
 * alone after checking the seed's type.
 */
package app.di5;

import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class AssignmentMessageThreadWorkerSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public AssignmentMessageThreadWorkerSubcomponentFactory(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(final Object seed) {
        // The cast throws for any other type and requireNonNull throws on null; the seed itself is
        // not kept.
        Objects.requireNonNull((AssignmentMessageThreadWorker) seed);
        return new AssignmentMessageThreadMembersInjector(appComponent);
    }
}
