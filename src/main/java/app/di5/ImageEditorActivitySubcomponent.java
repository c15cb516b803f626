/*
 * Injects an image editor activity: it gets the app component's dispatching injector and a
 * MapViewModelFactory whose single entry maps the attachments view-model class to a cached
 * provider created once in the constructor.
 */
package app.di5;

import com.branelor.image_editor.ImageEditorActivity;

import androidx.lifecycle.ViewModel;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import app.imageedit.AttachmentsViewModel;
import imageedit.AttachmentsViewModelFactory;
import app.ui.MapViewModelFactory;

import java.util.Collections;

public final class ImageEditorActivitySubcomponent implements AndroidInjector {

    public final AppComponent component;
    public javax.inject.Provider<ViewModel> viewModelStoreProvider;

    public ImageEditorActivitySubcomponent(final AppComponent component) {
        this.component = component;

        // The factory is a singleton instance from its holder, and DoubleCheck wraps it so get
        // returns one cached view model.
        viewModelStoreProvider = DoubleCheck.provider(AttachmentsViewModelFactory.InstanceHolder.INSTANCE);
    }

    @Override
    public final void inject(Object injected) {
        ImageEditorActivity imageEditorActivity = (ImageEditorActivity) injected;
        imageEditorActivity.androidInjector = component.dispatchingInjector();
        // The map holds just one entry, as an immutable singleton map, and has no main or toggle
        // view models.
        imageEditorActivity.viewModelFactory = new MapViewModelFactory(Collections.singletonMap(AttachmentsViewModel.class, viewModelStoreProvider));
    }
}
