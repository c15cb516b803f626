/*
 * Dagger factory that accepts only id 1. For that id it wraps the provider's message thread data
 * source factory in a new MessagesPagedListHolder on every get().
 */
package paging;

import app.messages.thread.MessagesPagedListHolder;
import app.messagethread.paging.MessageThreadDataSourceFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes a paged list holder over a data source factory; id picks which. */
public final class PagingProvider_Factory implements Factory<Object> {
    private final int id;
    private final Provider<?> dataSourceFactoryProvider;

    public PagingProvider_Factory(int id, Provider<?> dataSourceFactoryProvider) {
        this.id = id;
        this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    }

    @Override
    public Object get() {
        // Any other id fails with an AssertionError carrying the id, before the provider is
        // called.
        if (id != 1) {
            throw new AssertionError(id);
        }
        return new MessagesPagedListHolder((MessageThreadDataSourceFactory) dataSourceFactoryProvider.get());
    }
}
