/*
 * Creates the message thread injector. create throws ClassCastException for anything but a
 * MessagesThreadFragment and NullPointerException for null. Each call returns a new subcomponent
 * built from the stored components.
 */
package app.di5;

import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class MessagesThreadFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public MessagesThreadFragmentSubcomponentFactory(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Preconditions.checkNotNull((MessagesThreadFragment) instance);

    return new MessagesThreadFragmentSubcomponent(appComponent, activityComponent);
  }
}
