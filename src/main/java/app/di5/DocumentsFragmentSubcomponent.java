/*
 * Gives a DocumentsFragment a ViewModelFactory covering five view model classes, wired the same
 * way as DocumentPreviewFragmentSubcomponent. The constructor runs initialize, which fills three
 * provider fields. inject reads those fields, so initialize has to finish before any inject call,
 * which the constructor ensures. Two of the five map entries come from the activity and app
 * components and three from this subcomponent.
 */
package app.di5;

import com.branelor.materials.documents.ui.DocumentsFragment;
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

public final class DocumentsFragmentSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public ProviderHolder<ViewModel> primaryViewModelFactory;

  public ProviderHolder<ViewModel> secondaryViewModelFactory;

  public ProviderHolder<ViewModel> tertiaryViewModelFactory;

  public DocumentsFragmentSubcomponent(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    initialize();
  }

  private void initialize() {
    // Kept in a local, so the list view model provider below is the only holder of this factory.
    DocumentsDependencyFactory documentsListProvider = new DocumentsDependencyFactory(appComponent.localeProvider, appComponent.keyStoreProvider, DocumentsPathProvider_Factory.Holder.INSTANCE, MenuMapperFactory.InstanceHolder.INSTANCE, 0);
    this.primaryViewModelFactory = DoubleCheck.provider(new DocumentsListViewModel_Factory(documentsListProvider, appComponent.workManagerProvider, appComponent.assignmentProvider));
    // Unlike the other two, this provider takes a single shared factory instance and no app
    // component providers.
    this.secondaryViewModelFactory = DoubleCheck.provider(DocumentsFactoryProvider_Factory.Holder.INSTANCE);
    this.tertiaryViewModelFactory = DoubleCheck.provider(new FeedProvider_Factory(appComponent.loggerProvider, DocumentsMapperFactory_Factory.Holder.INSTANCE, appComponent.settingsProvider, 3));
  }

  @Override
  public void inject(Object instance) {
    injectDocumentsFragment((DocumentsFragment) instance);
  }

  /**
   * Each call builds a new map and ViewModelFactory around the same three provider fields, so all
   * fragments injected by this subcomponent share those providers.
   */
  private DocumentsFragment injectDocumentsFragment(DocumentsFragment instance) {
    // The size argument, 5, matches the five put calls below.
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
