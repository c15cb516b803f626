/*
 * Gives an AthleticsFragment a ViewModelFactory over three view model classes, using a chain of
 * providers for the athletics screen. The constructor runs initialize, which links a schedule API,
 * a schedule repository, a scores source and then the AthleticsViewModel, each built from the one
 * before it. inject maps each view model class to a provider. Two of those providers come from the
 * activity and app components and one from this subcomponent, and the resulting ViewModelFactory
 * is stored on the fragment.
 */
package app.di5;

import com.branelor.media.athletics.ui.AthleticsFragment;
import app.main.MainActivityViewModel;
import app.ui.ToggleViewModel;
import app.ui.athletics.AthleticsViewModel;
import app.viewmodel.ViewModelFactory;
import athletics.AthleticsModule_ProvideScheduleApiFactory;
import common.AthleticsUtils;
import mapping.ModelMapper_Factory;
import app.athletics.AthleticsScoresSourceFactory;
import parsing.ParsingFactory;
import progress.LegacyBaseModule_ProvideProgressHandlerFactory;
import documents.repository.DocumentsDependencyFactory;
import provider.ProviderHolder;
import repository.AthleticsModule_ProvideScheduleRepositoryFactory;
import app.scores.ScoresScheduleApi;
import app.scores.ScoresScheduleRepository;
import scope.DoubleCheck;
import scoring.AthleticsScoreModule_ProvideAthleticsScoresParserFactory;
import support.MapUtils;
import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class AthleticsFragmentSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public ProviderHolder<ScoresScheduleApi> provideScheduleApiProvider;

  public ProviderHolder<ScoresScheduleRepository> provideScheduleRepositoryProvider;

  public ProviderHolder<AthleticsScoresSourceFactory> _athleticsScoresProvider;

  public ProviderHolder<AthleticsViewModel> athleticsViewModelFactory;

  public AthleticsFragmentSubcomponent(AppComponent appComponent,
      ActivityComponent activityComponent, AthleticsUtils util) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    initialize(util);
  }

  /**
   * Order matters: each line reads a field set on the line above. Moving a line earlier would hand
   * a null provider to its factory.
   */
  private void initialize(AthleticsUtils util) {
    // The AthleticsUtils passed here is the one AthleticsFragmentSubcomponentFactory created for
    // this subcomponent.
    this.provideScheduleApiProvider = DoubleCheck.provider(new AthleticsModule_ProvideScheduleApiFactory(util, appComponent.documentDataSourceProvider, 1));
    this.provideScheduleRepositoryProvider = DoubleCheck.provider(new AthleticsModule_ProvideScheduleRepositoryFactory(provideScheduleApiProvider, LegacyBaseModule_ProvideProgressHandlerFactory.Holder.INSTANCE, 1));
    this._athleticsScoresProvider = DoubleCheck.provider(new ParsingFactory(provideScheduleRepositoryProvider, AthleticsScoreModule_ProvideAthleticsScoresParserFactory.Holder.INSTANCE, 0));
    this.athleticsViewModelFactory = DoubleCheck.provider(new DocumentsDependencyFactory(appComponent.themeProvider, appComponent.assignmentProvider, _athleticsScoresProvider, ModelMapper_Factory.Holder.INSTANCE, 1));
  }

  @Override
  public void inject(Object instance) {
    injectAthleticsFragment((AthleticsFragment) instance);
  }

  /**
   * Each call builds a new map and a new ViewModelFactory. The providers are the fields set in
   * initialize, so every inject call on this subcomponent shares them.
   */
  private AthleticsFragment injectAthleticsFragment(AthleticsFragment instance) {
    // The size argument, 3, equals the number of entries put below.
    Map map = MapUtils.newMapWithExpectedSize(3);
    map.put(MainActivityViewModel.class, activityComponent.viewModelFactoryProvider);
    map.put(ToggleViewModel.class, appComponent.contextProvider);
    map.put(AthleticsViewModel.class, athleticsViewModelFactory);
    Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    instance.viewModelFactory = new ViewModelFactory(viewModels);
    return instance;
  }
}
