/*
 * Builds a new PagesViewModel on each get() from two providers, casting the first to
 * PagesRepository and the second to OrganizationRepository.
 */
package threads;

import app.organization.OrganizationRepository;
import app.pages.repository.PagesRepository;
import pages.ui.PagesViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the pages view model from the pages repository and the organization repository. */
public final class ThreadRepositoryFactory implements Factory<Object> {
    private final Provider<?> repositoryProvider;
    private final Provider<?> organizationRepositoryProvider;
    private final int id;

    public ThreadRepositoryFactory(Provider<?> repositoryProvider, Provider<?> organizationRepositoryProvider, int id) {
        this.repositoryProvider = repositoryProvider;
        this.organizationRepositoryProvider = organizationRepositoryProvider;
        this.id = id;
    }

    @Override
    public Object get() {
        // The providers are read in constructor order. One bound to another type fails here with a
        // ClassCastException rather than at construction.
        return new PagesViewModel((PagesRepository) repositoryProvider.get(),
                (OrganizationRepository) organizationRepositoryProvider.get());
    }
}
