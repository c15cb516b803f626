/*
 * Builds a new SchoolAppRepository on each get call. The device API, user DAO, encrypted
 * preferences and coroutine scope come from the four providers and are cast to their expected
 * types. The mapper and dispatchers provider are created fresh on every call instead of being
 * injected.
 */
package docmapping;

import app.db.organization.UserDao;

import common.DispatchersProvider;

import dagger.internal.Factory;
import devices.network.DeviceApi;
import feature.flags.EncryptedPrefs;
import kotlinx.coroutines.CoroutineScope;
import schoolapp.repository.SchoolAppMapper;
import schoolapp.repository.SchoolAppRepository;

import javax.inject.Provider;

/** Makes the school application (device registration) repository. */
public final class DocumentMapperFactory implements Factory<SchoolAppRepository> {
    private final Provider<?> apiProvider;
    private final Provider<?> daoProvider;
    private final Provider<?> preferencesProvider;
    private final Provider<?> scopeProvider;

    public DocumentMapperFactory(Provider<?> apiProvider, Provider<?> daoProvider, Provider<?> preferencesProvider, Provider<?> scopeProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.preferencesProvider = preferencesProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public SchoolAppRepository get() {
        // A provider holding a value of another type fails here with ClassCastException at get
        // time, not at construction.
        return new SchoolAppRepository((DeviceApi) apiProvider.get(), (UserDao) daoProvider.get(), new SchoolAppMapper(),
                (EncryptedPrefs) preferencesProvider.get(), new DispatchersProvider(), (CoroutineScope) scopeProvider.get());
    }
}
