/*
 * Returns a new ServiceModule as the injector for an insert-link bottom sheet dialog, after a cast
 * and null check on the key; the constructor arguments are not stored.
 */
package app.di5;

import com.branelor.attachments.InsertLinkBottomSheetDialog;

import dagger.android.AndroidInjector;
import servicemodule.ServiceModule;

public final class InsertLinkBottomSheetSubcomponentFactory implements AndroidInjector.Factory {

    public InsertLinkBottomSheetSubcomponentFactory(final AppComponent component, final ActivityComponent parentComponent) {
    }

    @Override
    public final AndroidInjector create(Object injected) {
        ((InsertLinkBottomSheetDialog) injected).getClass();
        return new ServiceModule();
    }
}
