/*
 * Gives a DocumentPreviewFragment a ViewModelFactory over five view model classes. The constructor
 * calls initialize, which builds three providers. DocumentsListViewModel comes from a documents
 * dependency factory plus the app's work manager and assignment providers. DocumentsViewModel
 * comes from a shared factory instance. DocumentDetailsViewModel comes from the app's logger and
 * settings providers with a documents mapper. The wiring matches DocumentsFragmentSubcomponent
 * line for line and differs only in the fragment type it injects.
 */
package app.di5;

import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import app.main.MainActivityViewModel;
import app.ui.ToggleViewModel;
import app.documents.adapters.DocumentsListViewModel;
import app.documents.adapters.DocumentsListViewModel_Factory;
import app.documents.adapters.DocumentsViewModel;
import app.documents.adapters.DocumentsFactoryProvider_Factory;
import app.documents.adapters.DocumentDetailsViewModel;
import app.viewmodel.ViewModelFactory;
import feed.FeedProvider_Factory;
import mappers.DocumentsMapperFactory_Factory;
import app.menus.mapping.MenuMapperFactory;
import paths.DocumentsPathProvider_Factory;
import documents.repository.DocumentsDependencyFactory;
import provider.ProviderHolder;
import scope.DoubleCheck;
import support.MapUtils;
import dagger.android.AndroidInjector;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

public final class DocumentPreviewFragmentSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public ProviderHolder<ViewModel> primaryViewModelFactory;

  public ProviderHolder<ViewModel> secondaryViewModelFactory;

  public ProviderHolder<ViewModel> tertiaryViewModelFactory;

  public DocumentPreviewFragmentSubcomponent(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    initialize();
  }

  private void initialize() {
    // This dependency factory is not wrapped and lives in a local. It reaches the fragment only
    // through the DocumentsListViewModel provider built next.
    DocumentsDependencyFactory documentsListProvider = new DocumentsDependencyFactory(appComponent.localeProvider, appComponent.keyStoreProvider, DocumentsPathProvider_Factory.Holder.INSTANCE, MenuMapperFactory.InstanceHolder.INSTANCE, 0);
    this.primaryViewModelFactory = DoubleCheck.provider(new DocumentsListViewModel_Factory(documentsListProvider, appComponent.workManagerProvider, appComponent.assignmentProvider));
    this.secondaryViewModelFactory = DoubleCheck.provider(DocumentsFactoryProvider_Factory.Holder.INSTANCE);
    this.tertiaryViewModelFactory = DoubleCheck.provider(new FeedProvider_Factory(appComponent.loggerProvider, DocumentsMapperFactory_Factory.Holder.INSTANCE, appComponent.settingsProvider, 3));
  }

  @Override
  public void inject(Object instance) {
    injectDocumentPreviewFragment((DocumentPreviewFragment) instance);
  }

  /**
   * A new map and ViewModelFactory are built on every call. The two shared keys,
   * MainActivityViewModel and ToggleViewModel, come from the activity and app components rather
   * than from this subcomponent.
   */
  private DocumentPreviewFragment injectDocumentPreviewFragment(DocumentPreviewFragment instance) {
    // The size argument, 5, equals the number of entries put below.
    Map map = MapUtils.newMapWithExpectedSize(5);
    map.put(MainActivityViewModel.class, activityComponent.viewModelFactoryProvider);
    map.put(ToggleViewModel.class, appComponent.contextProvider);
    map.put(DocumentsListViewModel.class, primaryViewModelFactory);
    map.put(DocumentsViewModel.class, secondaryViewModelFactory);
    map.put(DocumentDetailsViewModel.class, tertiaryViewModelFactory);
    Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    instance.viewModelFactory = new ViewModelFactory(viewModels);
    return instance;
  }
}
