/*
 * Retries by invalidating the current list's data source, so paging builds a new list; it does
 * nothing when no list is loaded.
 */
package app.messagethread.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.branelor.rooms.message_thread.ui.models.MessageUI

class RetryLambda(private val pagingSourceLiveData: LiveData<PagedList<MessageUI>>) : () -> Unit {
    override fun invoke() {
        pagingSourceLiveData.value?.dataSource?.invalidate()
    }
}
