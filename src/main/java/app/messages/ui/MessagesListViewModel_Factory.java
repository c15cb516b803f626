/*
 * Builds the messages list view model on each get(), from four untyped providers plus a new
 * ThreadUiMapper. Each provider is asked again on every call, and its value is cast to the
 * constructor's parameter type.
 */
package app.messages.ui;

import app.classes.ClassesRepository;
import app.wards.WardsRepository;
import chat.messages.provider.MessagesListRepository;
import feature.flags.FeatureFlagClient;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the messages list view model. */
public final class MessagesListViewModel_Factory implements Factory<MessagesListViewModel> {
    /**
     * Untyped, so a provider yielding the wrong type is caught only when get() casts its value,
     * with ClassCastException.
     */
    private final Provider<?> wardsRepositoryProvider;
    private final Provider<?> repositoryProvider;
    private final Provider<?> classesRepositoryProvider;
    private final Provider<?> featureFlagsProvider;

    public MessagesListViewModel_Factory(Provider<?> wardsRepositoryProvider, Provider<?> repositoryProvider,
            Provider<?> classesRepositoryProvider, Provider<?> featureFlagsProvider) {
        this.wardsRepositoryProvider = wardsRepositoryProvider;
        this.repositoryProvider = repositoryProvider;
        this.classesRepositoryProvider = classesRepositoryProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    @Override
    public MessagesListViewModel get() {
        // Each call makes a new ThreadUiMapper. The mapper has no fields, so every instance maps
        // identically.
        return new MessagesListViewModel((WardsRepository) wardsRepositoryProvider.get(), (MessagesListRepository) repositoryProvider.get(),
                new ThreadUiMapper(), (ClassesRepository) classesRepositoryProvider.get(), (FeatureFlagClient) featureFlagsProvider.get());
    }
}
