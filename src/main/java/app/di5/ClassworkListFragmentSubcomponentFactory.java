package app.di5;

import com.branelor.classwork.ui.ClassworkListFragment;

import dagger.android.AndroidInjector;

/**
 * Builds a fresh injector for each ClassworkListFragment instance.
 */
public final class ClassworkListFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ActivityComponent parentComponent;

    public ClassworkListFragmentSubcomponentFactory(final AppComponent component, final ActivityComponent parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;

    }

    @Override
    public final AndroidInjector create(Object key) {
        ClassworkListFragment classworkListFragment = (ClassworkListFragment) key;
        // Null check only: a null key throws here rather than producing an injector.
        classworkListFragment.getClass();
        return new ClassworkListFragmentSubcomponent(component, this.parentComponent);
    }
}
