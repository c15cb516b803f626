package scoring;

import athletics.score.AthleticsMapper;
import dagger.internal.Factory;

/** Provides the athletics scores mapper handed to the scores paging source factory. */
public final class AthleticsScoreModule_ProvideAthleticsScoresParserFactory implements Factory<AthleticsMapper> {
    @Override
    public AthleticsMapper get() {
        // Each get makes a new mapper. Nothing is cached here.
        return new AthleticsMapper();
    }

    /**
     * A single shared factory, made when Holder is first used.
     */
    public static final class Holder {
        public static final AthleticsScoreModule_ProvideAthleticsScoresParserFactory INSTANCE = new AthleticsScoreModule_ProvideAthleticsScoresParserFactory();
    }
}
