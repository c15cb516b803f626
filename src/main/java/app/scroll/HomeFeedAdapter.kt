/*
 * Lays out a mixed home feed in which each CombinedFeed becomes either a news row or a live-feed
 * row, chosen by its type string. Both bind paths build one spanned line made of the title, a
 * middle dot and a second part. The leading title range gets the callout appearance, dark gray and
 * a baseline shift, and the rest gets body text. The rounded thumbnail is then shown or hidden.
 * onCreateViewHolder pairs each layout with its holder class and onBindViewHolder branches on that
 * class, so the two must stay in step.
 */
package app.scroll

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils
import app.ui.binding.LiveFeedItemBinding
import app.ui.binding.NewsItemBinding
import com.branelor.clevelansc.R
import com.bumptech.glide.Glide
import app.feed.CombinedFeed
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import util.BooleanUtils

class HomeFeedAdapter(
    val homeViewModel: HomeViewModel,
    val items: List<CombinedFeed>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItemViewType(position: Int): Int {
    // Only the exact type "article" gets the news layout. Any other value falls to the live-feed
    // layout.
    return if (items[position].type == "article") {
      R.layout.home_feed_list_news_item
    } else {
      R.layout.home_feed_list_live_feed_item
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder.run {
      // The holder class, not the view type, picks the branch. News rows are
      // SecondaryBindingViewHolder, as created in onCreateViewHolder.
      if (this is SecondaryBindingViewHolder) {
        val item: CombinedFeed = items[position]
        binding.run {
          setCombinedFeed(item)
          // News text is the title, a spaced middle dot, then the subtitle. A 5-character title
          // fills indices 0 to 4 before the separator.
          val title = SpannableString(
              "${item.title} ${root.context.getString(R.string.middle_dot)} ${item.subtitle}")
          // The callout style id comes from resolving the theme attribute. It covers 0 up to the
          // index BooleanUtils.spanIndex returns for the title length.
          title.setSpan(TextAppearanceSpan(root.context, TypedValue()
              .apply {
                root.context.theme.resolveAttribute(R.attr.textAppearanceCallout,
                    this,
                    true)
              }.resourceId), 0, BooleanUtils.spanIndex(item.title.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          // Dark gray is applied over the same title range as the callout style.
          title.setSpan(ForegroundColorSpan(root.context.resources
              .getColor(R.color.darkGray, null)),
              0,
              BooleanUtils.spanIndex(item.title.length),
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          // Body appearance starts at that same index and runs to the end, so the two styled
          // ranges meet with no gap.
          title.setSpan(TextAppearanceSpan(root
              .context,
              TypedValue()
                  .apply {
                    root.context.theme.resolveAttribute(R.attr.textAppearanceBody1,
                        this,
                        true)
                  }
                  .resourceId),
              BooleanUtils.spanIndex(item.title.length),
              title.length,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          // Lifts the title range by a quarter of ascent plus descent, both when measuring and
          // when drawing.
          title.setSpan(BaselineShiftSpan(), 0, BooleanUtils.spanIndex(item.title.length), 0)
          titleText.text = title
          // An empty URL hides the image. Visibility is set in both branches because a recycled
          // holder may keep a previous row's state.
          if (item.newsImageUrl.isEmpty()) {
            image.visibility = View.GONE
          } else {
            image.visibility = View.VISIBLE
            Glide.with(root.context)
                .load(item.newsImageUrl)
                .transform(CenterCropTransform(), RoundedCornersTransform(AppUtils.dpToPx(4)))
                .into(image)
          }
          // Applies pending data-binding updates now rather than on the next frame.
          executePendingBindings()
        }
      } else {
        if (this is BindingViewHolder) {
          val item: CombinedFeed = items[position]
          binding.run {
            setCombinedFeed(item)
            val html = item.html
            // HtmlCompat is used from API 24 on, and the framework Html.fromHtml below that. The
            // string template below keeps only the Spanned's text, not its markup styles.
            val description = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
            } else {
              @Suppress("DEPRECATION")
              Html.fromHtml(html, null, null)
            }
            // Live rows use the parsed HTML text as the second part instead of a subtitle.
            val title = SpannableString(
                "${item.title} ${root.context.getString(R.string.middle_dot)} $description")
            title.setSpan(TextAppearanceSpan(root.context, TypedValue()
                .apply {
                  root.context.theme.resolveAttribute(R.attr.textAppearanceCallout,
                      this,
                      true)
                }.resourceId), 0, BooleanUtils.spanIndex(item.title.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            title.setSpan(ForegroundColorSpan(root.context.resources
                .getColor(R.color.darkGray, null)),
                0,
                BooleanUtils.spanIndex(item.title.length),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            title.setSpan(TextAppearanceSpan(root
                .context,
                TypedValue()
                    .apply {
                      root.context.theme.resolveAttribute(R.attr.textAppearanceBody1,
                          this,
                          true)
                    }
                    .resourceId),
                BooleanUtils.spanIndex(item.title.length),
                title.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            title.setSpan(BaselineShiftSpan(), 0, BooleanUtils.spanIndex(item.title.length), 0)
            titleText.text = title
            // Uses liveImageUrl, with the same 4 dp rounded center crop as news rows.
            if (item.liveImageUrl.isEmpty()) {
              image.visibility = View.GONE
            } else {
              image.visibility = View.VISIBLE
              Glide.with(root.context)
                  .load(item.liveImageUrl)
                  .transform(CenterCropTransform(), RoundedCornersTransform(AppUtils.dpToPx(4)))
                  .into(image)
            }
          }
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // The view model is set once when the holder is created. Item data is set later, at bind time.
    return if (viewType == R.layout.home_feed_list_news_item) {
      SecondaryBindingViewHolder(
          DataBindingUtil.inflate<NewsItemBinding>(LayoutInflater.from(parent.context),
              R.layout.home_feed_list_news_item,
              parent, false).apply {
            setViewModel(homeViewModel)
          })
    } else {
      BindingViewHolder(
          DataBindingUtil.inflate<LiveFeedItemBinding>(LayoutInflater.from(parent.context),
              R.layout.home_feed_list_live_feed_item,
              parent, false).apply {
            setViewModel(homeViewModel)
          })
    }
  }
}
