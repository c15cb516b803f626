package user;

import app.events.api.EventsApi;

import calendar.CalendarApiHolder;
import dagger.internal.Factory;

import javax.inject.Provider;

/** Wraps the calendar (events) API for the calendar paging source. */
public final class UserRepositoryFactory implements Factory<CalendarApiHolder> {
    private final Provider<?> apiProvider;
    private final int index;

    public UserRepositoryFactory(Provider<?> apiProvider, int index) {
        this.apiProvider = apiProvider;
        this.index = index;
    }

    @Override
    public CalendarApiHolder get() {
        // Each call wraps the provider's current EventsApi in a new holder.
        return new CalendarApiHolder((EventsApi) apiProvider.get());
    }
}
