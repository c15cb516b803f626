/*
 * Builds the staff directory chain for a StaffFragment and gives the fragment a ViewModelFactory
 * over three view model classes. initialize, run from the constructor, links four provider fields
 * in order. First comes a DirectoryApi from the ViewHelpersKt and the app's document data source,
 * then a DirectoryRepository over that API. Next, ParsingFactory builds a StaffDataSourceFactory
 * from the repository and the staff parser. Last comes the StaffViewModel provider over that
 * source, the assignment provider and a model mapper.
 */
package app.di5;

import com.branelor.media.staff.ui.StaffFragment;
import app.main.MainActivityViewModel;
import app.ui.ToggleViewModel;
import staff2.StaffViewModel;
import app.viewmodel.ViewModelFactory;
import app.ui.helpers.ViewHelpersKt;
import app.staff.StaffDataSourceFactory;
import factories.StaffProvider_Factory;
import mapping.ModelMapper_Factory;
import parsers.StaffModule_ProvideStaffParserFactory;
import parsing.ParsingFactory;
import provider.ProviderHolder;
import scope.DoubleCheck;
import app.directory2.DirectoryRepository;
import app.directory2.DirectoryApi;
import support.MapUtils;
import dagger.android.AndroidInjector;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

public final class StaffFragmentSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public ProviderHolder<DirectoryApi> staffPagedProvider;

  public ProviderHolder<DirectoryRepository> directoryRepositoryProvider;

  public ProviderHolder<StaffDataSourceFactory> staffDirectoryProvider;

  public ProviderHolder<ViewModel> staffViewModelFactory;

  public StaffFragmentSubcomponent(AppComponent appComponent, ActivityComponent activityComponent,
      ViewHelpersKt viewHelpersKt) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    initialize(viewHelpersKt);
  }

  /**
   * Each line reads the field assigned on the line before it, so reordering the four assignments
   * would pass a null provider.
   */
  private void initialize(ViewHelpersKt viewHelpersKt) {
    // The ViewHelpersKt comes from StaffFragmentSubcomponentFactory, which creates a new one per
    // subcomponent.
    this.staffPagedProvider = DoubleCheck.provider(new DaoFactory(viewHelpersKt, appComponent.documentDataSourceProvider, 3));
    this.directoryRepositoryProvider = DoubleCheck.provider(new ServiceFactory(staffPagedProvider));
    this.staffDirectoryProvider = DoubleCheck.provider(new ParsingFactory(directoryRepositoryProvider, StaffModule_ProvideStaffParserFactory.Holder.INSTANCE, 1));
    this.staffViewModelFactory = DoubleCheck.provider(new StaffProvider_Factory(appComponent.assignmentProvider, staffDirectoryProvider, ModelMapper_Factory.Holder.INSTANCE, 2));
  }

  @Override
  public void inject(Object instance) {
    injectStaffFragment((StaffFragment) instance);
  }

  private StaffFragment injectStaffFragment(StaffFragment instance) {
    // The size argument, 3, equals the number of entries put below. A new map and ViewModelFactory
    // are made on each call.
    Map map = MapUtils.newMapWithExpectedSize(3);
    map.put(MainActivityViewModel.class, activityComponent.viewModelFactoryProvider);
    map.put(ToggleViewModel.class, appComponent.contextProvider);
    map.put(StaffViewModel.class, staffViewModelFactory);
    Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    instance.viewModelFactory = new ViewModelFactory(viewModels);
    return instance;
  }
}
