/*
 * Shows one news article in a bottom sheet. onCreate reads the article from the navigation
 * arguments, then onCreateDialog inflates and binds the layout, renders the article HTML in a
 * WebView with injected CSS, and loads the author avatar and cover image with Glide. Links tapped
 * inside the article are not followed in place but handed to a separate web view destination
 * through the navigation controller. Tapping the cover opens a full-screen carousel of the gallery
 * images, loaded with Coil, inside an alert dialog. onCreate has to run before onCreateDialog,
 * since the dialog setup reads newsArticle and the carousel reads galleryImages.
 */
package com.branelor.media.news.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.load
import com.branelor.clevelansc.R
import com.branelor.core_ui.webview.WebViewFragment
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import databinding.NewsDetailDialogBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import app.news.ui.NewsDetailsDialogFragmentArgs
import app.news.ui.NewsDetailsShowListener
import app.news.ui.NewsDetailsTouchListener
import app.ui.AppUtils

class NewsDetailsDialogFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateDialog; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NewsDetailDialogBinding
    private val args: NewsDetailsDialogFragmentArgs by navArgs()
    lateinit var newsArticle: NewsUI
    /**
     * Starts as a copy of the article's gallery list, but showImages may replace it with a
     * one-element array holding the cover image.
     */
    private lateinit var galleryImages: Array<String>

    /** The images the gallery opens with. */
    val imagesToGallery: Array<String>
        get() = galleryImages
    /**
     * Not assigned in this class, so something else has to set it before onActivityResult runs
     * with request code 111, or the access throws.
     */
    lateinit var fab: FloatingActionButton

    /**
     * Only request code 111 is handled, by re-enabling the button; every other result is ignored
     * and super is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 111) {
            fab.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newsArticle = args.newsArticle
        galleryImages = newsArticle.gallery_images.toTypedArray()
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so this cast holds unless
        // onCreateDialog is overridden further up.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view = View.inflate(context, R.layout.news_detail_dialog_fragment, null)
        // bind returns null for a layout without data binding, and the !! turns that into a crash
        // here.
        binding = DataBindingUtil.bind(view)!!
        dialog.setContentView(view)
        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)

        dialog.setOnShowListener(NewsDetailsShowListener(this))

        binding.apply {
            news = newsArticle
            coverImage.setOnClickListener {
                showImages(it)
            }
            // The WebView is set up only when there is content to render; otherwise it is hidden
            // in the else branch.
            if (!newsArticle.content.isNullOrEmpty()) {
                webView.settings.javaScriptEnabled = true
                webView.webViewClient = object : WebViewClient() {
                    // Returning true stops the WebView from loading the link itself. Every tapped
                    // URL instead opens the web view nav graph with that URL and an empty second
                    // argument.
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        url: String
                    ): Boolean {
                        val navigationBundle =
                            WebViewFragment.createBundle(
                                url,
                                ""
                            )
                        findNavController().navigate(
                            R.id.webview_fragment_nav_graph,
                            navigationBundle
                        )
                        return true
                    }

                }
                // Drops the leading "#" and the alpha channel of the ARGB hex value
                val primaryColorHex = "#${
                    Integer.toHexString(
                        AppUtils.resolveThemeColor(
                            requireContext(),
                            R.attr.colorPrimary
                        )
                    )
                }".substring(3)

                // The style block keeps links, iframes, images and tables within the sheet's
                // width, and the article content is appended after it as-is.
                val unencodedHtml = "<style> a { color: $primaryColorHex !important; overflow-wrap: break-word;} " +
                    "iframe {display: inline; height: auto; width: 100%; } " + "body { display: block; margin: 0px; } " +
                    "img{max-width:100%; height:auto !important; width:auto !important;} " +
                    "table { \n  width: 95%; \n  height: fit-content; \n  table-layout: fixed; \n  overflow-y: scroll; \n  border-collapse: collapse; \n  border: 1px solid #000; \n  word-wrap: break-word;\n} \ntr, td, th { \n  border: 1px solid #000;\n  padding: 15px 20px; \n  vertical-align: top; \n}" +
                    " </style>" +
                    newsArticle.content
                // Base64 with the "base64" encoding flag in loadData keeps characters such as '#'
                // and '%' in the HTML from being read as URL syntax.
                val encodedHtml: String =
                    Base64.encodeToString(unencodedHtml.toByteArray(), Base64.NO_PADDING)

                webView.loadData(encodedHtml, "text/html; charset=utf-8", "base64")
                webView.visibility = View.VISIBLE
            } else {
                webView.visibility = View.GONE
            }
            // The touch listener is attached even when the WebView is hidden.
            webView.setOnTouchListener(NewsDetailsTouchListener(this@NewsDetailsDialogFragment))
            Glide.with(this@NewsDetailsDialogFragment)
                .load(newsArticle.author_avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(authorAvatar)
            // With no cover image, the container gets a fallback background and the cover view is
            // removed from layout.
            if (newsArticle.cover_image.isNullOrBlank()) {
                container.setBackgroundResource(R.drawable.news_detail_background)
                coverImage.visibility = View.GONE
            } else {
                // Converts 14dp to pixels; at density 2.0 this gives 28px. Only the two top
                // corners are rounded, and the bottom two are 0.
                val cornerRadius: Float = 14 * binding.root.resources.displayMetrics.density
                Glide.with(binding.root.context)
                    .load(newsArticle.cover_image)
                    .transform(
                        CenterCrop(),
                        GranularRoundedCorners(cornerRadius, cornerRadius, 0f, 0f)
                    )
                    .into(coverImage)
            }
        }

        return dialog
    }

    override fun getTheme(): Int = R.style.ThemeOverlay_Branelor_BottomSheetDialog_TransparentBg

    /**
     * Builds a carousel over galleryImages in a full-screen dialog each time the cover is tapped.
     */
    private fun showImages(v: View) {
        // The && binds tighter than ||, so the fallback applies to an empty list or to a list
        // holding only an empty string. The replacement is stored in the field, so later calls and
        // imagesToGallery see it too. A null cover image throws here.
        if (galleryImages.isEmpty() || galleryImages.size == 1 && galleryImages[0].isEmpty()) {
            galleryImages = arrayOf(newsArticle.cover_image!!)
        }
        // A new loader with SVG decoding is built on every tap, so SVG gallery entries can be
        // shown.
        val imageLoader = ImageLoader.Builder(v.context)
            .components { add(SvgDecoder.Factory()) }
            .crossfade(true)
            .placeholder(R.drawable.background_placeholder)
            .build()

        val previewView = LayoutInflater.from(v.context).inflate(R.layout.image_preview_dialog, null)

        val carousel = previewView.findViewById<Carousel>(R.id.carousel).apply {
            registerLifecycle(this@NewsDetailsDialogFragment)
            setAdapter(object : CarouselAdapter() {
                // Reads the field on each call, so the count reflects the fallback array when it
                // was applied.
                override fun count(): Int = galleryImages.size
                override fun populate(view: View, index: Int) {
                    (view as ImageView).apply {
                        val data = galleryImages[index]
                        load(data, imageLoader) {
                            listener(onError = { _, _ ->
                                load("")
                            })
                        }
                    }
                }

                // Each page is the inflated ImageView stretched to fill its parent in both
                // directions.
                override fun onCreateView(parent: ViewGroup): View {
                    val imageView: ShapeableImageView =
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.carousel_layout_container, parent, false)
                            .findViewById(
                                R.id.image
                            )

                    val params = imageView.layoutParams as MarginLayoutParams
                    params.width = MarginLayoutParams.MATCH_PARENT
                    params.height = MarginLayoutParams.MATCH_PARENT

                    return imageView
                }
            })
            // Looping is enabled only for more than one image; a gallery of a single image does
            // not cycle.
            infinite = galleryImages.size > 1
            infiniteScrollDuration = 2000
        }
        // The translucent black drawable is applied to the window after show(), and the window is
        // then stretched to the full screen.
        with(MaterialAlertDialogBuilder(v.context)) {
            setView(previewView)
            background =
                ColorDrawable(ContextCompat.getColor(v.context, R.color.transparent_black))
            with(create()) {
                show()
                carousel.registerLifecycle(this@NewsDetailsDialogFragment)
                window!!.apply {
                    setBackgroundDrawable(background)
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT
                    )
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
