/*
 * Creates the athletics injector for an AthleticsFragment. A wrong type throws ClassCastException
 * at the cast, and null throws NullPointerException from checkNotNull. Each call returns a new
 * subcomponent with its own new AthleticsUtils.
 */
package app.di5;

import com.branelor.media.athletics.ui.AthleticsFragment;
import common.AthleticsUtils;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class AthleticsFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public AthleticsFragmentSubcomponentFactory(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Preconditions.checkNotNull((AthleticsFragment) instance);

    return new AthleticsFragmentSubcomponent(appComponent, activityComponent, new AthleticsUtils());
  }
}
