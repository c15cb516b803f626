/*
 * Builds an AssignmentSubmissionViewModel on each get() call from the repository and mapper
 * providers, cast to the constructor's types. The index given at construction must be 0, or every
 * get() fails.
 */
package submitassignment;

import androidx.lifecycle.ViewModel;
import app.submitassignment.AssignmentMapper;
import app.submitassignment.AssignmentSubmissionViewModel;
import repository.SubmitAssignmentRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Index-selected; index 0: the submission history view model from the repository and mapper. */
public final class AssignmentSubmissionViewModelFactory implements Factory<ViewModel> {
    private final Provider<?> repositoryProvider;
    private final Provider<?> mapperProvider;
    private final int index;

    public AssignmentSubmissionViewModelFactory(Provider<?> repositoryProvider, Provider<?> mapperProvider, int index) {
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.index = index;
    }

    @Override
    public ViewModel get() {
        // Any index other than 0 throws here, before either provider is read, so a wrong index
        // builds no dependencies.
        if (index != 0) {
            throw new IllegalArgumentException("index " + index);
        }
        return new AssignmentSubmissionViewModel((SubmitAssignmentRepository) repositoryProvider.get(),
                (AssignmentMapper) mapperProvider.get());
    }
}
