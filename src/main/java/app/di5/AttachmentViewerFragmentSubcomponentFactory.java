/*
 * Creates the attachment viewer injector. create accepts only an AttachmentViewerFragment and
 * throws NullPointerException for null via checkNotNull. Each call returns a new subcomponent
 * built from the stored app and activity components.
 */
package app.di5;

import com.branelor.attachments.AttachmentViewerFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class AttachmentViewerFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public AttachmentViewerFragmentSubcomponentFactory(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Preconditions.checkNotNull((AttachmentViewerFragment) instance);

    return new AttachmentViewerFragmentSubcomponent(appComponent, activityComponent);
  }
}
