/*
 * Assembles the forms list screen from three providers. A FormsApi provider comes from the given
 * MapBuilder and three app-level providers, and a FormsPagingSourceFactory provider is layered on
 * it. A FormsV2ListViewModel provider is built from the assignment provider, that paging factory
 * and the shared forms mapper. inject registers the view model provider in a three-entry map with
 * the activity's MainActivityViewModel and the app's ToggleViewModel providers, and stores the
 * resulting ViewModelFactory on the FormsV2ListFragment.
 */
package app.di5;

import com.branelor.media.forms_v2.ui.FormsV2ListFragment;
import dagger.android.AndroidInjector;
import app.forms.paging.FormsPagingSourceFactory;
import formsv2api.FormsApiProvider;
import forms.FormsMapperFactory;
import forms.remote.FormsApi;
import app.forms.ui.FormsV2ListViewModel;
import app.forms.ui.ProviderFactory;
import app.main.MainActivityViewModel;
import util.MapBuilder;
import provider.ProviderHolder;
import remote.RemoteApiFactory;
import scope.ScopedProvider;
import clients.ServiceClientFactory;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;
import java.util.Collections;
import java.util.Map;

public final class FormsV2ListFragmentSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public ProviderHolder<FormsApi> formsV2ViewModelProvider;
    public ProviderHolder<FormsPagingSourceFactory> formsV2UseCaseProvider;
    public ProviderHolder<FormsV2ListViewModel> formsV2ListProvider;

    /**
     * mapBuilder goes only to the FormsApi provider; the factory passes a fresh one for each
     * subcomponent.
     */
    public FormsV2ListFragmentSubcomponent(AppComponent appComponent, ActivityComponent activityComponent, MapBuilder mapBuilder) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.formsV2ViewModelProvider = ScopedProvider.of(new FormsApiProvider(mapBuilder, appComponent.userProvider, appComponent.documentRepositoryProvider, appComponent.preferencesProvider));
        // Wraps the API in the forms repository, then the paging source factory; the API field has to be set
        // first.
        this.formsV2UseCaseProvider = ScopedProvider.of(new RemoteApiFactory(new ServiceClientFactory(formsV2ViewModelProvider, FormsMapperFactory.InstanceHolder.INSTANCE, 2), FormsMapperFactory.InstanceHolder.INSTANCE, 3));
        // Depends on formsV2UseCaseProvider, so it must be built after the line above.
        this.formsV2ListProvider = ScopedProvider.of(new ProviderFactory(appComponent.assignmentProvider, formsV2UseCaseProvider, FormsMapperFactory.InstanceHolder.INSTANCE, 0));
    }

    @Override 
    public final void inject(Object instance) {
        // An instance that is not a FormsV2ListFragment throws ClassCastException; null throws
        // NullPointerException once the field is assigned.
        injectViewModelFactory((FormsV2ListFragment) instance);
    }

    private FormsV2ListFragment injectViewModelFactory(FormsV2ListFragment instance) {
        Map map = MapBuilder.withCapacity(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(FormsV2ListViewModel.class, formsV2ListProvider);
        // The read-only wrapper keeps the provider map from being changed through the
        // ViewModelFactory.
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        instance.viewModelFactory = new ViewModelFactory(viewModelProviders);
        return instance;
    }
}
