/*
 * Each get() call returns a new StaffDetailSheetSubcomponentFactory built from the held activity
 * component's appComponent and activityComponentImpl fields. Nothing is kept between calls.
 */
package app.di5;

import provider.ProviderHolder;

public final class SecondaryViewModelProviderSeven implements ProviderHolder<Object> {
  public final ActivityComponent activityComponent;

  public SecondaryViewModelProviderSeven(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public Object get() {
    return new StaffDetailSheetSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.activityComponentImpl);
  }

}
