/*
 * Creates a schools menu fragment subcomponent for a fragment key, giving each one a new
 * SharedModule(0).
 */
package app.di5;

import com.branelor.app.main.menu.schools.SchoolsMenuFragment;

import dagger.android.AndroidInjector;
import support.SharedModule;

public final class SchoolsMenuFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ActivityComponent parentComponent;

    public SchoolsMenuFragmentSubcomponentFactory(final AppComponent component, final ActivityComponent parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;

    }

    @Override
    public final AndroidInjector create(Object key) {
        SchoolsMenuFragment fragment = (SchoolsMenuFragment) key;
        // A null key throws NullPointerException here; a wrong type has already failed the cast.
        fragment.getClass();
        return new SchoolsMenuFragmentSubcomponent(component, parentComponent, new SharedModule(0));
    }
}
