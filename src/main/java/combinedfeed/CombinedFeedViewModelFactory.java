/*
 * Builds a new CombinedFeedViewModel on each get call from four providers. It takes each
 * provider's value at that moment and casts it to the constructor's parameter type.
 */
package combinedfeed;

import app.feed.source.CombinedFeedDataSourceFactory;
import app.home.combined.CombinedFeedViewModel;
import app.model.ItemFactory;
import app.organization.OrganizationRepository;
import schoolapp.repository.SchoolAppRepository;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the combined feed view model (typed ViewModel: the subcomponent keeps it as a Provider<ViewModel>). */
public final class CombinedFeedViewModelFactory implements Factory<ViewModel> {
    /**
     * These are held as wildcard providers. The casts in get give them their types, and a provider
     * yielding another type throws ClassCastException there.
     */
    private final Provider<?> organizationRepository;
    private final Provider<?> sourceFactory;
    private final Provider<?> schoolAppRepository;
    private final Provider<?> itemMapper;

    public CombinedFeedViewModelFactory(Provider<?> organizationRepository, Provider<?> sourceFactory, Provider<?> schoolAppRepository,
            Provider<?> itemMapper) {
        this.organizationRepository = organizationRepository;
        this.sourceFactory = sourceFactory;
        this.schoolAppRepository = schoolAppRepository;
        this.itemMapper = itemMapper;
    }

    @Override
    public CombinedFeedViewModel get() {
        // The argument order must match the constructor: organization repository, source factory,
        // school app repository, then item mapper.
        return new CombinedFeedViewModel((OrganizationRepository) organizationRepository.get(),
                (CombinedFeedDataSourceFactory) sourceFactory.get(), (SchoolAppRepository) schoolAppRepository.get(),
                (ItemFactory) itemMapper.get());
    }
}
