/*
 * Builds a new StaffViewModel on each get call from whatever its three providers return at that
 * moment: the organization repository, the staff data source factory and the item factory.
 */
package factories;

import app.model.ItemFactory;
import app.organization.OrganizationRepository;
import app.staff.StaffDataSourceFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import staff2.StaffViewModel;

/** Builds the staff screen's view model (selector 2, the only one its caller passes). */
public final class StaffProvider_Factory implements Factory<StaffViewModel> {
    private final Provider<?> organizationRepositoryProvider;
    private final Provider<?> dataSourceFactoryProvider;
    private final Provider<?> mapperProvider;
    private final int index;

    public StaffProvider_Factory(Provider<?> organizationRepositoryProvider, Provider<?> dataSourceFactoryProvider, Provider<?> mapperProvider, int index) {
        this.organizationRepositoryProvider = organizationRepositoryProvider;
        this.dataSourceFactoryProvider = dataSourceFactoryProvider;
        this.mapperProvider = mapperProvider;
        this.index = index;
    }

    @Override
    public StaffViewModel get() {
        // Each value is cast to the constructor's parameter type, so a provider of the wrong type
        // fails here with ClassCastException on the first get, not when the factory is built.
        return new StaffViewModel(
                (OrganizationRepository) organizationRepositoryProvider.get(),
                (StaffDataSourceFactory) dataSourceFactoryProvider.get(),
                (ItemFactory) mapperProvider.get());
    }
}
