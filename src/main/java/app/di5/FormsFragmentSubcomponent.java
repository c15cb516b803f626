/*
 * Wires the forms screen from three providers. An ApiService provider comes from the lifecycle
 * owner and the app's document data source, and a FormsRepository provider is built on it with the
 * shared forms mapper. A ViewModel provider is then built on that repository and the app's
 * assignment provider. inject gives a FormsFragment a ViewModelFactory whose map registers that
 * last provider under FormsViewModel, next to the activity and app view model providers.
 */
package app.di5;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q_2;
import com.branelor.media.forms.ui.FormsFragment;
import dagger.android.AndroidInjector;
import forms.FormsMapperFactory;
import app.network.ApiService;
import app.forms.status.FormsViewModel;
import formsui.FormsViewModelProvider;
import app.main.MainActivityViewModel;
import util.MapBuilder;
import provider.ProviderHolder;
import scope.ScopedProvider;
import oa.FormsRepository;
import submission.SubmissionPresenterFactory;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;
import java.util.Collections;
import java.util.Map;

public final class FormsFragmentSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public ProviderHolder<ApiService> pageViewModelProvider;
    public ProviderHolder<FormsRepository> formsRepositoryProvider;
    public ProviderHolder<ViewModel> lifecycleOwnerProvider;

    /**
     * Only the first provider uses lifecycleOwner; the field names do not match their generic
     * types, which show what each field holds.
     */
    public FormsFragmentSubcomponent(AppComponent appComponent, ActivityComponent activityComponent, q_2 lifecycleOwner) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.pageViewModelProvider = ScopedProvider.of(new RepositoryFactory(lifecycleOwner, appComponent.documentDataSourceProvider, 4));
        // Reads pageViewModelProvider, so this line must stay after the one above or it would
        // receive null.
        this.formsRepositoryProvider = ScopedProvider.of(new SubmissionPresenterFactory(FormsMapperFactory.InstanceHolder.INSTANCE, pageViewModelProvider, 0));
        this.lifecycleOwnerProvider = ScopedProvider.of(new FormsViewModelProvider(formsRepositoryProvider, appComponent.assignmentProvider, 2));
    }

    @Override 
    public final void inject(Object instance) {
        injectViewModelFactory((FormsFragment) instance);
    }

    /**
     * Returns the same fragment it received, after setting its viewModelFactory.
     */
    private FormsFragment injectViewModelFactory(FormsFragment instance) {
        Map map = MapBuilder.withCapacity(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(FormsViewModel.class, lifecycleOwnerProvider);
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        instance.viewModelFactory = new ViewModelFactory(viewModelProviders);
        return instance;
    }
}
