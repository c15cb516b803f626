/*
 * Hands out a settings injector per fragment, built on the two parent components held here; only
 * the seed's type is checked.
 */
package app.di5;

import base.DatabaseModule;

import com.branelor.media.settings.ui.SettingsFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Builds the injector for a SettingsFragment, each with a new database module.
 */
public final class SettingsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public SettingsFragmentSubcomponentFactory(final AppComponent appComponent, final ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(final Object seed) {
        // A null seed throws a NullPointerException and any other type a ClassCastException; the
        // seed is not used further.
        Objects.requireNonNull((SettingsFragment) seed);
        return new SettingsFragmentSubcomponentImpl(appComponent, activityComponent, new DatabaseModule());
    }
}
