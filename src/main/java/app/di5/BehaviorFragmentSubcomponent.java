/*
 * Builds the provider chain for the behavior screen and gives a BehaviorFragment a
 * ViewModelFactory keyed by view model class. The constructor makes a BehaviorApi provider from a
 * Pagination and the app's message data source, and feeds it to a RoomsRemoteApi provider. That
 * provider feeds three use-case providers, which go with app-level providers into the
 * BehaviorViewModel provider. inject puts that provider in a map beside the activity's
 * MainActivityViewModel provider and the app's ToggleViewModel provider.
 */
package app.di5;

import apis.ApiProvider;
import app.behavior.ui.BehaviorViewModel;
import behavior.BehaviorViewModelFactory;
import app.behaviors.BehaviorApi;
import com.branelor.pbis.behavior.BehaviorFragment;
import dagger.android.AndroidInjector;
import app.main.MainActivityViewModel;
import util.MapBuilder;
import paging.Pagination;
import app.pbis.usecases.ClassRewardsUseCase;
import app.pbis.usecases.StudentNotesUseCase;
import app.pbis.usecases.StudentOverviewUseCase;
import provider.ProviderHolder;
import app.rooms.remote.RoomsRemoteApi;
import scope.ScopedProvider;
import app.di4.ServiceProvider;
import app.submitassignment.DependencyProvider;
import app.ui.ToggleViewModel;
import usecases.UseCaseProvider;
import app.viewmodel.ViewModelFactory;
import java.util.Collections;
import java.util.Map;

public final class BehaviorFragmentSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    /**
     * The field names do not match what the fields hold, so go by the generic types: BehaviorApi,
     * then RoomsRemoteApi, then three use cases, then the view model.
     */
    public ProviderHolder<BehaviorApi> repositoryProvider;
    public ProviderHolder<RoomsRemoteApi> viewModelProvider;
    public ProviderHolder<ClassRewardsUseCase> scopedProvider;
    public ProviderHolder<StudentNotesUseCase> factoryProvider;
    public ProviderHolder<StudentOverviewUseCase> stateProvider;
    public ProviderHolder<BehaviorViewModel> interactorProvider;

    public BehaviorFragmentSubcomponent(AppComponent appComponent, ActivityComponent activityComponent, Pagination pagination) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Fields are assigned in dependency order because each later provider is built from an
        // earlier field; moving a line up would pass null, the field's default.
        this.repositoryProvider = ScopedProvider.of(new ServiceProvider(pagination, appComponent.messageDataSourceProvider, 1));
        this.viewModelProvider = ScopedProvider.of(new ApiProvider(2, repositoryProvider));
        this.scopedProvider = ScopedProvider.of(new DependencyProvider(1, viewModelProvider));
        this.factoryProvider = ScopedProvider.of(new UseCaseProvider(viewModelProvider, 1));
        this.stateProvider = ScopedProvider.of(new ConstantOrDelegateProvider(1, viewModelProvider));
        this.interactorProvider = ScopedProvider.of(BehaviorViewModelFactory.create(appComponent.repositoryProvider, appComponent.workManagerProvider, appComponent.threadProvider, scopedProvider, factoryProvider, stateProvider));
    }

    @Override 
    public final void inject(Object instance) {
        // Any other type throws ClassCastException; a null instance fails with
        // NullPointerException when its field is set.
        injectViewModelFactory((BehaviorFragment) instance);
    }

    private BehaviorFragment injectViewModelFactory(BehaviorFragment instance) {
        Map map = MapBuilder.withCapacity(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(BehaviorViewModel.class, interactorProvider);
        // Collections.unmodifiableMap returns a read-only view, so the ViewModelFactory cannot add
        // or replace entries; a repeated put of the same class key would overwrite the earlier
        // provider.
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        instance.viewModelFactory = new ViewModelFactory(viewModelProviders);
        return instance;
    }
}
