/*
 * Each get() call returns a new MessagesViewModelThree built from the held activity component's
 * appComponent and activityComponentImpl fields. Nothing is kept between calls.
 */
package app.di5;

import provider.ProviderHolder;

public final class SecondaryViewModelProviderThree implements ProviderHolder<Object> {
  public final ActivityComponent activityComponent;

  public SecondaryViewModelProviderThree(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public Object get() {
    return new MessagesViewModelThree(this.activityComponent.appComponent, this.activityComponent.activityComponentImpl);
  }

}
