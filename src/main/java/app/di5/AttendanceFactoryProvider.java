/*
 * Each get call returns a new attendance fragment subcomponent factory, built from the app and
 * activity components that the held activity component exposes.
 */
package app.di5;

public final class AttendanceFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent parentComponent;

    public AttendanceFactoryProvider(final ActivityComponent parentComponent) {
        this.parentComponent = parentComponent;

    }

    @Override
    public final Object get() {
        return new AttendanceFragmentSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.activityComponent);
    }
}
