package usecases;

import app.pbis.usecases.StudentNotesUseCaseImpl;
import app.rooms.remote.RoomsRemoteApi;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the student notes use case from the rooms data source. */
public final class UseCaseProvider implements Factory<Object> {
    private final Provider<?> roomsRemoteApiProvider;
    private final int id;

    public UseCaseProvider(Provider<?> roomsRemoteApiProvider, int id) {
        this.roomsRemoteApiProvider = roomsRemoteApiProvider;
        this.id = id;
    }

    @Override
    public Object get() {
        // Each call makes a new use case over whatever RoomsRemoteApi the provider returns.
        return new StudentNotesUseCaseImpl((RoomsRemoteApi) roomsRemoteApiProvider.get());
    }
}
