/*
 * Builds an AssignmentsRepository, only for index 0, by wrapping a RemoteSource around the
 * AssignmentApi and the attachment mapper from the two providers.
 */
package submissiondata;

import api.assignments.AssignmentApi;
import app.assignment.AttachmentMapper;
import app.assignments.AssignmentsRepository;
import app.remote.RemoteSource;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Index-selected assignment binding; index 0: the assignments repository over the AssignmentApi. */
public final class SubmissionRepositoryFactory implements Factory<Object> {
    private final Provider<?> apiProvider;
    private final Provider<?> mapperProvider;
    private final int index;

    public SubmissionRepositoryFactory(Provider<?> apiProvider, Provider<?> mapperProvider, int index) {
        this.apiProvider = apiProvider;
        this.mapperProvider = mapperProvider;
        this.index = index;
    }

    @Override
    public Object get() {
        // Any other index throws IllegalArgumentException with the index in its message.
        if (index != 0) {
            throw new IllegalArgumentException("index " + index);
        }
        // A new RemoteSource and repository are made on every get; sharing one instance is up to
        // how this factory is scoped.
        return new AssignmentsRepository(new RemoteSource((AssignmentApi) apiProvider.get(), (AttachmentMapper) mapperProvider.get()));
    }
}
