/*
 * Creates a new activity component for each MainActivity instance, so per-activity bindings are
 * not shared between activities.
 */
package app.di5;

import com.branelor.app.main.activity.MainActivity;

import dagger.android.AndroidInjector;

import util.BooleanUtils;

import java.util.Objects;

public final class MainActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public MainActivitySubcomponentFactory(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(final Object seed) {
        Objects.requireNonNull((MainActivity) seed);
        // A fresh q_2 and BooleanUtils are passed on every call, so each activity component gets
        // its own module objects.
        return new ActivityComponent(appComponent, new androidx.lifecycle.q_2(0), new BooleanUtils());
    }
}
