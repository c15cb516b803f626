/*
 * Each get call returns a new select-schools dialog subcomponent factory, built from the
 * appComponent and activityComponent of the held parent component.
 */
package app.di5;

public final class SelectSchoolsDialogFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent parentComponent;

    public SelectSchoolsDialogFactoryProvider(final ActivityComponent parentComponent) {
        this.parentComponent = parentComponent;

    }

    @Override
    public final Object get() {
        return new SelectSchoolsDialogSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.activityComponent);
    }
}
