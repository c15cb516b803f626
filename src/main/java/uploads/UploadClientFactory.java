package uploads;

import app.socket.ChannelFactory;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/** Makes the chat web socket channel factory from the socket URL and the file HTTP client. */
public final class UploadClientFactory implements Factory<ChannelFactory> {
    private final Provider<?> urlProvider;
    private final Provider<?> clientProvider;
    private final int index;

    public UploadClientFactory(Provider<?> urlProvider, Provider<?> clientProvider, int index) {
        this.urlProvider = urlProvider;
        this.clientProvider = clientProvider;
        this.index = index;
    }

    @Override
    public ChannelFactory get() {
        // Each call makes a new channel factory. The URL provider must yield a String and the
        // client provider an OkHttpClient.
        return new ChannelFactory((String) urlProvider.get(), (OkHttpClient) clientProvider.get());
    }
}
