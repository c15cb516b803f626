/*
 * Holds three providers and turns them into a documents list view model on request. The providers
 * are untyped, so their types are checked only by the casts in get. They are read at call time
 * rather than at construction.
 */
package app.documents.adapters;

import app.classes.ClassesRepository;
import app.documents.mapper.DocumentsMapper;
import app.organization.OrganizationRepository;
import documents.repository.DocumentsDataSources;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the documents list view model from the documents sources and the classes and organization repositories. */
public final class DocumentsListViewModel_Factory implements Factory<DocumentsListViewModel> {
    private final Provider<?> documentsRepositoryProvider;
    private final Provider<?> classesRepositoryProvider;
    private final Provider<?> organizationRepositoryProvider;

    public DocumentsListViewModel_Factory(Provider<?> documentsRepositoryProvider, Provider<?> classesRepositoryProvider,
            Provider<?> organizationRepositoryProvider) {
        this.documentsRepositoryProvider = documentsRepositoryProvider;
        this.classesRepositoryProvider = classesRepositoryProvider;
        this.organizationRepositoryProvider = organizationRepositoryProvider;
    }

    @Override
    public DocumentsListViewModel get() {
        // Each call asks all three providers anew and builds a new view model. A provider that
        // yields the wrong type throws ClassCastException, and the mapper is the single shared
        // INSTANCE rather than a provider.
        return new DocumentsListViewModel((DocumentsDataSources) documentsRepositoryProvider.get(),
                (ClassesRepository) classesRepositoryProvider.get(),
                (OrganizationRepository) organizationRepositoryProvider.get(), DocumentsMapper.INSTANCE);
    }
}
