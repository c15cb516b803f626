/*
 * Builds a LiveData paged list of attachment models from the thread data source factory as soon as
 * the holder is created. A Listing is put together with refresh, retry, cleanup and state streams,
 * but only its paged list is kept.
 */
package app.messages.thread

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.attachments.model.AttachmentUiModel
import app.messagethread.paging.MessageThreadDataSourceFactory
import app.pagination.Listing
import app.ui.NavigationViewModel

class MessagesPagedListHolder(
    val dataSourceFactory: MessageThreadDataSourceFactory,
) : NavigationViewModel() {

    val pagedList: LiveData<PagedList<AttachmentUiModel>>

    init {
        // Each page holds 20 items, and the first load asks for 60 (20 * 3). Placeholders are off,
        // so the list only grows as pages arrive. Both state streams switch to whichever data
        // source the factory last published.
        pagedList = Listing(
            pagedList = LivePagedListBuilder(
                dataSourceFactory,
                PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(20)
                    .setInitialLoadSizeHint(20 * 3)
                    .build()
            ).build(),
            resourceState = Transformations.switchMap(dataSourceFactory.sourceLiveData) { it.resourceState },
            refreshState = Transformations.switchMap(dataSourceFactory.sourceLiveData) { it.refreshState },
            refresh = { dataSourceFactory.refresh() },
            retry = { dataSourceFactory.retry() },
            clearCoroutineJobs = { dataSourceFactory.clearCoroutineJobs() },
        ).pagedList as LiveData<PagedList<AttachmentUiModel>>
    }
}
