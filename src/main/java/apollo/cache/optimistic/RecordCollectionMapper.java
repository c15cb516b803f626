/*
 * Copies a collection of records and stamps each copy with the request's requestId as its
 * mutationId.
 */
package apollo.cache.optimistic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import interceptor.ApolloInterceptor;
import store.RecordBuilder;

public final class RecordCollectionMapper {
    public final ApolloInterceptor.Request request;

    public RecordCollectionMapper(ApolloInterceptor.Request request) {
        this.request = request;
    }

    /**
     * obj must be a Collection of RecordBuilder. The result keeps the collection's iteration order
     * and size, and an empty collection gives an empty list.
     */
    public Object mapRecords(Object obj) {
        Collection<RecordBuilder> tags = (Collection) obj;
        List<Object> res = new ArrayList(tags.size());
        for (RecordBuilder r : tags) {
            RecordBuilder.Builder builder = r.toBuilder();
            builder.mutationId = this.request.requestId;
            res.add(builder.build());
        }
        return res;
    }
}
