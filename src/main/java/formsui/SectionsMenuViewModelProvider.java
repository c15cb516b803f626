/*
 * Each call to get reads the three providers and builds a new SectionsMenuViewModel from them. It
 * casts their values to OrganizationRepository, FormsRepositoryDeps and FormMapper in constructor
 * order.
 */
package formsui;

import app.forms.menu.SectionsMenuViewModel;
import app.forms.submit.FormsRepositoryDeps;
import app.forms2.FormMapper;
import app.organization.OrganizationRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the sections menu view model from the organization repository, the forms repository and the forms mapper. */
public final class SectionsMenuViewModelProvider implements Factory<SectionsMenuViewModel> {
    private final Provider<?> organizationRepositoryProvider;
    private final Provider<?> repositoryProvider;
    private final Provider<?> mapperProvider;

    public SectionsMenuViewModelProvider(Provider<?> organizationRepositoryProvider, Provider<?> repositoryProvider, Provider<?> mapperProvider) {
        this.organizationRepositoryProvider = organizationRepositoryProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public SectionsMenuViewModel get() {
        // Each provider is read once per call, in argument order. If a provider yields a value
        // that does not match its cast, get throws ClassCastException and no view model is built.
        return new SectionsMenuViewModel((OrganizationRepository) organizationRepositoryProvider.get(),
                (FormsRepositoryDeps) repositoryProvider.get(), (FormMapper) mapperProvider.get());
    }
}
