/*
 * Each get call returns a new rooms fragment subcomponent factory, built from the appComponent and
 * activityComponent of the held parent component.
 */
package app.di5;

public final class RoomsFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent parentComponent;

    public RoomsFactoryProvider(final ActivityComponent parentComponent) {
        this.parentComponent = parentComponent;

    }

    @Override
    public final Object get() {
        return new RoomsFragmentSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.activityComponent);
    }
}
