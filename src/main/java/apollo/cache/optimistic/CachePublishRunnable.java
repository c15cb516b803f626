/*
 * Hands a set of changed cache keys to the controller's cache for publishing, and logs any
 * exception rather than letting it escape the thread that runs it.
 */
package apollo.cache.optimistic;

import java.util.HashSet;
import java.util.Set;

public final class CachePublishRunnable implements Runnable {
    public final FetchController controller;

    public final Set changedKeys;

    public CachePublishRunnable(FetchController controller, HashSet changedKeys) {
        this.controller = controller;
        this.changedKeys = changedKeys;
    }

    @Override
    public void run() {
        try {
            this.controller.cache.publish(this.changedKeys);
        } catch (Exception e) {
            this.controller.logger.error(e, "Failed to publish cache changes");
        }
    }
}
