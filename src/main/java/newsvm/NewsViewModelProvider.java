/*
 * Dagger factory that builds a new NewsViewModel on each get() from three providers: the
 * organization repository, the news paging source factory and the NewsUiMapper, each pulled and
 * cast at that call. The mapper arrives through a provider, so that provider's scope decides
 * whether view models share one mapper. NewsUiMapperFactory as shown hands out a new mapper each
 * time.
 */
package newsvm;

import app.news.ui.NewsViewModel;
import app.organization.OrganizationRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import mappers.NewsUiMapper;
import news.NewsPagingSourceFactory;

/** Builds the news screen's view model (selector 1, the only one its caller passes). */
public final class NewsViewModelProvider implements Factory<NewsViewModel> {
    private final Provider<?> organizationRepositoryProvider;
    private final Provider<?> pagingSourceFactoryProvider;
    private final Provider<?> mapperProvider;
    private final int index;

    public NewsViewModelProvider(Provider<?> organizationRepositoryProvider, Provider<?> pagingSourceFactoryProvider, Provider<?> mapperProvider, int index) {
        this.organizationRepositoryProvider = organizationRepositoryProvider;
        this.pagingSourceFactoryProvider = pagingSourceFactoryProvider;
        this.mapperProvider = mapperProvider;
        this.index = index;
    }

    @Override
    public NewsViewModel get() {
        return new NewsViewModel(
                (OrganizationRepository) organizationRepositoryProvider.get(),
                (NewsPagingSourceFactory) pagingSourceFactoryProvider.get(),
                (NewsUiMapper) mapperProvider.get());
    }
}
