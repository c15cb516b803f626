/*
 * Each get call returns a new room details fragment subcomponent factory, built from the app and
 * activity components exposed by the held parent component.
 */
package app.di5;

public final class RoomDetailsFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent parentComponent;

    public RoomDetailsFactoryProvider(final ActivityComponent parentComponent) {
        this.parentComponent = parentComponent;

    }

    @Override
    public final Object get() {
        return new RoomDetailsFragmentSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.activityComponent);
    }
}
