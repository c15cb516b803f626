/*
 * Reads an operation's data by passing every record in the cache store, together with the
 * request's cacheHeaders, to the reader's merge.
 */
package apollo.cache.optimistic;

import java.util.Collection;

import app.json.ApolloCacheStore;
import interceptor.ApolloInterceptor;
import mapper.ResponseFieldMapper;
import store.ResponseReader;

public final class ReadOperationMapper {
    public final ApolloCacheStore cache;
    public final ApolloInterceptor.Request operation;

    public ReadOperationMapper(ApolloCacheStore cache, ApolloInterceptor.Request operation) {
        this.cache = cache;
        this.operation = operation;
    }

    public Object read(ResponseReader reader) {
        // The reader must be a ResponseFieldMapper, or the cast below throws.
        Collection records = (Collection) this.cache.allRecords();
        return ((ResponseFieldMapper) reader).merge(records, this.operation.cacheHeaders);
    }
}
