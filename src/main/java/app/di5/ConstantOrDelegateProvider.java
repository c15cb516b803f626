/*
 * Returns one of two things, chosen by kind: for 0, a fixed string constant after a null check on
 * the delegate; for any other value, a new StudentOverviewUseCaseImpl.
 */
package app.di5;

import app.rooms.remote.RoomsRemoteApi;
import app.pbis.usecases.StudentOverviewUseCaseImpl;

public final class ConstantOrDelegateProvider implements dagger.internal.Factory<Object> {

    public final int kind;
    public final Object delegate;

    public ConstantOrDelegateProvider(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // Only 0 has its own case, so every other int, negatives included, takes the default
        // branch.
        switch (this.kind) {
            case 0:
                com.google.gson.internal.f_2 receiver = (com.google.gson.internal.f_2) this.delegate;
                // Forces a NullPointerException if the delegate is null, although the delegate is
                // not otherwise used.
                receiver.getClass();
                return "3.18.0";
            default:
                // The delegate must be a Provider here or the cast fails; its get is called anew
                // on every call, and each call builds a fresh use case.
                javax.inject.Provider<RoomsRemoteApi> roomsRemoteApi = (javax.inject.Provider<RoomsRemoteApi>) this.delegate;
                return new StudentOverviewUseCaseImpl(roomsRemoteApi.get());
        }
    }
}
