package sources;

import android.app.Application;
import app.schools.SchoolStrings;
import app.feeds.api.FeedsApi;
import retrofit2.Retrofit;
import util.BooleanUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the schools menu's strings from the application (index 1), or the combined feed's API from the Retrofit client (index 0). */
public final class SourceFactory implements Factory<Object> {
    private final Object module;
    private final Provider<?> source;
    private final int index;

    public SourceFactory(Object module, Provider<?> source, int index) {
        this.module = module;
        this.source = source;
        this.index = index;
    }

    @Override
    public Object get() {
        // Index 0 reads the provider as a Retrofit client. Every other index, not only 1, reads it
        // as the Application and gives the strings.
        if (index == 0) {
            return BooleanUtils.trackInstance(((Retrofit) source.get()).create(FeedsApi.class));
        }
        return new SchoolStrings((Application) source.get());
    }
}
