/*
 * Dagger factory that keeps six providers and, on each get(), builds a new OrganizationRepository
 * from their current values plus a FeedMapper made on the spot.
 */
package assignments;

import app.db.organization.OrganizationDao;
import app.feed.mapping.FeedMapper;
import app.organization.OrganizationRepository;

import bd.OrganizationsApi;
import dagger.internal.Factory;
import feature.flags.EncryptedPrefs;
import settings.SettingsPreferences;
import settings.SettingsStore;

import javax.inject.Provider;

/** Makes the organization (schools and sections) repository. */
public final class AssignmentRepositoryFactory implements Factory<OrganizationRepository> {
    /**
     * Typed as Provider<?> and cast only in get(), so a provider of the wrong type fails only when
     * a repository is made, not when the factory is built.
     */
    private final Provider<?> apiProvider;
    private final Provider<?> daoProvider;
    private final Provider<?> sectionsInterceptorProvider;
    private final Provider<?> preferencesProvider;
    private final Provider<?> roomsInterceptorProvider;
    private final Provider<?> timeoutProvider;

    public AssignmentRepositoryFactory(Provider<?> apiProvider, Provider<?> daoProvider, Provider<?> sectionsInterceptorProvider,
            Provider<?> preferencesProvider, Provider<?> roomsInterceptorProvider, Provider<?> timeoutProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.sectionsInterceptorProvider = sectionsInterceptorProvider;
        this.preferencesProvider = preferencesProvider;
        this.roomsInterceptorProvider = roomsInterceptorProvider;
        this.timeoutProvider = timeoutProvider;
    }

    @Override
    public OrganizationRepository get() {
        // Argument order follows the repository's constructor: api, dao, a new FeedMapper, then
        // the value of sectionsInterceptorProvider as SettingsStore, preferencesProvider as
        // EncryptedPrefs, roomsInterceptorProvider as SettingsPreferences and timeoutProvider as
        // Long.
        return new OrganizationRepository((OrganizationsApi) apiProvider.get(), (OrganizationDao) daoProvider.get(), new FeedMapper(),
                (SettingsStore) sectionsInterceptorProvider.get(), (EncryptedPrefs) preferencesProvider.get(),
                (SettingsPreferences) roomsInterceptorProvider.get(), (Long) timeoutProvider.get());
    }
}
