/*
 * Dagger factory that builds a new StreamsViewModel on each get. It casts the values of five
 * loosely typed providers, for authentication, stream paging, classes, stream data and badges,
 * into the constructor's parameter types.
 */
package stream;

import app.auth.repository.AuthRepository;
import app.badges.BadgesNotifier;
import app.classes.ClassesRepository;
import app.stream.StreamsViewModel;
import app.streams.data.StreamRepository;
import app.streams.pagination.StreamsDataSourceFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the class stream's view model. */
public final class StreamsViewModelProvider implements Factory<StreamsViewModel> {
    /**
     * These are queried only in get, so a wrong binding shows up as a ClassCastException on the
     * first view model built.
     */
    private final Provider<?> authRepository;
    private final Provider<?> dataSourceFactory;
    private final Provider<?> classesRepository;
    private final Provider<?> streamRepository;
    private final Provider<?> badgesNotifier;

    public StreamsViewModelProvider(Provider<?> authRepository, Provider<?> dataSourceFactory, Provider<?> classesRepository,
            Provider<?> streamRepository, Provider<?> badgesNotifier) {
        this.authRepository = authRepository;
        this.dataSourceFactory = dataSourceFactory;
        this.classesRepository = classesRepository;
        this.streamRepository = streamRepository;
        this.badgesNotifier = badgesNotifier;
    }

    @Override
    public StreamsViewModel get() {
        // The argument order must follow StreamsViewModel's constructor, which is also the order
        // the providers are stored in.
        return new StreamsViewModel((AuthRepository) authRepository.get(), (StreamsDataSourceFactory) dataSourceFactory.get(),
                (ClassesRepository) classesRepository.get(), (StreamRepository) streamRepository.get(),
                (BadgesNotifier) badgesNotifier.get());
    }
}
