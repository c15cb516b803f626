/*
 * Creates the document preview injector. create throws ClassCastException for anything but a
 * DocumentPreviewFragment and NullPointerException for null. Each call returns a new subcomponent
 * from the stored app and activity components.
 */
package app.di5;

import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class DocumentPreviewFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public DocumentPreviewFragmentSubcomponentFactory(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Preconditions.checkNotNull((DocumentPreviewFragment) instance);

    return new DocumentPreviewFragmentSubcomponent(appComponent, activityComponent);
  }
}
