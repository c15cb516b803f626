/*
 * Builds a NotificationsRepository on each get() from two untyped providers. The first is cast to
 * NotificationsApi and the second to BaseLayoutBinding, and only index 1 yields a value.
 */
package submitassignment;

import app.base2.BaseLayoutBinding;
import dagger.internal.Factory;
import javax.inject.Provider;
import notifications.data.NotificationsApi;
import notifications.data.NotificationsRepository;

/** Index-selected binding of two inputs; index 1: the notifications repository (API, mapper). */
public final class DependentProvider implements Factory<Object> {
    private final Provider<?> first;
    private final Provider<?> second;
    private final int index;

    public DependentProvider(Provider<?> first, Provider<?> second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public Object get() {
        // Any other index, such as 0, falls through to the IllegalArgumentException without
        // reading either provider.
        if (index == 1) {
            return new NotificationsRepository((NotificationsApi) first.get(), (BaseLayoutBinding) second.get());
        }
        throw new IllegalArgumentException("index " + index);
    }
}
