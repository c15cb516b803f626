/*
 * Creates a fresh CombinedFeedDataSourceFactory on every get, from the feeds API provider and the
 * organization repository provider, casting each value to its type.
 */
package combinedfeeddomain;

import app.feed.source.CombinedFeedDataSourceFactory;
import app.feeds.api.FeedsApi;
import app.organization.OrganizationRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the combined feed's paging source factory (index 0) from the feeds API and the organization repository. */
public final class CombinedFeedUseCaseFactory implements Factory<CombinedFeedDataSourceFactory> {
    private final int index;
    private final Provider<?> api;
    private final Provider<?> organizationRepository;

    public CombinedFeedUseCaseFactory(int index, Provider<?> api, Provider<?> organizationRepository) {
        this.index = index;
        this.api = api;
        this.organizationRepository = organizationRepository;
    }

    @Override
    public CombinedFeedDataSourceFactory get() {
        // Each call asks both providers again, so their own scoping decides whether instances are
        // shared between the data source factories built here.
        return new CombinedFeedDataSourceFactory((FeedsApi) api.get(), (OrganizationRepository) organizationRepository.get());
    }
}
