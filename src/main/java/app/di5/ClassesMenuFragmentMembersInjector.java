/*
 * Injects a classes-menu fragment with a view-model factory. The constructor builds one cached
 * provider for the menu's view model from the app component's auth, wards, classes and badge
 * providers and a singleton mapper factory. inject then puts three providers into a class-keyed
 * map: the activity's main view model, the app-wide toggle view model and that cached provider. It
 * stores a ViewModelFactory over that map on the fragment.
 */
package app.di5;

import com.branelor.app.tallera.ClassesMenuFragment;

import androidx.lifecycle.ViewModel;
import app.auth.repository.AuthRepository;
import app.badges.BadgesNotifier;
import app.classes.ClassesRepository;
import classesmapping.ClassesMapperFactory;
import app.tallera.internal.ClassesMenuDependencyProvider;
import app.tallera.internal.ClassesMenuViewModel;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import app.main.MainActivityViewModel;
import support.SharedModule;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;
import app.wards.WardsRepository;

import java.util.Collections;
import java.util.Map;

public final class ClassesMenuFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;
    public final ActivityComponent parentComponent;
    /**
     * Set once in the constructor and then read on every inject call, so all fragments injected
     * through this injector see the same cached provider.
     */
    public javax.inject.Provider viewModelStoreProvider;

    public ClassesMenuFragmentMembersInjector(final AppComponent component, final ActivityComponent parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;

        javax.inject.Provider<AuthRepository> repositoryAuth = component.repositoryProvider;
        javax.inject.Provider<WardsRepository> threadRepository = component.threadProvider;
        javax.inject.Provider<ClassesRepository> classesRepository = component.workManagerProvider;
        // The mapper factory is a shared singleton instance read from its holder, not a provider
        // from the component.
        ClassesMapperFactory context = ClassesMapperFactory.InstanceHolder.INSTANCE;
        javax.inject.Provider<BadgesNotifier> stripeActivity = component.chatUseCaseProvider;

        // DoubleCheck caches the first object the dependency provider produces, so later get calls
        // return that same instance.
        viewModelStoreProvider = DoubleCheck.provider(new ClassesMenuDependencyProvider(repositoryAuth, threadRepository, classesRepository, context, stripeActivity, 0));
    }

    @Override
    public final void inject(Object injected) {
        // A non-ClassesMenuFragment argument fails here with ClassCastException before the map is
        // built.
        ClassesMenuFragment menuFragment = (ClassesMenuFragment) injected;
        Map map = SharedModule.newMap(3);
        map.put(MainActivityViewModel.class, parentComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, component.contextProvider);
        map.put(ClassesMenuViewModel.class, viewModelStoreProvider);
        Map viewModelMap;
        // Three entries were just added, so the map is not empty and the fragment gets an
        // unmodifiable view of it.
        viewModelMap = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        menuFragment.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
