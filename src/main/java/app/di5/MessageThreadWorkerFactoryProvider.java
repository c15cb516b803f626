package app.di5;

/**
 * Builds a new MessageThreadWorker factory from the app component on every call.
 */
public final class MessageThreadWorkerFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public MessageThreadWorkerFactoryProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // The factory is built from component.appComponent, not from the component passed to this
        // provider.
        return new MessageThreadWorkerSubcomponentFactory(this.component.appComponent);
    }
}
