/*
 * Creates a select-schools dialog subcomponent for a dialog fragment key, handing it the held app
 * and activity components plus a new SharedModule(0) for each subcomponent.
 */
package app.di5;

import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment;

import dagger.android.AndroidInjector;
import support.SharedModule;

public final class SelectSchoolsDialogSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ActivityComponent parentComponent;

    public SelectSchoolsDialogSubcomponentFactory(final AppComponent component, final ActivityComponent parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;

    }

    @Override
    public final AndroidInjector create(Object key) {
        SelectSchoolsDialogFragment selectSchoolsDialogFragment = (SelectSchoolsDialogFragment) key;
        // A null key fails with NullPointerException here, before the subcomponent is constructed.
        selectSchoolsDialogFragment.getClass();
        return new SelectSchoolsDialogSubcomponent(component, parentComponent, new SharedModule(0));
    }
}
