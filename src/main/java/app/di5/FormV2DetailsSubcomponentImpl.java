/*
 * Injects a FormV2DetailsFragment with a view-model factory. The constructor builds a FormsApi
 * binding from the MapBuilder argument and three app-level providers. It then wraps that binding
 * with a forms mapper in a ServiceClientFactory, and builds a FormV2DetailsViewModel binding from
 * it and the app's assignment provider. inject maps three view-model classes to providers and sets
 * the fragment's factory.
 */
package app.di5;

import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import dagger.android.AndroidInjector;
import forms.remote.FormsApi;
import formsv2api.FormsApiProvider;
import forms.ui.FormV2DetailsViewModel;
import formsui.FormV2DetailsViewModelProvider;
import app.main.MainActivityViewModel;
import clients.ServiceClientFactory;
import provider.Provider;
import scope.DoubleCheck;
import forms.FormsMapperFactory;
import app.ui.ToggleViewModel;
import util.MapBuilder;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class FormV2DetailsSubcomponentImpl implements AndroidInjector {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public Provider<FormsApi> formDetailsProvider;

    public Provider<FormV2DetailsViewModel> formDetailsViewModelProvider;

    public FormV2DetailsSubcomponentImpl(
        AppComponent appComponent,
        ActivityComponent activityComponent,
        MapBuilder thisArg
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.formDetailsProvider =
            DoubleCheck.provider(
                new FormsApiProvider(
                    thisArg,
                    appComponent.userProvider,
                    appComponent.documentRepositoryProvider,
                    appComponent.preferencesProvider
                )
            );
        // Kept as a local, not a field, and not wrapped by DoubleCheck.provider; only the
        // view-model binding below holds it.
        ServiceClientFactory mappedProvider = new ServiceClientFactory(
            formDetailsProvider,
            FormsMapperFactory.InstanceHolder.INSTANCE,
            2
        );
        // Must follow the local above, which it receives along with the app's assignment provider.
        this.formDetailsViewModelProvider = DoubleCheck.provider(
            new FormV2DetailsViewModelProvider(
                appComponent.assignmentProvider,
                mappedProvider
            )
        );
    }

    @Override
    public void inject(Object arg0) {
        // Throws ClassCastException unless arg0 is a FormV2DetailsFragment.
        BaseFragmentVM fragment = (FormV2DetailsFragment) arg0;
        Map map = MapBuilder.newLinkedHashMap(3);
        map.put(MainActivityViewModel.class, activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(FormV2DetailsViewModel.class, formDetailsViewModelProvider);
        // With three entries the map is non-empty, so the fragment gets a read-only view.
        Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(viewModels);
    }
}
