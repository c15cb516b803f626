/*
 * Builds a new FormsViewModel on each call to get, from the forms repository provider and the
 * organization repository provider, but only when the index is 2.
 */
package formsui;

import app.forms.status.FormsViewModel;
import app.organization.OrganizationRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import oa.FormsRepository;

/** Makes the forms screen's view model (index 2) from the forms repository and the organization repository. */
public final class FormsViewModelProvider implements Factory<FormsViewModel> {
    private final Provider<?> repositoryProvider;
    private final Provider<?> organizationRepositoryProvider;
    private final int index;

    public FormsViewModelProvider(Provider<?> repositoryProvider, Provider<?> organizationRepositoryProvider, int index) {
        this.repositoryProvider = repositoryProvider;
        this.organizationRepositoryProvider = organizationRepositoryProvider;
        this.index = index;
    }

    @Override
    public FormsViewModel get() {
        // Any other index, for example 0 or 3, throws IllegalArgumentException before either
        // provider is read.
        if (index != 2) {
            throw new IllegalArgumentException("index " + index);
        }
        // The first provider is cast to FormsRepository and the second to OrganizationRepository;
        // a value of another type throws ClassCastException.
        return new FormsViewModel((FormsRepository) repositoryProvider.get(),
                (OrganizationRepository) organizationRepositoryProvider.get());
    }
}
