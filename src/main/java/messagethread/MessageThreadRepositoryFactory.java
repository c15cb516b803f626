/*
 * Dagger factory that builds a new MessagesThreadRepository on each get(). Six injected providers
 * supply the chat API, the message store, the socket channel factory, the auth and wards
 * repositories and the encrypted preferences. The MessageMapper and the DispatchersProvider are
 * made new on every call rather than injected. The providers are held as Provider<?> and cast only
 * inside get(), so nothing is resolved before the first call, and a wrongly bound provider fails
 * with ClassCastException then.
 */
package messagethread;

import app.auth.repository.AuthRepository;
import app.chat.messagethread.MessagesThreadRepository;
import app.socket.ChannelFactory;
import app.wards.WardsRepository;

import dagger.internal.Factory;
import dao.MessagesRepository;
import common.DispatchersProvider;
import feature.flags.EncryptedPrefs;
import mapper.MessageMapper;
import network.chat.ChatApi;

import javax.inject.Provider;

/** Makes the message thread repository shared by the thread screens and the message workers. */
public final class MessageThreadRepositoryFactory implements Factory<MessagesThreadRepository> {
    private final Provider<?> apiProvider;
    private final Provider<?> daoProvider;
    private final Provider<?> channelFactoryProvider;
    private final Provider<?> authRepositoryProvider;
    private final Provider<?> wardsRepositoryProvider;
    private final Provider<?> preferencesProvider;

    public MessageThreadRepositoryFactory(Provider<?> apiProvider, Provider<?> daoProvider, Provider<?> channelFactoryProvider,
            Provider<?> authRepositoryProvider, Provider<?> wardsRepositoryProvider, Provider<?> preferencesProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.channelFactoryProvider = channelFactoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.wardsRepositoryProvider = wardsRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public MessagesThreadRepository get() {
        // The arguments follow the constructor's parameter order. The new mapper goes second,
        // between the API and the store, and the dispatchers go seventh, just before the
        // preferences.
        return new MessagesThreadRepository((ChatApi) apiProvider.get(), new MessageMapper(), (MessagesRepository) daoProvider.get(),
                (ChannelFactory) channelFactoryProvider.get(), (AuthRepository) authRepositoryProvider.get(),
                (WardsRepository) wardsRepositoryProvider.get(), new DispatchersProvider(), (EncryptedPrefs) preferencesProvider.get());
    }
}
