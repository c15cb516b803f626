/*
 * Builds the object graph for a classwork list fragment and injects its view-model factory. The
 * constructor wires three things in order: an uncached mapper-backed ProviderFactory, a lazily
 * created ClassworkApi, and a cached assignments repository. It then combines these with app-level
 * auth, classes and badge providers into a cached classwork-list view-model provider. inject puts
 * the main, toggle and classwork-list view-model providers into a class-keyed map and hands the
 * fragment a ViewModelFactory over it.
 */
package app.di5;

import com.branelor.classwork.ui.ClassworkListFragment;

import androidx.lifecycle.ViewModel;
import app.auth.repository.AuthRepository;
import app.badges.BadgesNotifier;
import app.classes.ClassesRepository;
import classworkapi.ClassworkApi;
import app.attachments.repository.ProviderFactory;
import app.classwork.ui.ClassworkListViewModel;
import classworklist.ClassworkListViewModelFactory;
import classworkmapping.ClassworkMapperFactory;
import app.classwork.data.AssignmentsDataSourceFactory;
import classworkrepository.ClassworkRepositoryFactory;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import app.main.MainActivityViewModel;
import support.SharedModule;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class ClassworkListFragmentSubcomponent implements AndroidInjector {
    /**
     * Cached so every consumer in this subcomponent receives one repository instance.
     */
    public javax.inject.Provider<AssignmentsDataSourceFactory> repositoryProvider;
    public final AppComponent component;
    public final ActivityComponent parentComponent;
    public ProviderFactory classworkPresenter;
    public javax.inject.Provider<ViewModel> viewModelProvider;

    public ClassworkListFragmentSubcomponent(final AppComponent component, final ActivityComponent parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;

        ClassworkMapperFactory repositoryModule = ClassworkMapperFactory.InstanceHolder.INSTANCE;
        // Not wrapped in DoubleCheck, so any caching depends on ProviderFactory itself; the 1 is
        // passed through as given.
        this.classworkPresenter = new ProviderFactory(repositoryModule, 1);

        // Each get asks the component's Retrofit provider for an instance and calls create on it;
        // nothing is cached at this step.
        javax.inject.Provider<ClassworkApi> context = () -> component.messageDataSourceProvider.get().create(ClassworkApi.class);

        // Must be built before the view-model factory below, which takes this field; it combines
        // the classes repository provider with the lazily created API.
        this.repositoryProvider = DoubleCheck.provider(new ClassworkRepositoryFactory(component.workManagerProvider, context, 0));

        javax.inject.Provider<AuthRepository> repositoryAuth = component.repositoryProvider;
        javax.inject.Provider<ClassesRepository> navigation = component.workManagerProvider;
        ProviderFactory classworkPresenter = this.classworkPresenter;
        javax.inject.Provider<BadgesNotifier> classworkRepository = component.chatUseCaseProvider;
        // The local classworkPresenter shadows the field but holds the same object, so the view
        // model and the field share one ProviderFactory.
        this.viewModelProvider = DoubleCheck.provider(new ClassworkListViewModelFactory(repositoryAuth, navigation, this.repositoryProvider, classworkPresenter, classworkRepository));
    }

    @Override
    public final void inject(Object injected) {
        // Any other fragment type fails here with ClassCastException.
        ClassworkListFragment classworkListFragment = (ClassworkListFragment) injected;
        Map map = SharedModule.newMap(3);
        map.put(MainActivityViewModel.class, parentComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, component.contextProvider);
        map.put(ClassworkListViewModel.class, viewModelProvider);
        Map viewModelMap;
        // After three puts the map is non-empty, so the unmodifiable view is taken.
        viewModelMap = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        classworkListFragment.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
