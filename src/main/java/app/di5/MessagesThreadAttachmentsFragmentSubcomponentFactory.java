/*
 * Creates the thread attachments injector. create casts to MessagesThreadAttachmentsFragment and
 * throws NullPointerException for null via checkNotNull. Each call returns a new subcomponent from
 * the stored app and activity components.
 */
package app.di5;

import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class MessagesThreadAttachmentsFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public MessagesThreadAttachmentsFragmentSubcomponentFactory(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Preconditions.checkNotNull((MessagesThreadAttachmentsFragment) instance);

    return new MessagesThreadAttachmentsFragmentSubcomponent(appComponent, activityComponent);
  }
}
