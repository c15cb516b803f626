/*
 * Dagger factory that creates the ScoresScheduleApi from the Retrofit instance its provider
 * supplies.
 */
package athletics;

import app.scores.ScoresScheduleApi;
import common.AthleticsUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;
import util.BooleanUtils;

/** Creates the athletics scores schedule API from the school content Retrofit client (selector 1). */
public final class AthleticsModule_ProvideScheduleApiFactory implements Factory<ScoresScheduleApi> {
    private final AthleticsUtils module;
    private final Provider<?> retrofitProvider;
    private final int index;

    public AthleticsModule_ProvideScheduleApiFactory(AthleticsUtils module, Provider<?> retrofitProvider, int index) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.index = index;
    }

    @Override
    public ScoresScheduleApi get() {
        // Retrofit makes a new proxy for the interface on every call; that proxy goes through
        // BooleanUtils.trackInstance, and callers get what trackInstance returns.
        return BooleanUtils.trackInstance(((Retrofit) retrofitProvider.get()).create(ScoresScheduleApi.class));
    }
}
