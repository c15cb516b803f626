/*
 * Creates the documents injector. create casts to DocumentsFragment, throws NullPointerException
 * for null via checkNotNull, and returns a new subcomponent from the stored components on each
 * call.
 */
package app.di5;

import com.branelor.materials.documents.ui.DocumentsFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class DocumentsFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public DocumentsFragmentSubcomponentFactory(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Preconditions.checkNotNull((DocumentsFragment) instance);

    return new DocumentsFragmentSubcomponent(appComponent, activityComponent);
  }
}
