package servicemodule;

import dagger.android.AndroidInjector;

/**
 * The module of the screens that take nothing from the graph; as an injector it leaves the
 * instance as it is.
 */
public final class ServiceModule implements AndroidInjector<Object> {

    /**
     * Any object is accepted, and nothing is read from it or written to it.
     */
    @Override
    public void inject(Object instance) {
    }
}
