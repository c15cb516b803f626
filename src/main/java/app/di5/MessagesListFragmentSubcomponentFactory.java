/*
 * Creates the messages list injector. create throws ClassCastException for anything but a
 * MessagesListFragment and NullPointerException for null. Each call returns a new subcomponent.
 */
package app.di5;

import com.branelor.rooms.messages.list.ui.MessagesListFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class MessagesListFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public MessagesListFragmentSubcomponentFactory(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Preconditions.checkNotNull((MessagesListFragment) instance);

    return new MessagesListFragmentSubcomponent(appComponent, activityComponent);
  }
}
