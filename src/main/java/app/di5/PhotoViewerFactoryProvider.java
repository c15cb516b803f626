/*
 * Each get call returns a new photo viewer activity subcomponent factory, built from the held
 * component's appComponent field.
 */
package app.di5;

public final class PhotoViewerFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public PhotoViewerFactoryProvider(final AppComponent component) {
        this.component = component;

    }

    @Override
    public final Object get() {
        return new PhotoViewerActivitySubcomponentFactory(this.component.appComponent);
    }
}
