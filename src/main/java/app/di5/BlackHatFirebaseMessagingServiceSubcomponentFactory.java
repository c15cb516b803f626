/*
 * Checks that the seed is a non-null BlackHatFirebaseMessagingService and returns a new
 * subcomponent holding only the app component; the seed itself is not kept.
 */
package app.di5;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import dagger.android.AndroidInjector;

public final class BlackHatFirebaseMessagingServiceSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public BlackHatFirebaseMessagingServiceSubcomponentFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override 
    public final AndroidInjector create(Object seedInstance) {
        // Null check on the seed instance
        ((BlackHatFirebaseMessagingService) seedInstance).getClass();
        // Once the check passes, a new subcomponent is built on every call and nothing is cached.
        return new BlackHatFirebaseMessagingServiceSubcomponent(appComponent);
    }
}
