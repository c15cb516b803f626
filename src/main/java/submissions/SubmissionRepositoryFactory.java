/*
 * Dagger factory that builds a new NotificationGroupRepository on each get, from the notifications
 * API, the schedule DAO and an id taken from three providers, together with the shared
 * DomainMapper.
 */
package submissions;

import app.db.organization.ScheduleDao;
import app.mapper.DomainMapper;
import notifications.data.NotificationsApi;
import app.notifications.repository.NotificationGroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the notification groups repository. */
public final class SubmissionRepositoryFactory implements Factory<NotificationGroupRepository> {
    private final Provider<?> apiProvider;
    private final Provider<?> daoProvider;
    /**
     * Must supply a Long; any other value fails the cast in get with ClassCastException.
     */
    private final Provider<?> idProvider;

    public SubmissionRepositoryFactory(Provider<?> apiProvider, Provider<?> daoProvider, Provider<?> idProvider) {
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.idProvider = idProvider;
    }

    @Override
    public NotificationGroupRepository get() {
        // The argument order follows the repository's constructor: the API, the DAO, the mapper,
        // then the id.
        return new NotificationGroupRepository((NotificationsApi) apiProvider.get(), (ScheduleDao) daoProvider.get(),
                DomainMapper.INSTANCE, (Long) idProvider.get());
    }
}
