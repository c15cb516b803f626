/*
 * One immutable link of an interceptor chain. proceed hands the request to the interceptor at
 * index, together with a new link that points at index + 1.
 */
package apollo.cache.optimistic;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import interceptor.ApolloInterceptor;
import interceptor.InterceptorChainLink;

public final class InterceptorChain implements InterceptorChainLink {
    public final int index;
    public final ArrayList interceptors;

    public InterceptorChain(ArrayList interceptors, int index) {
        // index may equal size, which makes a link past the end. Any larger index is rejected.
        if (index > interceptors.size()) {
            throw new IllegalArgumentException();
        }
        this.interceptors = new ArrayList(interceptors);
        this.index = index;
    }

    public void proceed(ApolloInterceptor.Request request, Executor dispatcher, ApolloInterceptor.Callback callback) {
        // A link past the end has no interceptor to run. With 3 interceptors, the links at 0, 1
        // and 2 work, and proceed on the link at 3 throws.
        if (this.index >= this.interceptors.size()) {
            throw new IllegalStateException();
        }

        ((ApolloInterceptor) this.interceptors.get(this.index)).intercept(
                request, new InterceptorChain(this.interceptors, this.index + 1), dispatcher, callback);
    }
}
