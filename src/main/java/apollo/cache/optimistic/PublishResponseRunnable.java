/*
 * Deferred form of controller.publish. FetchRunnable queues it when publishOnExecutor is set, so
 * that publishing a response runs on the controller's executor.
 */
package apollo.cache.optimistic;

import interceptor.ApolloInterceptor;

public final class PublishResponseRunnable implements Runnable {
    public final FetchController controller;
    public final ApolloInterceptor.Request request;
    public final ApolloInterceptor.Response response;

    public PublishResponseRunnable(FetchController controller, ApolloInterceptor.Request request, ApolloInterceptor.Response response) {
        this.controller = controller;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        this.controller.publish(this.request, this.response);
    }
}
