/*
 * Injects a document details fragment with a view model factory. Three view model holders are
 * built per subcomponent from application bindings; the factory also exposes the activity's main
 * view model and the shared toggle view model. Each injection builds a new factory map over the
 * same holders, and the fragment sees those view models only through its BaseFragmentVM factory
 * field.
 */
package app.di5;

import mappers.DocumentsMapperFactory_Factory;
import app.menus.mapping.MenuMapperFactory;

import base.DatabaseModule;

import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.materials.documents.ui.DocumentDetailsFragment;

import dagger.android.AndroidInjector;

import documents.repository.DocumentsDependencyFactory;

import paths.DocumentsPathProvider_Factory;

import app.documents.adapters.DocumentDetailsViewModel;
import app.documents.adapters.DocumentsListViewModel;
import app.documents.adapters.DocumentsListViewModel_Factory;
import app.documents.adapters.DocumentsViewModel;
import app.documents.adapters.DocumentsFactoryProvider_Factory;

import app.main.MainActivityViewModel;

import provider.ProviderHolder;

import scope.CachedProvider;

import app.ui.ToggleViewModel;

import app.viewmodel.ViewModelFactory;

import feed.FeedProvider_Factory;

import java.util.Collections;
import java.util.Map;

public final class DocumentDetailsFragmentSubcomponentImpl implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public ProviderHolder<androidx.lifecycle.ViewModel> documentsListViewModelProvider;
    public ProviderHolder<androidx.lifecycle.ViewModel> documentsViewModelProvider;
    public ProviderHolder<androidx.lifecycle.ViewModel> documentDetailsViewModelProvider;

    public DocumentDetailsFragmentSubcomponentImpl(final AppComponent appComponent, final ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // The list view model combines a dependency built from the DocumentsApi and DirectoryApi
        // bindings with path and menu mappers, plus the ClassesRepository and organization
        // repository bindings.
        this.documentsListViewModelProvider = CachedProvider.of(new DocumentsListViewModel_Factory(new DocumentsDependencyFactory(appComponent.localeProvider, appComponent.keyStoreProvider, DocumentsPathProvider_Factory.Holder.INSTANCE, MenuMapperFactory.InstanceHolder.INSTANCE, 0), appComponent.workManagerProvider, appComponent.assignmentProvider));
        this.documentsViewModelProvider = CachedProvider.of(DocumentsFactoryProvider_Factory.Holder.INSTANCE);
        // The details view model uses the app component's loggerProvider, a documents mapper and
        // the coroutine dispatcher binding.
        this.documentDetailsViewModelProvider = CachedProvider.of(new FeedProvider_Factory(appComponent.loggerProvider, DocumentsMapperFactory_Factory.Holder.INSTANCE, appComponent.settingsProvider, 3));
    }

    @Override
    public final void inject(Object seed) {
        injectDocumentDetailsFragment((DocumentDetailsFragment) seed);
    }

    private DocumentDetailsFragment injectDocumentDetailsFragment(final DocumentDetailsFragment instance) {
        BaseFragmentVM fragment = instance;
        // Only the base class's view model factory field is set; the fragment reaches every
        // injected view model through it.
        fragment.viewModelFactory = viewModelFactory();
        return instance;
    }

    private ViewModelFactory viewModelFactory() {
        // Keys are view model classes. The activity's main view model and the toggle view model
        // come from the outer components, so they are shared across the fragments injected this
        // way.
        Map map = DatabaseModule.newMapWithExpectedSize(5);
        map.put(MainActivityViewModel.class, this.activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, this.appComponent.contextProvider);
        map.put(DocumentsListViewModel.class, this.documentsListViewModelProvider);
        map.put(DocumentsViewModel.class, this.documentsViewModelProvider);
        map.put(DocumentDetailsViewModel.class, this.documentDetailsViewModelProvider);
        // Five entries are put above, so the unmodifiable branch is the one taken.
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        return new ViewModelFactory(viewModelProviders);
    }
}
