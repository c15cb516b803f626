package parsing;

import app.athletics.AthleticsScoresSourceFactory;
import app.directory2.DirectoryRepository;
import app.scores.ScoresScheduleRepository;
import app.staff.StaffDataSourceFactory;
import athletics.score.AthleticsMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Index-selected paging source factory built from a repository: 0 builds the athletics scores
 * source factory (with its mapper), 1 the staff directory source factory.
 */
public final class ParsingFactory implements Factory<Object> {
    private final Provider<?> repositoryProvider;
    private final Provider<?> parserProvider;
    private final int index;

    public ParsingFactory(Provider<?> repositoryProvider, Provider<?> parserProvider, int index) {
        this.repositoryProvider = repositoryProvider;
        this.parserProvider = parserProvider;
        this.index = index;
    }

    @Override
    public Object get() {
        // Only 0 and 1 are handled. Any other index throws IllegalArgumentException.
        switch (index) {
            case 0:
                // Index 0 needs a ScoresScheduleRepository and an AthleticsMapper provider, or
                // this throws ClassCastException.
                return new AthleticsScoresSourceFactory((ScoresScheduleRepository) repositoryProvider.get(), (AthleticsMapper) parserProvider.get());
            // For index 1, parserProvider is not called. The repository provider must give a
            // DirectoryRepository.
            case 1:
                // The staff source factory maps its items itself; it takes only the repository.
                return new StaffDataSourceFactory((DirectoryRepository) repositoryProvider.get());
            default:
                throw new IllegalArgumentException("ParsingFactory index " + index);
        }
    }
}
