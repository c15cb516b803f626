/*
 * Wires the schools dialog's view models. The constructor builds one SharedViewModelFactory from
 * app-wide providers and keeps it for the life of this injector. inject then gives the dialog a
 * ViewModelFactory keyed by view model class, so each injection gets a new map and factory but the
 * same schools menu provider.
 */
package app.di5;

import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment;

import app.main.MainActivityViewModel;
import app.observers.SchoolsMenuViewModel;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;
import dagger.android.AndroidInjector;
import livefeed.SharedViewModelFactory;
import sources.SourceFactory;
import support.SharedModule;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for SelectSchoolsDialogFragment: its factory makes the schools menu view model, which
 * the dialog shares with the activity.
 */
public final class SelectSchoolsDialogSubcomponent implements AndroidInjector {
    public final AppComponent component;
    public final ActivityComponent parentComponent;
    public SharedViewModelFactory viewModelProvider;

    public SelectSchoolsDialogSubcomponent(final AppComponent component, final ActivityComponent parentComponent, final SharedModule module) {
        this.component = component;
        this.parentComponent = parentComponent;
        SourceFactory strings = new SourceFactory(module, component.localDataSourceProvider, 1);
        viewModelProvider = new SharedViewModelFactory(component.assignmentProvider, component.preferencesProvider, strings, 1);
    }

    @Override
    public final void inject(Object injected) {
        // Any object other than a SelectSchoolsDialogFragment fails here with a
        // ClassCastException.
        SelectSchoolsDialogFragment dialog = (SelectSchoolsDialogFragment) injected;
        Map map = SharedModule.newMap(3);
        map.put(MainActivityViewModel.class, parentComponent.mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, component.contextProvider);
        map.put(SchoolsMenuViewModel.class, viewModelProvider);
        // The map is wrapped read-only, so the factory can look up providers but never add or
        // replace one.
        dialog.factory = new ViewModelFactory(Collections.unmodifiableMap(map));
    }
}
