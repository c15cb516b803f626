/*
 * Each get() call returns a new DocumentsFragmentSubcomponentFactory built from the held activity
 * component's appComponent and activityComponentImpl fields. Nothing is kept between calls.
 */
package app.di5;

import provider.ProviderHolder;

public final class SecondaryViewModelProviderNine implements ProviderHolder<Object> {
  public final ActivityComponent activityComponent;

  public SecondaryViewModelProviderNine(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public Object get() {
    return new DocumentsFragmentSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.activityComponentImpl);
  }

}
