package submission;

import app.network.ApiService;
import dagger.internal.Factory;
import javax.inject.Provider;
import oa.FormsRepository;

/**
 * Index-selected repository binding of two inputs; index 0: the forms repository (first: the forms
 * mapper, which the repository does not need; second: the forms ApiService).
 */
public final class SubmissionPresenterFactory implements Factory<Object> {
    private final Provider<?> first;
    private final Provider<?> second;
    private final int index;

    public SubmissionPresenterFactory(Provider<?> first, Provider<?> second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public Object get() {
        if (index == 0) {
            // Only the ApiService from second goes to the repository.
            return new FormsRepository((ApiService) second.get());
        }
        // Any index other than 0 throws, and the message names the index.
        throw new IllegalArgumentException("index " + index);
    }
}
