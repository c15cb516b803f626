package livefeed;

import app.observers.SchoolsMenuViewModel;
import app.organization.OrganizationRepository;
import app.schools.SchoolsResourceProvider;
import feature.flags.EncryptedPrefs;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the schools menu view model (index 1) from the organization repository, preferences and strings. */
public final class SharedViewModelFactory implements Factory<Object> {
    private final Provider<?> first;
    private final Provider<?> second;
    private final Provider<?> third;
    private final int index;

    public SharedViewModelFactory(Provider<?> first, Provider<?> second, Provider<?> third, int index) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    @Override
    public Object get() {
        return new SchoolsMenuViewModel((OrganizationRepository) first.get(), (EncryptedPrefs) second.get(),
                (SchoolsResourceProvider) third.get());
    }
}
