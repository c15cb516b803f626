/*
 * Builds a new home view model on every get from the home feed dependencies, organization
 * repository and school app repository that its providers supply. The stored index does not change
 * what is built.
 */
package home;

import app.cloud.CloudDependencies;
import app.organization.OrganizationRepository;
import app.scroll.HomeViewModel;
import schoolapp.repository.SchoolAppRepository;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the home view model (index 0; typed ViewModel: the injector keeps it as a Provider<ViewModel>). */
public final class HomeViewModelFactory implements Factory<ViewModel> {
    private final Provider<?> homeFeed;
    private final Provider<?> organizationRepository;
    private final Provider<?> schoolAppRepository;
    private final int index;

    public HomeViewModelFactory(Provider<?> homeFeed, Provider<?> organizationRepository, Provider<?> schoolAppRepository, int index) {
        this.homeFeed = homeFeed;
        this.organizationRepository = organizationRepository;
        this.schoolAppRepository = schoolAppRepository;
        this.index = index;
    }

    @Override
    public HomeViewModel get() {
        // Each provider value is cast to the constructor's parameter type, so a provider of
        // another type throws ClassCastException.
        return new HomeViewModel((CloudDependencies) homeFeed.get(), (OrganizationRepository) organizationRepository.get(),
                (SchoolAppRepository) schoolAppRepository.get());
    }
}
