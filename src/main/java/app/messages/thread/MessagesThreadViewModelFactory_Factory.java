/*
 * Builds the message thread view model each time get() is called, from seven dependencies pulled
 * out of providers. The providers are held untyped, so get() casts each value to the matching
 * constructor parameter type. A provider of the wrong type therefore fails there with
 * ClassCastException, not when the factory is made. Two arguments are supplied directly rather
 * than injected: the ThreadMappers singleton and a new DispatchersProvider.
 */
package app.messages.thread;

import android.app.Application;

import app.attachments.repository.AttachmentsRepository;
import app.chat.messagethread.MessagesThreadRepository;
import app.classes.ClassesRepository;
import app.messagethread.paging.MessageThreadDependencies;
import app.wards.WardsRepository;
import common.DispatchersProvider;
import dagger.internal.Factory;
import feature.flags.FeatureFlagClient;

import javax.inject.Provider;

/** Makes the message thread view model (thread, attachments, members and report screens). */
public final class MessagesThreadViewModelFactory_Factory implements Factory<MessagesThreadViewModel> {
    /**
     * These follow the order of the view model constructor parameters they feed, leaving out the
     * two values get() supplies itself.
     */
    private final Provider<?> applicationProvider;
    private final Provider<?> wardsRepositoryProvider;
    private final Provider<?> threadRepositoryProvider;
    private final Provider<?> classesRepositoryProvider;
    private final Provider<?> attachmentsRepositoryProvider;
    private final Provider<?> dependenciesProvider;
    private final Provider<?> featureFlagsProvider;

    public MessagesThreadViewModelFactory_Factory(Provider<?> applicationProvider, Provider<?> wardsRepositoryProvider,
            Provider<?> threadRepositoryProvider, Provider<?> classesRepositoryProvider, Provider<?> attachmentsRepositoryProvider,
            Provider<?> dependenciesProvider, Provider<?> featureFlagsProvider) {
        this.applicationProvider = applicationProvider;
        this.wardsRepositoryProvider = wardsRepositoryProvider;
        this.threadRepositoryProvider = threadRepositoryProvider;
        this.classesRepositoryProvider = classesRepositoryProvider;
        this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    /**
     * Static form of the constructor. Argument order must match it: every parameter has the same
     * Provider<?> type, so a swap compiles but fails when get() casts.
     */
    public static MessagesThreadViewModelFactory_Factory create(Provider<?> applicationProvider, Provider<?> wardsRepositoryProvider,
            Provider<?> threadRepositoryProvider, Provider<?> classesRepositoryProvider, Provider<?> attachmentsRepositoryProvider,
            Provider<?> dependenciesProvider, Provider<?> featureFlagsProvider) {
        return new MessagesThreadViewModelFactory_Factory(applicationProvider, wardsRepositoryProvider, threadRepositoryProvider,
                classesRepositoryProvider, attachmentsRepositoryProvider, dependenciesProvider, featureFlagsProvider);
    }

    @Override
    public MessagesThreadViewModel get() {
        // Every call asks each provider again and constructs a new view model. Whether the app
        // ends up with one instance depends on the providers and on whoever calls get().
        return new MessagesThreadViewModel((Application) applicationProvider.get(), (WardsRepository) wardsRepositoryProvider.get(),
                (MessagesThreadRepository) threadRepositoryProvider.get(), (ClassesRepository) classesRepositoryProvider.get(),
                (AttachmentsRepository) attachmentsRepositoryProvider.get(), ThreadMappers.INSTANCE,
                (MessageThreadDependencies) dependenciesProvider.get(), (FeatureFlagClient) featureFlagsProvider.get(),
                new DispatchersProvider());
    }
}
