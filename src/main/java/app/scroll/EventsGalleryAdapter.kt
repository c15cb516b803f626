/*
 * One RecyclerView adapter works in two modes, fixed by the constructor used. It either shows an
 * event list bound to a HomeViewModel with a trailing see-all cell, or a gallery of images loaded
 * through GlideRequests. The untyped data and context fields hold different objects in each mode.
 * Every method casts them by viewType, so the fields must always match the constructor that set
 * them.
 */
package app.scroll

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.events.model.EventUi
import app.ui.binding.EventItemBinding
import app.ui.binding.SeeAllItemBinding
import bindings.GalleryItemBinding
import com.branelor.clevelansc.R
import gallery.GalleryImageTarget
import gallery.GalleryViewHolder
import images.GlideRequests

class EventsGalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

  // 0: events list with a trailing "see all" item, 1: image gallery
  val viewType: Int
  /**
   * Holds the HomeViewModel in list mode and the image string array in gallery mode.
   */
  var data: Any
  /**
   * Holds the event list in list mode and the GlideRequests in gallery mode.
   */
  var context: Any

  constructor(viewModel: HomeViewModel, list: List<EventUi>) : super() {
    this.viewType = 0
    this.data = viewModel
    this.context = list
  }

  override fun getItemCount(): Int {
    return when (viewType) {
      // One extra position for the see-all cell: three events give four items.
      0 -> (context as List<*>).size + 1
      else -> (data as Array<*>).size
    }
  }

  override fun getItemViewType(position: Int): Int {
    return when (viewType) {
      // Index equal to the list size is the see-all cell. Layout ids double as view types, so
      // onCreateViewHolder can pick a layout from them.
      0 -> if (position == (context as List<*>).size) R.layout.events_home_feed_see_all_item else R.layout.events_home_feed_list_item
      else -> 0
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (viewType) {
      0 -> {
        // The see-all holder fails this check, so the list is never indexed at position size.
        if (holder is EventItemViewHolder) (context as List<EventUi>)[position].also {
          holder.binding.run {
            setEvent(it)
          }
        }
      }
      else -> {
        with(holder as GalleryViewHolder) {
          // The image string at this position loads into the holder's zoomage view through a
          // GalleryImageTarget.
          val image = (data as Array<String>)[position]
          (context as GlideRequests)
              .asDrawable()
              .load(image)
              .also { requestBuilder ->
                requestBuilder.into(GalleryImageTarget(this, binding.zoomageView))
              }
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (this.viewType) {
      0 -> {
        // The parameter viewType is a layout id from getItemViewType, while this.viewType is the
        // adapter mode.
        if (viewType == R.layout.events_home_feed_see_all_item) {
          SeeAllViewHolder(
              DataBindingUtil.inflate<SeeAllItemBinding>(LayoutInflater.from(parent.context),
                  R.layout.events_home_feed_see_all_item,
                  parent, false).apply {
                setViewModel(data as HomeViewModel)
              })
        } else {
          EventItemViewHolder(
              DataBindingUtil.inflate<EventItemBinding>(LayoutInflater.from(parent.context),
                  R.layout.events_home_feed_list_item,
                  parent, false).apply {
                setViewModel(data as HomeViewModel)
              })
        }
      }
      else -> {
        GalleryViewHolder(
            DataBindingUtil.inflate<GalleryItemBinding>(LayoutInflater.from(parent.context),
                R.layout.gallery_item, parent, false))
      }
    }

  }

  constructor(listOfImages: Array<String>, glideRequests: GlideRequests) : super() {
    this.viewType = 1
    this.data = listOfImages
    this.context = glideRequests
  }

}
