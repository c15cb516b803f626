/*
 * Writes a request's optimistic updates into the controller's cache, tagged with the request's
 * requestId so that a later rollback for the same id can find them. Any exception is logged with
 * the operation.
 */
package apollo.cache.optimistic;

import graphql.GraphOperation;
import interceptor.ApolloInterceptor;

public final class OptimisticWriteRunnable implements Runnable {
    public final FetchController controller;
    public final ApolloInterceptor.Request request;

    public OptimisticWriteRunnable(FetchController controller, ApolloInterceptor.Request request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            // A request without optimistic updates does nothing. The presence check comes before
            // get(), so an empty Optional is never read.
            if (this.request.optimisticUpdates.isPresent()) {
                FetchController controller = this.controller;
                ApolloInterceptor.Request request = this.request;
                GraphOperation.CacheWriteResult result = this.request.optimisticUpdates.get();
                controller.cache.writeOptimisticUpdates(request.operation, result, request.requestId).execute();
            }
        } catch (Exception e) {
            this.controller.logger.error(e, "failed to write operation optimistic updates, for: %s", this.request.operation);
        }
    }
}
