/*
 * Creates a sections menu fragment subcomponent for a fragment key, passing a new SharedModule(0)
 * so each subcomponent has its own module.
 */
package app.di5;

import com.branelor.app.main.menu.sections.SectionsMenuFragment;

import dagger.android.AndroidInjector;
import support.SharedModule;

public final class SectionsMenuFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ActivityComponent parentComponent;

    public SectionsMenuFragmentSubcomponentFactory(final AppComponent component, final ActivityComponent parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;

    }

    @Override
    public final AndroidInjector create(Object key) {
        SectionsMenuFragment sectionsMenuFragment = (SectionsMenuFragment) key;
        // getClass() turns a null key into a NullPointerException before any wiring happens.
        sectionsMenuFragment.getClass();
        return new SectionsMenuFragmentSubcomponent(component, parentComponent, new SharedModule(0));
    }
}
