/*
 * Each get() call returns a new StaffFragmentSubcomponentFactory built from the held activity
 * component's appComponent and activityComponentImpl fields. Nothing is kept between calls.
 */
package app.di5;

import provider.ProviderHolder;

public final class SecondaryViewModelProviderFive implements ProviderHolder<Object> {
  public final ActivityComponent activityComponent;

  public SecondaryViewModelProviderFive(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public Object get() {
    return new StaffFragmentSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.activityComponentImpl);
  }

}
