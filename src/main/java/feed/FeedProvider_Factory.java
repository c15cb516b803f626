/*
 * A Dagger factory that builds a new DocumentDetailsViewModel on each get from three providers.
 * The first provider is taken as the file info use case, the second as the mapper and the third as
 * the dispatcher. Only index 3 is accepted.
 */
package feed;

import app.documents.adapters.DocumentDetailsViewModel;
import app.documents.mapper.DocumentsMapper;
import app.documents.usecase.GetFileInfo;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the document details view model (index 3) from the file info use case, the mapper and the dispatcher. */
public final class FeedProvider_Factory implements Factory<Object> {
    private final Provider<?> first;
    private final Provider<?> second;
    private final Provider<?> third;
    /**
     * Only 3 is valid, and get fails for any other value.
     */
    private final int index;

    public FeedProvider_Factory(Provider<?> first, Provider<?> second, Provider<?> third, int index) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    @Override
    public Object get() {
        // The index is checked on each get and not in the constructor, so a wrong index only shows
        // when a value is first asked for.
        if (index != 3) {
            throw new AssertionError(index);
        }
        // The provider order must match these casts, or get throws a ClassCastException.
        return new DocumentDetailsViewModel((GetFileInfo) first.get(), (DocumentsMapper) second.get(),
                (CoroutineDispatcher) third.get());
    }
}
