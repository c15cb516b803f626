/*
 * Each get() call returns a new MessagesThreadMembersSubcomponentFactory built from the held
 * activity component's appComponent and activityComponentImpl fields. Nothing is kept between
 * calls.
 */
package app.di5;

import provider.ProviderHolder;

public final class SecondaryViewModelProviderSix implements ProviderHolder<Object> {
  public final ActivityComponent activityComponent;

  public SecondaryViewModelProviderSix(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public Object get() {
    return new MessagesThreadMembersSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.activityComponentImpl);
  }

}
