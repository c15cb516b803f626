/*
 * Each get() call returns a new AttachmentViewerFragmentSubcomponentFactory built from the held
 * activity component's appComponent and activityComponentImpl fields. Nothing is kept between
 * calls.
 */
package app.di5;

import provider.ProviderHolder;

public final class SecondaryViewModelProviderTen implements ProviderHolder<Object> {
  public final ActivityComponent activityComponent;

  public SecondaryViewModelProviderTen(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public Object get() {
    return new AttachmentViewerFragmentSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.activityComponentImpl);
  }

}
