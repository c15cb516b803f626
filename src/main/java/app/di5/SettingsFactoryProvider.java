/*
 * Each get call returns a new settings fragment subcomponent factory, built from the app and
 * activity components exposed by the held parent component.
 */
package app.di5;

public final class SettingsFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent parentComponent;

    public SettingsFactoryProvider(final ActivityComponent parentComponent) {
        this.parentComponent = parentComponent;

    }

    @Override
    public final Object get() {
        return new SettingsFragmentSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.activityComponent);
    }
}
