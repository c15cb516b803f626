/*
 * Injector for ClassSectionMenuFragment. The constructor makes a provider that builds
 * ClassSectionMenuViewModel from the classes repository, the shared menu factory and the badge
 * notifier. inject puts that provider, the activity's main view model provider and the toggle
 * provider into a new ViewModelFactory assigned to the fragment.
 */
package app.di5;

import com.branelor.class_section_menu.ClassSectionMenuFragment;

import app.badges.BadgesNotifier;
import app.classes.ClassesRepository;
import app.classmenu.ClassSectionMenuFactory;
import app.classsection.menu.ClassSectionMenuViewModel;
import dagger.android.AndroidInjector;
import app.main.MainActivityViewModel;
import support.SharedModule;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Builds the view-model factory for ClassSectionMenuFragment: the sections of the selected class
 * with their badge counts, next to the activity's main view model.
 */
public final class ClassSectionMenuFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;
    public final ActivityComponent parentComponent;
    public final javax.inject.Provider<ClassSectionMenuViewModel> sectionMenuViewModelProvider;

    public ClassSectionMenuFragmentMembersInjector(final AppComponent component, final ActivityComponent parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;
        // A plain anonymous Provider with no caching: each get builds a new
        // ClassSectionMenuViewModel from the repository and notifier the app component returns at
        // that moment.
        this.sectionMenuViewModelProvider = new javax.inject.Provider<ClassSectionMenuViewModel>() {
            @Override
            public ClassSectionMenuViewModel get() {
                return new ClassSectionMenuViewModel(
                        (ClassesRepository) component.workManagerProvider.get(),
                        ClassSectionMenuFactory.INSTANCE,
                        (BadgesNotifier) component.chatUseCaseProvider.get());
            }
        };
    }

    @Override
    public final void inject(Object injected) {
        // Any object other than a ClassSectionMenuFragment fails this cast with
        // ClassCastException.
        ClassSectionMenuFragment menuFragment = (ClassSectionMenuFragment) injected;
        Map map = SharedModule.newMap(3);
        map.put(MainActivityViewModel.class, parentComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, component.contextProvider);
        map.put(ClassSectionMenuViewModel.class, sectionMenuViewModelProvider);
        // A new factory is made on every inject. Only the section menu entry belongs to this
        // injector; the other two providers are shared with the activity and the app.
        menuFragment.viewModelFactory = new ViewModelFactory(Collections.unmodifiableMap(map));
    }
}
