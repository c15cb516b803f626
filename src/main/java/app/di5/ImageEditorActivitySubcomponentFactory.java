/*
 * Creates an image editor activity subcomponent for an activity key after a cast and a null check,
 * passing only the held app component.
 */
package app.di5;

import com.branelor.image_editor.ImageEditorActivity;

import dagger.android.AndroidInjector;

public final class ImageEditorActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public ImageEditorActivitySubcomponentFactory(final AppComponent component) {
        this.component = component;

    }

    @Override
    public final AndroidInjector create(Object key) {
        ImageEditorActivity imageEditorActivity = (ImageEditorActivity) key;
        // A null key throws NullPointerException here.
        imageEditorActivity.getClass();
        return new ImageEditorActivitySubcomponent(component);
    }
}
