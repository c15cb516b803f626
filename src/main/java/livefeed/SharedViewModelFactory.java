package livefeed;

import app.data.paging.PagedDataSourceFactory;
import app.feed.LiveFeedViewModel;
import app.model.ItemFactory;
import app.observers.SchoolsMenuViewModel;
import app.organization.OrganizationRepository;
import app.schools.SchoolsResourceProvider;
import feature.flags.EncryptedPrefs;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes the schools menu view model (index 1) from the organization repository, preferences and strings, or the live
 * feed view model (index 0) from its paging source factory, the organization repository and the item mapper.
 */
public final class SharedViewModelFactory implements Factory<Object> {
    private final Provider<?> first;
    private final Provider<?> second;
    private final Provider<?> third;
    private final int index;

    public SharedViewModelFactory(Provider<?> first, Provider<?> second, Provider<?> third, int index) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    @Override
    public Object get() {
        // For index 0 the providers are read as paging source factory, organization repository and
        // item mapper.
        if (index == 0) {
            return new LiveFeedViewModel((PagedDataSourceFactory) first.get(), (OrganizationRepository) second.get(),
                    (ItemFactory) third.get());
        }
        // Every index but 0 lands here, not just 1, and the same providers are read as repository,
        // preferences and strings; a type mismatch throws ClassCastException.
        return new SchoolsMenuViewModel((OrganizationRepository) first.get(), (EncryptedPrefs) second.get(),
                (SchoolsResourceProvider) third.get());
    }
}
