package binding;

import app.legacy.shim.AppLegacyShim;
import app.news.NewsArticlesApi;
import app.news.NewsServices;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Index-selected factory pairing a dependency with its mapper: index 2 builds the news services
 * (articles API + legacy mapper). Other indices belong to other screens' subcomponents.
 */
public final class PairedDependencyFactory implements Factory<Object> {
    private final Provider<?> firstProvider;
    private final Provider<?> secondProvider;
    private final int index;

    public PairedDependencyFactory(Provider<?> firstProvider, Provider<?> secondProvider, int index) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.index = index;
    }

    @Override
    public Object get() {
        // Only index 2 is built. Any other index throws, but only when get() runs, not at
        // construction.
        switch (index) {
            case 2:
                // The first provider must give the articles API and the second the shim. Reversing
                // them throws ClassCastException.
                return new NewsServices((NewsArticlesApi) firstProvider.get(), (AppLegacyShim) secondProvider.get());
            default:
                throw new IllegalArgumentException("PairedDependencyFactory index " + index);
        }
    }
}
