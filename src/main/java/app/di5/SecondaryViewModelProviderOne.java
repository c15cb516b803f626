/*
 * Each get() call returns a new EventsSubcomponentFactory built from the held activity component's
 * appComponent and activityComponentImpl fields. Nothing is kept between calls.
 */
package app.di5;

import provider.ProviderHolder;

public final class SecondaryViewModelProviderOne implements ProviderHolder<Object> {
  public final ActivityComponent activityComponent;

  public SecondaryViewModelProviderOne(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public Object get() {
    return new EventsSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.activityComponentImpl);
  }

}
