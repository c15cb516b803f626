/*
 * A text view that renders its text as HTML, replaces its URL spans with in-app link handlers, and
 * animates between a line-limited height and the full height of the text. setText parses the HTML
 * into originalText, rewrites every URL span, shows the result and posts toggleExpansion, which
 * picks one of the two animators from the expanded flag. collapse() lifts maxLines and animates
 * the height upward. expand() animates back to the shorter height that collapse() recorded and
 * restores the line limit. The expanded, expandable and animating flags are shared by both
 * animators and decide which one may start, and clicks switch between them through
 * expandOrCollapse.
 */
package com.branelor.core_ui.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat
import androidx.navigation.findNavController
import com.branelor.clevelansc.R
import com.google.android.material.textview.MaterialTextView
import java.util.Collections
import app.ui.AppUtils
import app.ui.widgets.ExpandableTextCollapseListener
import app.ui.widgets.ExpandableTextHeightListener
import app.ui.widgets.IframeTagHandler

@SuppressLint("CustomViewStyleable")
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MaterialTextView(context, attrs, defStyle) {
    /**
     * Parsed and linkified copy of the last new text passed through setText, with each URL span
     * replaced by an in-app handler; its URL spans are also copied onto ellipsizedText.
     */
    private var originalText: SpannableStringBuilder = SpannableStringBuilder()
    /**
     * Shortened text built by ellipsizeToCollapsedLines; setText compares incoming text against it
     * to decide whether to parse again.
     */
    private var ellipsizedText: SpannableStringBuilder = SpannableStringBuilder()

    /**
     * Set after the first onDraw; expand() uses it to decide whether the layout can be used right
     * away.
     */
    private var drawn = false
    /**
     * True while either height animation runs; expand() and collapse() refuse to start while it is
     * set, and onMeasure stops forcing zero height during it.
     */
    private var animating = false

    private var collapsedLines = 0
    private var animationDuration: Long = 0

    private var expandInterpolator: TimeInterpolator
    private var collapseInterpolator: TimeInterpolator

    var collapsible = false

    /**
     * Left opposite to expanded when either animation ends: collapse() requires it to be true,
     * expandOrCollapse uses it to pick a direction, and onMeasure checks it.
     */
    private var expandable = true
    var expanded = false
    var addLinks = false
        private set
    var handleClick = false
        private set

    /**
     * Height measured in collapse() while the line limit still applied; expand() animates back
     * down to it.
     */
    private var expandedHeight = 0

    init {
        movementMethod = LinkMovementMethod.getInstance()
        val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, defStyle, 0)
        // Styled attribute indices: 1 is the duration in milliseconds (default 250), 4 collapsible
        // (default true), 3 expanded (default false), 0 addLinks (default true) and 2 handleClick
        // (default false).
        animationDuration = a.getInt(1, 250).toLong()
        collapsible = a.getBoolean(4, true)
        expanded = a.getBoolean(3, false)
        expandable = !expanded
        addLinks = a.getBoolean(0, true)
        handleClick = a.getBoolean(2, false)
        a.recycle()
        // Reads the line limit that the superclass already applied from XML; with no maxLines set,
        // TextView reports Int.MAX_VALUE, so lineCount never exceeds it and expandOrCollapse does
        // nothing.
        collapsedLines = maxLines
        expandInterpolator = AccelerateDecelerateInterpolator()
        collapseInterpolator = AccelerateDecelerateInterpolator()
        setEllipsize(TextUtils.TruncateAt.END)
    }

    /**
     * Shrinks the view from its current height to the height recorded by collapse(), then restores
     * maxLines to collapsedLines and sets a wrap-content height. It runs only while expanded, with
     * text laid out and no animation in progress.
     */
    fun expand() {
        if (expanded && !animating && lineCount > 0) {
            // Before the first draw the layout may not be ready, so the ellipsizing call is
            // deferred to the next global layout; the listener removes itself so that it runs
            // once.
            if (drawn) {
                ellipsizeToCollapsedLines()
            } else {
                val vto = viewTreeObserver
                vto?.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val vto = viewTreeObserver
                            vto?.removeOnGlobalLayoutListener(this)
                            ellipsizeToCollapsedLines()
                        }
                    }
                )
            }
            // The animation starts from the current measured height, for example 400 px, and ends
            // at expandedHeight, for example 120 px.
            val startHeight = measuredHeight
            animating = true
            val animator = ValueAnimator.ofInt(startHeight, expandedHeight)
            animator.addUpdateListener(ExpandableTextCollapseListener(this))
            animator.addListener(
                object : AnimatorListenerAdapter() {
                    // The flags change only at the end, so animating keeps both animators blocked
                    // until the height settles. The layout height is reset to wrap-content so that
                    // the restored line limit decides the final size.
                    override fun onAnimationEnd(animation: Animator) {
                        expanded = !true
                        expandable = !false
                        animating = false
                        maxLines = collapsedLines
                        val lp = layoutParams
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams = lp
                    }
                }
            )
            animator.interpolator = collapseInterpolator
            animator.setDuration(animationDuration).start()
        }
    }

    /**
     * Grows the view from its line-limited height to the full height of the text, then leaves it
     * unlimited and clears ellipsize. It needs expandable set, no running animation and a
     * line-based limit: maxLines reads -1 when the height is capped in pixels, and that value
     * blocks this path.
     */
    fun collapse() {
        if (expandable && !animating && maxLines >= 0) {
            // Measures at the current exact width with an unspecified height (mode 0), so the
            // result is the natural height under the current line limit.
            measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, 0)
            )
            expandedHeight = measuredHeight
            // animating must be true before the second measure, because when collapsedLines is 0
            // onMeasure would otherwise force the height to zero. The first measure runs before
            // this line, so with collapsedLines 0 expandedHeight becomes 0.
            animating = true
            maxLines = Int.MAX_VALUE
            measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, 0)
            )
            // Full height with no line limit. Ignoring padding, 3 collapsed lines of 40 px give an
            // expandedHeight of 120, and 10 lines give an endHeight of 400.
            val endHeight = measuredHeight
            val animation = ValueAnimator.ofInt(expandedHeight, endHeight)
            animation.addUpdateListener(ExpandableTextHeightListener(this))
            animation.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Setting maxHeight switches TextView's limit to pixels, so maxLines reads
                        // -1 until expand() sets it again.
                        maxHeight = Integer.MAX_VALUE
                        minHeight = 0
                        val lp = layoutParams
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams = lp
                        expanded = true
                        expandable = !true
                        animating = false
                        // With ellipsize cleared, the full text is shown without a trailing
                        // ellipsis.
                        ellipsize = null
                    }
                }
            )
            animation.interpolator = expandInterpolator
            animation.setDuration(animationDuration).start()
        }
    }

    /**
     * Replaces the text with one ellipsized string sized to fit the first collapsedLines lines. It
     * does nothing when the view is not visible, is expanded, has no layout yet, or already fits
     * in collapsedLines lines.
     */
    private fun ellipsizeToCollapsedLines() {
        if (visibility != VISIBLE || expanded) return

        val layout = layout
        if (layout != null) {
            if (layout.lineCount <= collapsedLines) return

            // The width budget is the sum of those lines' widths: three lines of 200, 180 and 150
            // px give 530 px. TextUtils.ellipsize cuts the text to fit that width using the
            // current ellipsize mode.
            val lineMaxWidths: List<Float> = (0 until collapsedLines).map { layout.getLineMax(it) }
            val width = lineMaxWidths.sum()
            ellipsizedText =
                SpannableStringBuilder(
                    TextUtils.ellipsize(
                        text,
                        paint,
                        width,
                        ellipsize
                    )
                )
            // Copies originalText's URL spans onto the shortened text at the same offsets so that
            // the links keep their handlers.
            TextUtils.copySpansFrom(
                originalText,
                0,
                originalText.length,
                URLSpan::class.java,
                ellipsizedText,
                0
            )
            // Assigning text runs the overridden setText, which updates visibility and posts
            // toggleExpansion again.
            text = ellipsizedText.trim()
        }
    }

    /**
     * Handles a click: when collapsible is set and the lines exceed collapsedLines, an expandable
     * view grows through collapse(), and any other view shrinks through expand().
     */
    fun expandOrCollapse() {
        if (collapsible && lineCount > collapsedLines) {
            if (expandable) {
                collapse()
            } else {
                expand()
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawn = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When collapsedLines is 0 and the view is expandable with no animation running, the
        // height is forced to exactly 0, so a zero-line view takes no space until it grows.
        super.onMeasure(
            widthMeasureSpec,
            if (collapsedLines == 0 && expandable && !animating) {
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            } else {
                heightMeasureSpec
            }
        )
    }

    /**
     * Toggles only when handleClick is false. beginDelayedTransition on the parent lets the
     * siblings animate along with the size change. super.performClick always runs, so click
     * listeners still fire.
     */
    override fun performClick(): Boolean {
        if (!handleClick) {
            if (parent is ViewGroup) {
                TransitionManager.beginDelayedTransition(parent as ViewGroup)
            }
            expandOrCollapse()
        }
        return super.performClick()
    }

    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
    }

    /**
     * One interpolator is used for both directions.
     */
    fun setInterpolator(interpolator: TimeInterpolator) {
        expandInterpolator = interpolator
        collapseInterpolator = interpolator
    }

    /**
     * Parses incoming text as legacy-mode HTML, with IframeTagHandler handling extra tags, and
     * rebuilds originalText with in-app link handlers. It then displays the text and posts
     * toggleExpansion.
     */
    override fun setText(charSequence: CharSequence, type: BufferType?) {
        // Empty text hides the view, and ellipsizeToCollapsedLines then returns early because it
        // requires VISIBLE.
        visibility = if (charSequence.isEmpty()) GONE else VISIBLE

        // When the incoming text equals ellipsizedText, parsing is skipped and the existing
        // originalText is kept.
        if (ellipsizedText != charSequence) {
            val imageIndex = intArrayOf(0)
            val textHtml = charSequence.toString()
            val iframeTagHandler = IframeTagHandler(charSequence, imageIndex)
            val text: Spanned = HtmlCompat.fromHtml(textHtml, HtmlCompat.FROM_HTML_MODE_LEGACY, null, iframeTagHandler)
            originalText = SpannableStringBuilder(text)
            if (addLinks) {
                // Web and email addresses become links; URL spans from the HTML are kept and
                // overlapping matches are resolved in favour of the longer one.
                LinkifyCompat.addLinks(originalText, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            }

            // Copies the parsed HTML's URL spans onto originalText at matching offsets, so anchor
            // links stay alongside the linkified ones.
            TextUtils.copySpansFrom(
                text,
                0,
                text.length,
                URLSpan::class.java,
                originalText,
                0
            )
            // Each URL span is removed and replaced, over the same range, by one whose click is
            // handled inside the app.
            val spans = originalText.getSpans(0, originalText.length, URLSpan::class.java)
            for (span in spans) {
                val spanStart = originalText.getSpanStart(span)
                val spanEnd = originalText.getSpanEnd(span)
                originalText.removeSpan(span)
                originalText.setSpan(
                    object : URLSpan(span.url) {
                        override fun onClick(widget: View) {
                            // The routing order is as follows. mailto links return with no action.
                            // Drive links and the Docs, Sheets and Slides URL prefixes open in the
                            // matching app when AppUtils reports that app as installed and
                            // enabled. Any other link navigates to the web view graph with the URL
                            // stored under the key url. The default URLSpan browser launch is
                            // never called.
                            val url = url
                            with(this@ExpandableTextView) {
                                if (url.startsWith("mailto:")) {
                                    return
                                }

                                // Do a GoogleDrive special case so that Google Drive/Docs apps can be
                                // used to open up documents, spreadsheet, presentations.
                                if (url.startsWith("https://drive.google.com") &&
                                    AppUtils.isAppInstalledAndEnabled(context, GOOGLE_DRIVE_PACKAGE_NAME)
                                ) {
                                    context.startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                            setPackage(GOOGLE_DRIVE_PACKAGE_NAME)
                                        }
                                    )
                                    return
                                }

                                if (url.startsWith("https://docs.google.com/document") &&
                                    AppUtils.isAppInstalledAndEnabled(context, GOOGLE_DOC_PACKAGE_NAME)
                                ) {
                                    context.startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                            setPackage(GOOGLE_DOC_PACKAGE_NAME)
                                        }
                                    )
                                    return
                                }

                                if (url.startsWith("https://docs.google.com/spreadsheet") &&
                                    AppUtils.isAppInstalledAndEnabled(context, GOOGLE_SHEET_PACKAGE_NAME)
                                ) {
                                    context.startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                            setPackage(GOOGLE_SHEET_PACKAGE_NAME)
                                        }
                                    )
                                    return
                                }

                                if (url.startsWith("https://docs.google.com/presentation") &&
                                    AppUtils.isAppInstalledAndEnabled(context, GOOGLE_SLIDE_PACKAGE_NAME)
                                ) {
                                    context.startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                            setPackage(GOOGLE_SLIDE_PACKAGE_NAME)
                                        }
                                    )
                                    return
                                }

                                findNavController().navigate(
                                    R.id.webview_fragment_nav_graph,
                                    bundleOf("url" to url),
                                    null,
                                    null
                                )
                            }
                        }
                    },
                    spanStart,
                    spanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // New text shows originalText trimmed; text equal to ellipsizedText shows ellipsizedText
        // trimmed.
        val sequence = if (ellipsizedText == charSequence) {
            null
        } else {
            originalText.trim()
        }

        super.setText(
            sequence ?: ellipsizedText.trim(),
            BufferType.SPANNABLE
        )

        // Posted so that the toggle runs after the new text has been applied.
        post { toggleExpansion(this) }
    }

    /**
     * Package names used to open Google Drive, Docs, Sheets and Slides links in those apps.
     */
    companion object {
        private const val GOOGLE_DRIVE_PACKAGE_NAME = "com.google.android.apps.docs"
        private const val GOOGLE_DOC_PACKAGE_NAME = "com.google.android.apps.docs.editors.docs"
        private const val GOOGLE_SHEET_PACKAGE_NAME = "com.google.android.apps.docs.editors.sheets"
        private const val GOOGLE_SLIDE_PACKAGE_NAME = "com.google.android.apps.docs.editors.slides"

        /**
         * Calls collapse() when expanded is set and expand() otherwise; each of them still checks
         * its own flags before animating.
         */
        private fun toggleExpansion(view: ExpandableTextView) {
            if (view.expanded) {
                view.collapse()
            } else {
                view.expand()
            }
        }
    }
}
