/*
 * Each get call returns a new calendar fragment subcomponent factory, built from the appComponent
 * and activityComponent of the held parent component.
 */
package app.di5;

public final class CalendarFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent parentComponent;

    public CalendarFactoryProvider(final ActivityComponent parentComponent) {
        this.parentComponent = parentComponent;

    }

    @Override
    public final Object get() {
        return new CalendarFragmentSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.activityComponent);
    }
}
