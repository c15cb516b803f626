/*
 * Supplies a new BaseLayoutBinding on every get() call and needs no inputs. InstanceHolder keeps
 * one shared factory, so callers never construct their own.
 */
package notificationsmapping;

import app.base2.BaseLayoutBinding;
import dagger.internal.Factory;

/** Makes the mapper of the notifications repository. */
public final class NotificationsMapper_Factory implements Factory<BaseLayoutBinding> {

    @Override
    public BaseLayoutBinding get() {
        return new BaseLayoutBinding();
    }

    public static final class InstanceHolder {
        public static final NotificationsMapper_Factory INSTANCE = new NotificationsMapper_Factory();
    }
}
