/*
 * Builds the message thread's dependencies, the thread repository and its mappers, from two
 * providers on each get, and only for id 1.
 */
package sockets;

import app.chat.messagethread.MessagesThreadRepository;
import app.messages.thread.ThreadMappers;
import app.messagethread.paging.MessageThreadDependencies;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the message thread dependencies (repository and mappers) the thread view model pages with. */
public final class SocketHandler_Factory implements Factory<Object> {
    private final Provider<?> mapperProvider;
    private final Provider<?> repositoryProvider;
    private final int id;

    public SocketHandler_Factory(Provider<?> mapperProvider, Provider<?> repositoryProvider, int id) {
        this.mapperProvider = mapperProvider;
        this.repositoryProvider = repositoryProvider;
        this.id = id;
    }

    @Override
    public Object get() {
        // Any other id cannot be served and fails at once: for example, id 2 throws
        // AssertionError(2).
        if (id != 1) {
            throw new AssertionError(id);
        }
        // The repository goes first here although the factory's constructor takes the mapper
        // provider first.
        return new MessageThreadDependencies((MessagesThreadRepository) repositoryProvider.get(), (ThreadMappers) mapperProvider.get());
    }
}
