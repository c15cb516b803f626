/*
 * Injects an AttachmentsBottomSheetDialog with a view-model factory. The constructor builds two
 * view-model bindings once, each wrapped by DoubleCheck.provider. inject then puts those two, the
 * activity's main view-model provider and the app's context provider into a map keyed by class,
 * and sets the dialog's viewModelFactory from it. inject reads the two fields the constructor
 * fills, so it relies on construction having finished.
 */
package app.di5;

import androidx.lifecycle.ViewModel;
import app.attachments.AttachmentViewModel;
import app.attachments.AttachmentsViewModel;
import app.attachments.AttachmentViewModelFactory_Factory;
import threads.ThreadsProvider_Factory;
import com.branelor.attachments.AttachmentsBottomSheetDialog;
import com.branelor.core_ui.BaseBottomSheetDialogVM;
import dagger.android.AndroidInjector;
import app.attachments.repository.ProviderFactory;
import app.main.MainActivityViewModel;
import viewers.AttachmentsModule_ProvideProviderFactoryFactory;
import provider.Provider;
import scope.DoubleCheck;
import app.ui.ToggleViewModel;
import util.MapBuilder;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class AttachmentsSubcomponentImpl implements AndroidInjector {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public Provider<ViewModel> attachmentsViewModelProvider;

    public Provider<ViewModel> bottomSheetStoreProvider;

    public AttachmentsSubcomponentImpl(
        AppComponent appComponent,
        ActivityComponent activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // The attachment view-model binding is built from the app component's authorized service
        // factory, wrapped by ProviderFactory.create, together with a shared module instance.
        this.attachmentsViewModelProvider = DoubleCheck.provider(
            new ThreadsProvider_Factory(
                ProviderFactory.create(appComponent.authorizedServiceFactory),
                AttachmentsModule_ProvideProviderFactoryFactory.Holder.INSTANCE,
                1
            )
        );
        this.bottomSheetStoreProvider =
            DoubleCheck.provider(AttachmentViewModelFactory_Factory.Holder.INSTANCE);
    }

    @Override
    public void inject(Object arg0) {
        // Throws ClassCastException if arg0 is not an AttachmentsBottomSheetDialog;
        // viewModelFactory is then set through the BaseBottomSheetDialogVM type.
        BaseBottomSheetDialogVM dialog = (AttachmentsBottomSheetDialog) arg0;
        Map map = MapBuilder.newLinkedHashMap(4);
        map.put(MainActivityViewModel.class, activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(AttachmentViewModel.class, attachmentsViewModelProvider);
        map.put(AttachmentsViewModel.class, bottomSheetStoreProvider);
        // Four entries were just put, so the non-empty branch applies and the factory gets a
        // read-only view of the map.
        Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        dialog.viewModelFactory = new ViewModelFactory(viewModels);
    }
}
