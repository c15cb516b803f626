/*
 * Each get call returns a new main activity subcomponent factory that receives the held
 * component's appComponent field.
 */
package app.di5;

public final class MainActivityFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public MainActivityFactoryProvider(final AppComponent component) {
        this.component = component;

    }

    @Override
    public final Object get() {
        return new MainActivitySubcomponentFactory(this.component.appComponent);
    }
}
