package app.di5;

/**
 * Builds a new AssignmentMessageThreadWorker factory from the app component on every call.
 */
public final class AssignmentMessageThreadWorkerFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public AssignmentMessageThreadWorkerFactoryProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // Passes the given component's appComponent field, not the component itself. The two are
        // the same object only when that field points back.
        return new AssignmentMessageThreadWorkerSubcomponentFactory(this.component.appComponent);
    }
}
