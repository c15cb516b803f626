/*
 * Creates a new StreamsSubcomponentImpl from the stored app and activity components on each create
 * call, after checking that the argument is a non-null StreamsFragment. The fragment itself is not
 * passed on.
 */
package app.di5;

import com.branelor.rooms.streams.ui.StreamsFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class StreamsFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public StreamsFragmentSubcomponentFactory(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Preconditions.checkNotNull((StreamsFragment) instance);

    return new StreamsSubcomponentImpl(appComponent, activityComponent);
  }
}
