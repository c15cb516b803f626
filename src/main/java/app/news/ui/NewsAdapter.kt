/*
 * Shows a paged list of NewsUI articles in rows inflated from news_list_item, each held by a
 * NewsViewHolder. When a row is bound, the holder gets a click action that asks NewsViewModel to
 * navigate to the details screen with that row's article. The diff callback lets the paged list
 * update only the rows whose id or contents changed.
 */
package app.news.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R
import com.branelor.media.news.ui.model.NewsUI
import databinding.NewsListItemBinding
import androidx.paging.PagedListAdapter

class NewsAdapter(private val newsViewModel: NewsViewModel) :
    PagedListAdapter<NewsUI, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem(position) yields the item for this position, and its result is handed to bind.
        getItem(position).run {
            (holder as NewsViewHolder).bind(this) { newsArticle ->
                newsViewModel.navigate(
                    ActionNewsFragmentToNewsDetailsFragment(
                        newsArticle
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.news_list_item,
            parent,
            false
        ) as NewsListItemBinding
        return NewsViewHolder(binding)
    }

    private companion object {
        val diffCallback = object : DiffUtil.ItemCallback<NewsUI>() {
            // Rows are matched by id, so an article with the same id but unequal contents is
            // rebound in place rather than moved.
            override fun areItemsTheSame(oldItem: NewsUI, newItem: NewsUI) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: NewsUI, newItem: NewsUI) =
                oldItem == newItem
        }
    }
}
