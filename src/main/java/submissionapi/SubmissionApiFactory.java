/*
 * Creates the Retrofit implementation of AssignmentApi from the client supplied by the provider,
 * and only for index 0.
 */
package submissionapi;

import api.assignments.AssignmentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/** Index-selected rooms API binding; index 0: the AssignmentApi from the given Retrofit client. */
public final class SubmissionApiFactory implements Factory<Object> {
    private final Object module;
    private final Provider<?> retrofitProvider;
    private final int index;

    public SubmissionApiFactory(Object module, Provider<?> retrofitProvider, int index) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.index = index;
    }

    @Override
    public Object get() {
        // Any other index throws IllegalArgumentException naming it, for example "index 1".
        if (index != 0) {
            throw new IllegalArgumentException("index " + index);
        }
        // Each get calls create again on the provider's client, and the null check throws if
        // create ever yields null.
        return Preconditions.checkNotNullFromProvides(((Retrofit) retrofitProvider.get()).create(AssignmentApi.class));
    }
}
