/*
 * Dagger factory that builds a new ScoresScheduleRepository on each get(). It casts its two
 * untyped providers to the scores API and to the AppLegacyBase the repository takes.
 */
package repository;

import app.legacy.base.AppLegacyBase;
import app.scores.ScoresScheduleApi;
import app.scores.ScoresScheduleRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds the athletics scores schedule repository from its API and mapper (selector 1). */
public final class AthleticsModule_ProvideScheduleRepositoryFactory implements Factory<ScoresScheduleRepository> {
    private final Provider<?> apiProvider;
    private final Provider<?> mapperProvider;
    private final int index;

    public AthleticsModule_ProvideScheduleRepositoryFactory(Provider<?> apiProvider, Provider<?> mapperProvider, int index) {
        this.apiProvider = apiProvider;
        this.mapperProvider = mapperProvider;
        this.index = index;
    }

    @Override
    public ScoresScheduleRepository get() {
        // If either provider holds another type, the cast fails here with a ClassCastException.
        return new ScoresScheduleRepository((ScoresScheduleApi) apiProvider.get(), (AppLegacyBase) mapperProvider.get());
    }
}
