/*
 * Creates the document details fragment's injector from both the application and the activity
 * components, so its view models can draw on both.
 */
package app.di5;

import com.branelor.materials.documents.ui.DocumentDetailsFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class DocumentDetailsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public DocumentDetailsFragmentSubcomponentFactory(final AppComponent appComponent, final ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(final Object seed) {
        // A seed of another type fails the cast and a null seed fails requireNonNull; only the
        // components are passed on.
        Objects.requireNonNull((DocumentDetailsFragment) seed);
        // Each call gives a new subcomponent, and with it new view model holders.
        return new DocumentDetailsFragmentSubcomponentImpl(appComponent, activityComponent);
    }
}
