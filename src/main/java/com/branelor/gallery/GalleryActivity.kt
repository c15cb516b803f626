/*
 * Shows navigation-supplied images in a swipeable pager loaded through Glide, with a "current of
 * total" counter and a back button. The page-change callback is registered before the pager jumps
 * to the requested start index, so that jump also reaches the counter.
 */
package com.branelor.gallery

import androidx.navigation.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.scroll.EventsGalleryAdapter
import args.GalleryArgs
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseActivity
import com.bumptech.glide.Glide
import extensions.orEmpty
import gallerybinding.GalleryActivityBinding
import images.GlideRequests

class GalleryActivity : BaseActivity<GalleryActivityBinding>() {

    private val viewModel: GalleryArgs by navArgs()

    override fun getLayoutResId(): Int = R.layout.gallery_activity

    override fun setupViews() {
        binding.let {
            // A null image array becomes an empty array, so the adapter always gets a non-null
            // list.
            it.viewPager.adapter =
                EventsGalleryAdapter(viewModel.images ?: arrayOf(), Glide.with(this) as GlideRequests)

            it.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The position is zero-based, so it is shifted by one. For example, the third
                    // of five images gives 3 and 5.
                    it.counterText.text = getString(R.string.counter_images, position + 1, viewModel.images?.size.orEmpty())
                }
            })

            // Passing false jumps straight to the page without a smooth-scroll animation.
            it.viewPager.setCurrentItem(viewModel.startIndex, false)

            it.backButton.setOnClickListener { onBackPressed() }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
