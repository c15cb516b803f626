/*
 * Fills one news row from a NewsUI. It sets the binding variable and wires a debounced click on
 * the card and title that runs the given action. It loads the author avatar as a circle with a
 * placeholder drawable, and shows the cover image only when it is non-blank.
 */
package app.news.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils
import app.ui.DebouncedClickListener
import com.branelor.clevelansc.R
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide
import databinding.NewsListItemBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class NewsViewHolder(var binding: NewsListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(newsArticle: NewsUI?, action: (NewsUI) -> Unit) {
        binding.setNewsArticle(newsArticle)
        // One listener serves both views, and a null article makes the click do nothing.
        DebouncedClickListener({ newsArticle?.run { action(this) } }).run {
            binding.newsItemCard.setOnClickListener(this)
            binding.newsItemTitle.setOnClickListener(this)
        }
        Glide.with(binding.root.context)
            .load(newsArticle?.author_avatar)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.ic_default_avatar)
            .into(binding.newsItemAuthorAvatar)
        newsArticle?.cover_image?.takeIf { !it.isNullOrBlank() }?.also {
            binding.newsItemCoverImage.visibility = View.VISIBLE
            Glide.with(binding.root.context)
                .load(newsArticle?.cover_image)
                .transform(CenterCrop(), RoundedCorners(AppUtils.dpToPx(4)))
                .into(binding.newsItemCoverImage)
        } ?: run {
            Glide.with(binding.root.context).clear(binding.newsItemCoverImage)
            binding.newsItemCoverImage.visibility = View.GONE
        }
        // executePendingBindings() is called last, after all views of this row are set.
        binding.executePendingBindings()
    }
}
