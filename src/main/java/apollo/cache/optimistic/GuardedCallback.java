/*
 * Wraps a callback so that a raw downstream response is parsed through the controller's
 * buildResponse before it is forwarded. Responses and failures are dropped once the controller is
 * disposed.
 */
package apollo.cache.optimistic;

import com.apollographql.apollo.exception.ApolloException;

import interceptor.ApolloInterceptor;

public final class GuardedCallback implements ApolloInterceptor.Callback {
    public final ResponseFetcher controller;
    public final ApolloInterceptor.Request request;
    public final ApolloInterceptor.Callback callback;

    public GuardedCallback(ResponseFetcher controller, ApolloInterceptor.Request request, ApolloInterceptor.Callback callback) {
        this.controller = controller;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApolloInterceptor.Response response) {
        try {
            // The disposed check comes before rawResponse is read, so a disposed controller skips
            // parsing entirely.
            if (this.controller.isDisposed) return;
            ApolloInterceptor.Response transformed = this.controller.buildResponse(
                    this.request.operation, response.rawResponse.get());
            this.callback.onResponse(transformed);
            this.callback.onCompleted();
        } catch (ApolloException e) {
            // Parse errors go through onFailure, so they pass the same disposed check as
            // downstream failures.
            this.onFailure(e);
        }
    }

    @Override
    public void onFailure(ApolloException e) {
        if (this.controller.isDisposed) return;
        this.callback.onFailure(e);
    }

    /**
     * Left empty because onResponse completes the wrapped callback itself.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onStatusEvent(ApolloInterceptor.CallbackEvent callbackEvent) {
        // Status events pass through even after the controller is disposed.
        this.callback.onStatusEvent(callbackEvent);
    }
}
