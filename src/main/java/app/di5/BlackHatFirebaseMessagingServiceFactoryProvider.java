package app.di5;

/**
 * Builds a new messaging service factory from the app component on every call.
 */
public final class BlackHatFirebaseMessagingServiceFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public BlackHatFirebaseMessagingServiceFactoryProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // Hands the factory component.appComponent rather than component, so it is built from
        // whatever that field holds.
        return new BlackHatFirebaseMessagingServiceSubcomponentFactory(this.component.appComponent);
    }
}
