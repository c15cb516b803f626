/*
 * Runs one interceptor step for a request. If the request asks for the cache, it reports a CACHE
 * status and answers straight from the controller. Otherwise it queues the optimistic write, sends
 * the request down the rest of the chain and wraps the caller's callback. The wrapper publishes a
 * successful response, on the controller's executor or inline, then forwards it and completes. A
 * failure queues a rollback of the optimistic updates before it is forwarded. The shared
 * controller's isDisposed flag stops work both before starting and when a response arrives.
 */
package apollo.cache.optimistic;

import com.apollographql.apollo.exception.ApolloException;

import java.util.concurrent.Executor;

import interceptor.ApolloInterceptor;
import interceptor.InterceptorChainLink;

public final class FetchRunnable implements Runnable {
    public final FetchController controller;
    public final ApolloInterceptor.Request request;
    public final ApolloInterceptor.Callback callback;
    public final InterceptorChainLink chain;
    public final Executor executor;

    public FetchRunnable(FetchController controller, ApolloInterceptor.Request request, ApolloInterceptor.Callback callback, InterceptorChain chain, Executor executor) {
        this.controller = controller;
        this.request = request;
        this.callback = callback;
        this.chain = chain;
        this.executor = executor;
    }

    @Override
    public void run() {
        // Once the controller is disposed, the run exits without calling any callback, so the
        // caller gets neither a response nor a failure.
        if (controller.isDisposed) return;
        ApolloInterceptor.Request request = this.request;
        // Either answer from the cache, or write optimistic updates and continue down the chain.
        if (request.fetchFromCache) {
            callback.onStatusEvent(ApolloInterceptor.CallbackEvent.CACHE);
            try {
                ApolloInterceptor.Response response = controller.fetchFromCache(request);
                callback.onResponse(response);
                callback.onCompleted();
            } catch (ApolloException e) {
                callback.onFailure(e);
            }
        } else {
            final FetchController controller = this.controller;
            // The optimistic write is only queued here, so it may still be pending when the chain
            // runs the next step. Its order against the downstream work depends on the
            // controller's executor.
            controller.executor.execute(new OptimisticWriteRunnable(controller, this.request));
            // The next link is given this runnable's executor as its dispatcher, not the
            // controller's executor.
            InterceptorChainLink link = this.chain;
            ApolloInterceptor.Callback callback = new ApolloInterceptor.Callback() {
                @Override
                public void onResponse(ApolloInterceptor.Response response) {
                    if (FetchRunnable.this.controller.isDisposed) return;
                    FetchRunnable fr = FetchRunnable.this;
                    FetchController ctrl = fr.controller;
                    ApolloInterceptor.Request req = fr.request;
                    // publishOnExecutor decides whether publishing runs later on the controller's
                    // executor or on this callback's thread, before the caller hears of the
                    // response.
                    if (ctrl.publishOnExecutor) {
                        ctrl.executor.execute(new PublishResponseRunnable(ctrl, req, response));
                    } else {
                        ctrl.publish(req, response);
                    }
                    FetchRunnable.this.callback.onResponse(response);
                    FetchRunnable.this.callback.onCompleted();
                }

                @Override
                public void onFailure(ApolloException e) {
                    FetchRunnable fr = FetchRunnable.this;
                    FetchController ctrl = fr.controller;
                    ApolloInterceptor.Request req = fr.request;
                    // The rollback is only queued while the failure is forwarded at once, so the
                    // caller may see the error before the optimistic records are removed.
                    ctrl.executor.execute(new OptimisticRollbackRunnable(ctrl, req));
                    FetchRunnable.this.callback.onFailure(e);
                }

                // Downstream completion is dropped because onResponse already completes the
                // caller. onFailure never completes it.
                @Override
                public void onCompleted() {
                }

                @Override
                public void onStatusEvent(ApolloInterceptor.CallbackEvent callbackEvent) {
                    FetchRunnable.this.callback.onStatusEvent(callbackEvent);
                }
            };
            ((InterceptorChain) link).proceed(request, this.executor, callback);
        }
    }
}
