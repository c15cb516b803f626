/*
 * Each get call returns a new staff fragment subcomponent factory, built from the appComponent and
 * activityComponent of the held parent component.
 */
package app.di5;

public final class StaffFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent parentComponent;

    public StaffFactoryProvider(final ActivityComponent parentComponent) {
        this.parentComponent = parentComponent;

    }

    @Override
    public final Object get() {
        return new StaffFragmentSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.activityComponent);
    }
}
