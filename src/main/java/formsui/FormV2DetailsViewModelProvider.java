/*
 * Each call to get reads both providers and builds a new FormV2DetailsViewModel. It casts the
 * first provider's value to OrganizationRepository and the second to FormsRepositoryDeps, and
 * passes ChoiceMapper.INSTANCE as the third argument.
 */
package formsui;

import app.forms.submit.FormsRepositoryDeps;
import app.organization.OrganizationRepository;
import dagger.internal.Factory;
import forms.ui.ChoiceMapper;
import forms.ui.FormV2DetailsViewModel;
import javax.inject.Provider;

/** Makes the form details view model from the organization repository and the forms repository. */
public final class FormV2DetailsViewModelProvider implements Factory<FormV2DetailsViewModel> {
    private final Provider<?> organizationRepositoryProvider;
    private final Provider<?> repositoryProvider;

    public FormV2DetailsViewModelProvider(Provider<?> organizationRepositoryProvider, Provider<?> repositoryProvider) {
        this.organizationRepositoryProvider = organizationRepositoryProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FormV2DetailsViewModel get() {
        // The order of the constructor arguments must match these casts. A provider that yields a
        // value of another type makes get throw ClassCastException.
        return new FormV2DetailsViewModel((OrganizationRepository) organizationRepositoryProvider.get(),
                (FormsRepositoryDeps) repositoryProvider.get(), ChoiceMapper.INSTANCE);
    }
}
