/*
 * Each get call returns a new view-assignment fragment subcomponent factory, built from the
 * appComponent and activityComponent of the held parent component.
 */
package app.di5;

public final class ViewAssignmentFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent parentComponent;

    public ViewAssignmentFactoryProvider(final ActivityComponent parentComponent) {
        this.parentComponent = parentComponent;

    }

    @Override
    public final Object get() {
        return new ViewAssignmentFragmentSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.activityComponent);
    }
}
