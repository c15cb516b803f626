/*
 * Supplies NotificationsViewModel to Dagger: each get() casts the repository provider's value to
 * NotificationsRepository and builds a new view model around it. The cast throws
 * ClassCastException on any other type.
 */
package cloud;

import dagger.internal.Factory;
import javax.inject.Provider;
import notifications.NotificationsViewModel;
import notifications.data.NotificationsRepository;

/** Makes the notifications view model from the notifications repository. */
public final class NotificationsViewModelProvider implements Factory<NotificationsViewModel> {
    private final Provider<?> repositoryProvider;

    public NotificationsViewModelProvider(Provider<?> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public NotificationsViewModel get() {
        return new NotificationsViewModel((NotificationsRepository) repositoryProvider.get());
    }
}
