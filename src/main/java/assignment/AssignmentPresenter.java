/*
 * Dagger factory that builds a SubmitAssignmentRepository over the SubmitAssignmentApi its
 * provider supplies.
 */
package assignment;

import dagger.internal.Factory;
import javax.inject.Provider;
import repository.SubmitAssignmentApi;
import repository.SubmitAssignmentRepository;

/** Makes the submission repository (turn in, histories) over the rooms SubmitAssignmentApi. */
public final class AssignmentPresenter implements Factory<SubmitAssignmentRepository> {
    private final Provider<?> apiProvider;

    public AssignmentPresenter(Provider<?> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public SubmitAssignmentRepository get() {
        // The untyped provider's value is cast here, so a provider of another type fails with
        // ClassCastException on get(); each call makes a new repository.
        return new SubmitAssignmentRepository((SubmitAssignmentApi) apiProvider.get());
    }
}
