/*
 * Each get() call returns a new MessagesThreadFragmentSubcomponentFactory built from the held
 * activity component's appComponent and activityComponentImpl fields. Nothing is kept between
 * calls.
 */
package app.di5;

import provider.ProviderHolder;

public final class SecondaryViewModelProviderFour implements ProviderHolder<Object> {
  public final ActivityComponent activityComponent;

  public SecondaryViewModelProviderFour(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public Object get() {
    return new MessagesThreadFragmentSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.activityComponentImpl);
  }

}
