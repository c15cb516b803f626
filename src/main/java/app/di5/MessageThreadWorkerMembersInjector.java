/*
 * Fills a MessageThreadWorker's repository field from the application component; no subcomponent
 * is involved.
 */
package app.di5;

import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker;

import dagger.android.AndroidInjector;

public final class MessageThreadWorkerMembersInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public MessageThreadWorkerMembersInjector(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object seed) {
        injectMessageThreadWorker((MessageThreadWorker) seed);
    }

    private MessageThreadWorker injectMessageThreadWorker(final MessageThreadWorker instance) {
        // Each injection asks workerFactoryProvider again, which yields the
        // MessagesThreadRepository built from the chat and upload bindings.
        instance.messageThreadRepository = appComponent.workerFactoryProvider.get();
        return instance;
    }
}
