package com.branelor.media.news.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Supplies the carousel's pages: how many there are, a view for a page and its content.
 */
abstract class CarouselAdapter {
    /**
     * With 0 or 1 pages there is no looping and no automatic advance.
     */
    abstract fun count(): Int
    abstract fun populate(view: View, index: Int)
    abstract fun onCreateView(parent: ViewGroup): View
}

/**
 * A horizontal pager of images. With [infinite] the pages loop and advance by themselves every
 * [infiniteScrollDuration] milliseconds while the registered lifecycle is not destroyed.
 */
class Carousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val pager = ViewPager2(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var carouselAdapter: CarouselAdapter? = null
    private val advance = object : Runnable {
        override fun run() {
            // Re-posts itself even when it does not move, so it keeps going until removeCallbacks
            // stops it.
            if (infinite && (carouselAdapter?.count() ?: 0) > 1) pager.currentItem = pager.currentItem + 1
            postDelayed(this, infiniteScrollDuration.toLong())
        }
    }

    var infinite: Boolean = false
        set(value) {
            field = value
            // The item count switches between count() and LOOP_SIZE.
            pager.adapter?.notifyDataSetChanged()
            // Starting in the middle lets a looping carousel go back as well as forward.
            val count = carouselAdapter?.count() ?: 0
            // This start is a multiple of count, so it shows page 0. Example with 3 pages: 5000 -
            // 5000 % 3 = 4998. setAdapter must come first: with no adapter, count is 0 and the
            // pager stays at 0.
            if (value && count > 0) pager.setCurrentItem(LOOP_SIZE / 2 - (LOOP_SIZE / 2) % count, false)
            restartAutoScroll()
        }

    var infiniteScrollDuration: Int = 0
        set(value) {
            field = value
            restartAutoScroll()
        }

    fun setAdapter(adapter: CarouselAdapter) {
        carouselAdapter = adapter
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // About 5000 steps each way from the middle start before the pager reaches an end.
            override fun getItemCount(): Int = if (infinite && adapter.count() > 1) LOOP_SIZE else adapter.count()
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(adapter.onCreateView(parent)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                adapter.populate(holder.itemView, position % adapter.count())
        }
    }

    /** Stops the automatic scrolling when [owner] is destroyed. */
    fun registerLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Only clears the pending step; being attached again restarts it.
                removeCallbacks(advance)
            }
        })
    }

    private fun restartAutoScroll() {
        removeCallbacks(advance)
        // A duration of 0 or less turns automatic advance off.
        if (infinite && infiniteScrollDuration > 0) postDelayed(advance, infiniteScrollDuration.toLong())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching removed the callbacks, so scrolling restarts here.
        restartAutoScroll()
    }

    override fun onDetachedFromWindow() {
        // Stops the pending step before the view leaves the window.
        removeCallbacks(advance)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val LOOP_SIZE = 10_000
    }
}
