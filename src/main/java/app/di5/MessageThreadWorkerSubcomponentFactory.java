package app.di5;

import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * The seed must be a MessageThreadWorker. Any other type fails the cast with ClassCastException
 * before the null check runs.
 */
public final class MessageThreadWorkerSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public MessageThreadWorkerSubcomponentFactory(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(final Object seed) {
        // The worker is only checked for null; the injector holds just the application component.
        Objects.requireNonNull((MessageThreadWorker) seed);
        return new MessageThreadWorkerMembersInjector(appComponent);
    }
}
