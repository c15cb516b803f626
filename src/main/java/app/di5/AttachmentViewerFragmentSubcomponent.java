/*
 * Gives an AttachmentViewerFragment a ViewModelFactory that serves four view model classes.
 * initialize, run from the constructor, builds two provider fields. The AttachmentViewModel
 * provider is assembled from a ProviderFactory over the app's authorizedServiceFactory, and the
 * AttachmentsViewModel provider comes from a shared factory instance. inject pairs these with the
 * activity's MainActivityViewModel provider and the app's contextProvider for ToggleViewModel.
 */
package app.di5;

import com.branelor.attachments.AttachmentViewerFragment;
import app.main.MainActivityViewModel;
import app.ui.ToggleViewModel;
import app.attachments.AttachmentViewModel;
import app.attachments.AttachmentsViewModel;
import app.attachments.AttachmentViewModelFactory_Factory;
import app.viewmodel.ViewModelFactory;
import app.attachments.repository.ProviderFactory;
import provider.ProviderHolder;
import scope.DoubleCheck;
import support.MapUtils;
import threads.ThreadsProvider_Factory;
import viewers.AttachmentsModule_ProvideProviderFactoryFactory;
import dagger.android.AndroidInjector;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

public final class AttachmentViewerFragmentSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public ProviderHolder<ViewModel> attachmentViewModelFactory;

  public ProviderHolder<ViewModel> attachmentsViewModelFactory;

  public AttachmentViewerFragmentSubcomponent(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    initialize();
  }

  private void initialize() {
    // Held in a local and passed only to the ThreadsProvider_Factory on the next line.
    ProviderFactory providerFactoryProvider = ProviderFactory.create(appComponent.authorizedServiceFactory);
    this.attachmentViewModelFactory = DoubleCheck.provider(new ThreadsProvider_Factory(providerFactoryProvider, AttachmentsModule_ProvideProviderFactoryFactory.Holder.INSTANCE, 1));
    this.attachmentsViewModelFactory = DoubleCheck.provider(AttachmentViewModelFactory_Factory.Holder.INSTANCE);
  }

  @Override
  public void inject(Object instance) {
    injectAttachmentViewerFragment((AttachmentViewerFragment) instance);
  }

  /**
   * Every inject call creates a new map and ViewModelFactory around the same four providers. The
   * cast in inject throws ClassCastException for any other object.
   */
  private AttachmentViewerFragment injectAttachmentViewerFragment(AttachmentViewerFragment instance) {
    // Four entries follow, matching the size argument.
    Map map = MapUtils.newMapWithExpectedSize(4);
    map.put(MainActivityViewModel.class, activityComponent.viewModelFactoryProvider);
    map.put(ToggleViewModel.class, appComponent.contextProvider);
    map.put(AttachmentViewModel.class, attachmentViewModelFactory);
    map.put(AttachmentsViewModel.class, attachmentsViewModelFactory);
    Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    instance.viewModelFactory = new ViewModelFactory(viewModels);
    return instance;
  }
}
