/*
 * Removes from the controller's cache the optimistic records written under the request's
 * requestId. FetchRunnable queues this when the downstream call fails. Errors are logged with the
 * operation rather than thrown.
 */
package apollo.cache.optimistic;

import interceptor.ApolloInterceptor;

public final class OptimisticRollbackRunnable implements Runnable {
    public final FetchController controller;
    public final ApolloInterceptor.Request request;

    public OptimisticRollbackRunnable(FetchController controller, ApolloInterceptor.Request request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            this.controller.cache.rollbackOptimisticUpdates(this.request.requestId).execute();
        } catch (Exception e) {
            this.controller.logger.error(e, "failed to rollback operation optimistic updates, for: %s", this.request.operation);
        }
    }
}
