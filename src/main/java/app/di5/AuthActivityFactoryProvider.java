/*
 * Each get call returns a new auth activity subcomponent factory that receives the appComponent
 * field read from the held component.
 */
package app.di5;

public final class AuthActivityFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public AuthActivityFactoryProvider(final AppComponent component) {
        this.component = component;

    }

    @Override
    public final Object get() {
        return new AuthActivitySubcomponentFactory(this.component.appComponent);
    }
}
