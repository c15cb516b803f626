/*
 * Each get call returns a new image editor activity subcomponent factory, built from the held
 * component's appComponent field.
 */
package app.di5;

public final class ImageEditorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent component;

    public ImageEditorFactoryProvider(final AppComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new ImageEditorActivitySubcomponentFactory(this.component.appComponent);
    }
}
