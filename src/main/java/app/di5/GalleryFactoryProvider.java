/*
 * Each get call returns a new gallery fragment subcomponent factory, built from the appComponent
 * and activityComponent of the held parent component.
 */
package app.di5;

public final class GalleryFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent parentComponent;

    public GalleryFactoryProvider(final ActivityComponent parentComponent) {
        this.parentComponent = parentComponent;

    }

    @Override
    public final Object get() {
        return new GalleryFragmentSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.activityComponent);
    }
}
