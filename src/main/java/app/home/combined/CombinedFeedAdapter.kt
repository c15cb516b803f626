/*
 * Shows a paged, mixed list of live-feed entries and news entries in one RecyclerView. Each row's
 * view type is the layout resource it inflates, so getItemViewType picks a layout from the item's
 * class and onCreateViewHolder builds the matching holder from that id. Binding gives each holder
 * a click callback that sends navigation through the view model. When pages change, diffCallback
 * matches rows by baseId.
 */
package app.home.combined

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R
import com.branelor.media.news.ui.model.NewsUI
import app.feed.LiveFeedAdapter
import model.BaseModel
import livefeed.LiveFeed
import gallery.GalleryNavDirections as ActionCombinedFeedToGalleryActivity
import databinding.NewsListItemBinding
import app.news.ui.NewsViewHolder
import androidx.paging.PagedListAdapter

class CombinedFeedAdapter(val viewModel: CombinedFeedViewModel) :
    PagedListAdapter<BaseModel, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Any item that is not a LiveFeed gets the news layout, including null placeholders for pages
     * that have not loaded yet.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is LiveFeed) R.layout.live_feed_list_item else R.layout.news_list_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item from an unloaded page leaves the holder unbound. The casts rely on
        // getItemViewType having chosen this holder from its item's class.
        when (holder) {
            is LiveFeedAdapter.LiveFeedViewHolder -> getItem(position)?.let { model ->
                holder.bind(model as LiveFeed) { assets, position ->
                    viewModel.navigate(
                        ActionCombinedFeedToGalleryActivity(
                            R.id.action_combinedFeed_to_galleryActivity,
                            assets,
                            position
                        )
                    )
                }
            }
            is NewsViewHolder -> getItem(position)?.let { model ->
                holder.bind(model as NewsUI) { newsUI ->
                    viewModel.navigate(
                        ActionCombinedFeedToNewsDetailsFragment(newsUI)
                    )
                }
            }
        }
    }

    /**
     * The viewType is a layout id, so it is passed straight to inflate. Any id other than the
     * live-feed layout builds a news holder through data binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.live_feed_list_item -> {
                LiveFeedAdapter.LiveFeedViewHolder(
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                )
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil.inflate<NewsListItemBinding>(
                    inflater, viewType, parent, false
                )
                NewsViewHolder(binding)
            }
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<BaseModel>() {
            // Full equality decides whether a row is redrawn, so BaseModel implementations need
            // value-based equals.
            override fun areContentsTheSame(oldItem: BaseModel, newItem: BaseModel): Boolean =
                oldItem == newItem

            // Identity rests on baseId alone, so two different models with the same baseId count
            // as one row, and areContentsTheSame then decides whether it is redrawn.
            override fun areItemsTheSame(oldItem: BaseModel, newItem: BaseModel): Boolean {
                return oldItem.baseId == newItem.baseId
            }

        }
    }
}
