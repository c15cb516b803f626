package threads;

import app.chat.messagethread.MessagesThreadRepository;
import app.messages.thread.ThreadMappers;
import app.messagethread.paging.MessageThreadDataSourceFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes one of the thread-screen objects from two providers; id picks which. */
public final class ThreadsProvider_Factory implements Factory<Object> {
    private final Provider<?> firstProvider;
    private final Provider<?> secondProvider;
    private final int id;

    public ThreadsProvider_Factory(Provider<?> firstProvider, Provider<?> secondProvider, int id) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.id = id;
    }

    @Override
    public Object get() {
        // id decides what the two providers must be. For 4 they are the thread repository and
        // mappers, and for 1 the attachments repository and mapper. Any other id fails with
        // AssertionError on get().
        switch (id) {
            case 4:
                // The data source factory of a thread's attachments list.
                return new MessageThreadDataSourceFactory((MessagesThreadRepository) firstProvider.get(),
                        (ThreadMappers) secondProvider.get());
            case 1:
                // The attachment view model of the attachment screens.
                return new app.attachments.AttachmentViewModel((app.attachments.repository.AttachmentsRepository) firstProvider.get(),
                        (data.attachments.AttachmentMapper) secondProvider.get());
            default:
                throw new AssertionError(id);
        }
    }
}
