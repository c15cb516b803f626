/*
 * Supplies AssignmentsDataSourceFactory to Dagger from two untyped providers. get() casts their
 * values and passes them in the data source factory's constructor order: the classwork API first,
 * then the classes repository. That is the reverse of the order this factory's own constructor
 * takes them in. Each call builds a new data source factory.
 */
package classworkrepository;

import app.classes.ClassesRepository;
import app.classwork.data.AssignmentsDataSourceFactory;
import classworkapi.ClassworkApi;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the classwork list's data source factory (index 0) from the classes repository and the classwork API. */
public final class ClassworkRepositoryFactory implements Factory<AssignmentsDataSourceFactory> {
    private final Provider<?> classesRepository;
    private final Provider<?> api;
    private final int index;

    public ClassworkRepositoryFactory(Provider<?> classesRepository, Provider<?> api, int index) {
        this.classesRepository = classesRepository;
        this.api = api;
        this.index = index;
    }

    @Override
    public AssignmentsDataSourceFactory get() {
        return new AssignmentsDataSourceFactory((ClassworkApi) api.get(), (ClassesRepository) classesRepository.get());
    }
}
