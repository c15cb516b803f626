package remote;

import app.assessment.api.AssessmentApi;
import assessments.AssessmentMapper;
import assessments.AssessmentsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/** Index-selected rooms data binding; index 4: the assessments repository (API from the given client). */
public final class RemoteApiFactory implements Factory<Object> {
    private final Provider<?> retrofitProvider;
    private final Provider<?> source;
    private final int index;

    public RemoteApiFactory(Provider<?> retrofitProvider, Provider<?> source, int index) {
        this.retrofitProvider = retrofitProvider;
        this.source = source;
        this.index = index;
    }

    @Override
    public Object get() {
        // Index 3 needs a FormsRepositoryDeps and a FormMapper provider, or the casts throw.
        if (index == 3) {
            // The forms paging source factory: here the first input is the forms repository and
            // the second the forms mapper.
            return new app.forms.paging.FormsPagingSourceFactory(
                    (app.forms.submit.FormsRepositoryDeps) retrofitProvider.get(), (app.forms2.FormMapper) source.get());
        }
        // Only 3 and 4 are handled. Any other index throws IllegalArgumentException.
        if (index != 4) {
            throw new IllegalArgumentException("index " + index);
        }
        // For index 4 the first provider must give a Retrofit. create builds a new API proxy on
        // each call.
        AssessmentApi api = ((Retrofit) retrofitProvider.get()).create(AssessmentApi.class);
        // Each call builds a new repository, with a fresh get() from the mapper provider.
        return new AssessmentsRepository(api, (AssessmentMapper) source.get());
    }
}
