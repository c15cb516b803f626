package async;

/** Dagger module of the messages list database and the chat client. */
public final class MessagesModule {
}
