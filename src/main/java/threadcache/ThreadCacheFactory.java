/*
 * A stateless factory: each get() makes a new WardsMapper. InstanceHolder keeps one shared
 * factory, created when that holder class is first used.
 */
package threadcache;

import dagger.internal.Factory;
import mapper.WardsMapper;

/** Makes the wards mapper. */
public final class ThreadCacheFactory implements Factory<WardsMapper> {

    @Override
    public WardsMapper get() {
        return new WardsMapper();
    }

    public static final class InstanceHolder {
        public static final ThreadCacheFactory INSTANCE = new ThreadCacheFactory();
    }
}
