/*
 * The two untyped providers mean different things for each index, so the casts in get() must match
 * the index. A wrong pairing fails with ClassCastException at get(), not at construction. Any
 * index other than 1 or 3 throws IllegalArgumentException on every call.
 */
package paging;

import app.news.NewsServices;
import assets.AssetRepository;
import athletics.events.AthleticsEventsPagingSourceFactory;
import com.branelor.media.news.ui.mapper.NewsMapper;
import dagger.internal.Factory;
import events.EventUiMapper;
import javax.inject.Provider;
import news.NewsPagingSourceFactory;

/**
 * Index-selected paging source factory: 1 builds the events paging source factory, 3 the news one.
 * Each get() builds a new instance; the subcomponents scope it.
 */
public final class PagingFactory implements Factory<Object> {
    /**
     * Holds the asset repository for index 1, or the news services for index 3.
     */
    private final Provider<?> repositoryProvider;
    private final Provider<?> mapperProvider;
    private final int index;

    public PagingFactory(Provider<?> repositoryProvider, Provider<?> mapperProvider, int index) {
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.index = index;
    }

    @Override
    public Object get() {
        // The index is checked before either provider is called, so a bad index throws without
        // touching them.
        switch (index) {
            case 1:
                return new AthleticsEventsPagingSourceFactory((AssetRepository) repositoryProvider.get(), (EventUiMapper) mapperProvider.get());
            case 3:
                return new NewsPagingSourceFactory((NewsServices) repositoryProvider.get(), (NewsMapper) mapperProvider.get());
            default:
                throw new IllegalArgumentException("PagingFactory index " + index);
        }
    }
}
