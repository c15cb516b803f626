/*
 * Dagger factory that builds a new MessagesListRepository on each get() from six providers: the
 * chat threads API, the chat store, the classes and wards repositories, the network observer and
 * the socket channel factory. A ChatMapper is constructed new for every repository rather than
 * injected. Each provider is read and cast only inside get(), so nothing is resolved until the
 * first call, and a mismatched binding fails with ClassCastException then.
 */
package messaging;

import app.chat.ChatDao;
import app.classes.ClassesRepository;
import app.network.chat.ChatThreadsApi;
import app.network3.NetworkObserver;
import app.socket.ChannelFactory;
import app.wards.WardsRepository;
import chat.mapping.ChatMapper;
import chat.messages.provider.MessagesListRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the repository of the class's chat threads that the messages list shows. */
public final class MessagesListViewModelFactory implements Factory<MessagesListRepository> {
    private final Provider<?> apiProvider;
    private final Provider<?> daoProvider;
    private final Provider<?> classesRepositoryProvider;
    private final Provider<?> wardsRepositoryProvider;
    private final Provider<?> networkObserverProvider;
    private final Provider<?> channelFactoryProvider;

    public MessagesListViewModelFactory(Provider<?> apiProvider, Provider<?> daoProvider, Provider<?> classesRepositoryProvider,
            Provider<?> wardsRepositoryProvider, Provider<?> networkObserverProvider, Provider<?> channelFactoryProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.classesRepositoryProvider = classesRepositoryProvider;
        this.wardsRepositoryProvider = wardsRepositoryProvider;
        this.networkObserverProvider = networkObserverProvider;
        this.channelFactoryProvider = channelFactoryProvider;
    }

    @Override
    public MessagesListRepository get() {
        // The new ChatMapper goes third, between the store and the classes repository, to match
        // the constructor's parameter order.
        return new MessagesListRepository((ChatThreadsApi) apiProvider.get(), (ChatDao) daoProvider.get(), new ChatMapper(),
                (ClassesRepository) classesRepositoryProvider.get(), (WardsRepository) wardsRepositoryProvider.get(),
                (NetworkObserver) networkObserverProvider.get(), (ChannelFactory) channelFactoryProvider.get());
    }
}
