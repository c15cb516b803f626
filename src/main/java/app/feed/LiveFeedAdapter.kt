/*
 * Shows paged LiveFeed items in a RecyclerView, each through a data-bound list-item layout. The
 * diff callback matches rows by id and rebinds a row when the items differ under equals. Each bind
 * gives the row its feed and a callback holder that wraps an ImageClickHandler tied to this
 * adapter. It also sizes the image pager from the first image's aspect ratio.
 */
package app.feed

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import app.ui.AppUtils
import app.ui.CallbackHolder
import feedbinding.LiveFeedListItemBinding
import com.branelor.clevelansc.R
import androidx.paging.PagedListAdapter
import livefeed.LiveFeed

class LiveFeedAdapter(val viewModel: LiveFeedViewModel) :
    PagedListAdapter<LiveFeed, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<LiveFeed>() {
            override fun areItemsTheSame(
                oldItem: LiveFeed,
                newItem: LiveFeed
            ): Boolean {
                // Items with the same id count as the same row, so a changed item is updated in
                // place rather than removed and inserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: LiveFeed,
                newItem: LiveFeed
            ): Boolean {
                // Any difference under LiveFeed's equals causes the row to be rebound.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.live_feed_list_item,
            parent,
            false
        )
        return LiveFeedViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LiveFeedViewHolder
        // With a paged list this can be null for a placeholder that has not loaded yet; the row is
        // then left as it was last bound.
        val liveFeed = getItem(position)
        liveFeed?.let {
            // A new handler is created on every bind, and all of them navigate through this
            // adapter's viewModel.
            viewHolder.bind(liveFeed, ImageClickHandler(this))
        }
    }

    class LiveFeedViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding: LiveFeedListItemBinding = LiveFeedListItemBinding.bind(v)

        init {
            // The 12dp page gap does not depend on the item, so it is set once per holder rather
            // than on every bind.
            binding.imagesViewPager.setPageTransformer(MarginPageTransformer(AppUtils.dpToPx(12)))
        }

        fun bind(
            liveFeed: LiveFeed,
            imageClickHandler: (Array<String>, Int) -> Unit
        ) {
            binding.setLiveFeed(liveFeed)
            val callbackHolder = CallbackHolder<Array<String>>()
            callbackHolder.listener = imageClickHandler
            binding.setImageClickCallback(callbackHolder)

            //Set images
            if (liveFeed.live_feed_images.isNotEmpty()) {
                // Only the first image decides the height. When the list is empty the pager is not
                // resized, so a recycled holder keeps the height from its previous bind.
                val image = liveFeed.live_feed_images.first()

                // Scale the pager height to the image's aspect ratio, clamped between 160dp and 400dp
                val imageWidth = Resources.getSystem().displayMetrics.widthPixels
                // The screen width is scaled by the image's height-to-width ratio. For example, a
                // 540x720 image on a 1080px-wide screen gives 1080 / 540 × 720 = 1440px before
                // clamping.
                var actualHeight = (imageWidth / image.width * image.height).toInt()
                // The result is kept between 160dp and 400dp converted to pixels. If 400dp is
                // 1200px, the 1440px above becomes 1200px.
                actualHeight = if (actualHeight > AppUtils.dpToPx(400)) {
                    AppUtils.dpToPx(400)
                } else if (actualHeight < AppUtils.dpToPx(160)) {
                    AppUtils.dpToPx(160)
                } else {
                    actualHeight
                }

                // Assigning layoutParams back, not just changing the height field, makes the pager
                // request a new layout with the new height.
                binding.imagesViewPager.layoutParams =
                    binding.imagesViewPager.layoutParams.apply { height = actualHeight }
            }
        }
    }
}
