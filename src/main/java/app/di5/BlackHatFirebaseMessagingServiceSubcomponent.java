/*
 * Injects a BlackHatFirebaseMessagingService with two objects taken from app-level providers.
 * inject casts the instance once and then runs three steps in order: schoolApplicationRepository
 * from the document mapper provider, authRepository from the repository provider, and last the
 * lifecycle-observer step, which leaves the service unchanged.
 */
package app.di5;

import com.branelor.app.application.AppLifecycleObserver;
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import dagger.android.AndroidInjector;

public final class BlackHatFirebaseMessagingServiceSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;

    public BlackHatFirebaseMessagingServiceSubcomponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override 
    public final void inject(Object instance) {
        // A wrong type throws ClassCastException here, before any field is set; a null passes the
        // cast and fails in the first step.
        BlackHatFirebaseMessagingService service = (BlackHatFirebaseMessagingService) instance;
        injectSchoolApplicationRepository(service);
        injectAuthRepository(service);
        injectAppLifecycleObserver(service);
    }

    private BlackHatFirebaseMessagingService injectSchoolApplicationRepository(BlackHatFirebaseMessagingService instance) {
        instance.schoolApplicationRepository = appComponent.documentMapperProvider.get();
        return instance;
    }

    private BlackHatFirebaseMessagingService injectAuthRepository(BlackHatFirebaseMessagingService instance) {
        instance.authRepository = appComponent.repositoryProvider.get();
        return instance;
    }

    private BlackHatFirebaseMessagingService injectAppLifecycleObserver(BlackHatFirebaseMessagingService instance) {
        // The observer is created but not stored on the service
        new AppLifecycleObserver();
        return instance;
    }
}
