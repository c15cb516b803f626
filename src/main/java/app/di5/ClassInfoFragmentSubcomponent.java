/*
 * Wiring for ClassInfoFragment. The constructor sets up a provider for ClassInfoApi, created from
 * the Retrofit returned by messageDataSourceProvider, and a provider for ClassInfoViewModel that
 * pulls that API. inject places the class info provider next to the activity's main view model
 * provider and the toggle provider in a new ViewModelFactory on the fragment.
 */
package app.di5;

import app.classes.ClassesRepository;
import app.classinfo.ClassInfoViewModel;
import app.classinfo2.ClassInfoMapper;
import app.feed.source.CurrentClassUseCase;
import app.main.MainActivityViewModel;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;
import ce.ClassInfoApi;
import ce.ClassInfoUseCase;
import com.branelor.rooms.class_info.ui.ClassInfoFragment;
import dagger.android.AndroidInjector;
import kotlinx.coroutines.Dispatchers;
import paging.Pagination;
import provider.ProviderHolder;
import scope.ScopedProvider;
import util.MapBuilder;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for ClassInfoFragment: the class info view model over the rooms ClassInfoApi and the
 * selected class. The view model collects on the main dispatcher.
 */
public final class ClassInfoFragmentSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public ProviderHolder<ClassInfoApi> classInfoApiProvider;
    public ProviderHolder<ClassInfoViewModel> classInfoViewModelProvider;

    public ClassInfoFragmentSubcomponent(AppComponent appComponent, ActivityComponent activityComponent, Pagination pagination) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // The lambda defers Retrofit.create until this provider's get is called, which first
        // happens when the view model is built.
        this.classInfoApiProvider = ScopedProvider.of(() -> appComponent.messageDataSourceProvider.get().create(ClassInfoApi.class));
        this.classInfoViewModelProvider = ScopedProvider.of(() -> {
            // The same ClassesRepository instance is passed to both CurrentClassUseCase and
            // ClassInfoUseCase, so both use cases read one repository per view model build.
            ClassesRepository classes = appComponent.workManagerProvider.get();
            return new ClassInfoViewModel(new CurrentClassUseCase(classes), new ClassInfoUseCase(classInfoApiProvider.get(), classes),
                    ClassInfoMapper.INSTANCE, Dispatchers.getMain());
        });
    }

    @Override
    public void inject(Object instance) {
        ClassInfoFragment fragment = (ClassInfoFragment) instance;
        // The main view model entry is the activity's provider, so this fragment and the activity
        // draw the main view model from one source.
        Map map = MapBuilder.withCapacity(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, appComponent.contextProvider);
        map.put(ClassInfoViewModel.class, classInfoViewModelProvider);
        fragment.viewModelFactory = new ViewModelFactory(Collections.unmodifiableMap(map));
    }
}
