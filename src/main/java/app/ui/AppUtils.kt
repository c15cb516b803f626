/*
 * Static helpers that Kotlin and Java screens call. They cover dp conversion, theme colours,
 * snackbars and dialogs, launching intents, fetching page titles, and parsing and formatting
 * dates. Server date strings go through parseUtcDate, which tries ISO_PATTERNS in order. Most
 * string-based formatters build on parseUtcDate, and the Calendar-based ones take values such as
 * toCalendar's. A string no pattern accepts therefore falls to each formatter's own fallback: the
 * raw value, an empty string, null or Unknown. All output goes through the private format helper,
 * which uses the device time zone unless utc is requested.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import org.jsoup.Jsoup
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * View, theme, snackbar, intent and date helpers shared by the screens. Dates from the servers are
 * ISO-8601 in UTC; display forms use the device locale.
 */
object AppUtils {

    /**
     * The first pattern that parses wins, so the order matters. A value with seconds and a
     * trailing Z but no fraction fails the first pattern at the missing dot. The second pattern
     * then takes it, because XXX also reads Z as UTC. Parsing accepts trailing text, so the bare
     * date pattern at the end catches any value that merely starts with a date.
     */
    private val ISO_PATTERNS = arrayOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd"
    )

    /**
     * A new SimpleDateFormat per call means no instance of this non-thread-safe class is shared
     * between threads. Without utc, the device time zone applies.
     */
    private fun format(pattern: String, date: Date, utc: Boolean = false): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply {
            if (utc) timeZone = TimeZone.getTimeZone("UTC")
        }.format(date)

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    @ColorInt
    fun resolveThemeColor(context: Context, @AttrRes attrRes: Int): Int {
        val value = TypedValue()
        // With resolveRefs true, resourceId is set when the attribute points at a colour resource;
        // getColor then turns a selector into its default colour. An attribute the theme lacks
        // fills nothing, so the result is 0, a fully transparent colour.
        context.theme.resolveAttribute(attrRes, value, true)
        // A colour resource reference is resolved; a plain colour value is used as is.
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    @JvmStatic
    @ColorInt
    fun getColorFromAttr(context: Context, @AttrRes attrRes: Int): Int = resolveThemeColor(context, attrRes)

    /**
     * Every state of the returned list gets the same single resolved colour.
     */
    @JvmStatic
    fun resolveColor(context: Context, @AttrRes attrRes: Int): ColorStateList =
        ColorStateList.valueOf(resolveThemeColor(context, attrRes))

    @JvmStatic
    fun tintDrawableWithAttr(context: Context, @AttrRes attrRes: Int, drawable: Drawable?): Drawable? {
        if (drawable == null) return null
        // The drawable is mutated first, so the tint does not reach other drawables loaded from
        // the same resource. Callers must use the returned wrapper, not the drawable they passed
        // in.
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, resolveThemeColor(context, attrRes))
        return wrapped
    }

    @JvmStatic
    @JvmOverloads
    fun showResultSnackbar(view: View, @StringRes messageRes: Int, isIndefinite: Boolean = false, maxLines: Int = 2) {
        val snackbar = Snackbar.make(view, messageRes, if (isIndefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
        // An indefinite snackbar never times out, so it gets an OK action that dismisses it.
        if (isIndefinite) snackbar.setAction(android.R.string.ok) { snackbar.dismiss() }
        // Looks up the Material snackbar text view. If the layout has no such view, the line limit
        // is skipped.
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = maxLines
        snackbar.show()
    }

    @JvmStatic
    @JvmOverloads
    fun showMessageSnackbar(view: View, message: String?, isIndefinite: Boolean = false) {
        // A null message shows nothing.
        if (message.isNullOrEmpty()) return
        // An empty string also returns early, before any snackbar is made.
        val snackbar = Snackbar.make(view, message, if (isIndefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
        if (isIndefinite) snackbar.setAction(android.R.string.ok) { snackbar.dismiss() }
        snackbar.show()
    }

    /** As above, with the message wrapped to at most [maxLines] lines. */
    @JvmStatic
    fun showMessageSnackbar(view: View, message: String?, isIndefinite: Boolean, maxLines: Int) {
        if (message.isNullOrEmpty()) return
        val snackbar = Snackbar.make(view, message, if (isIndefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
        if (isIndefinite) snackbar.setAction(android.R.string.ok) { snackbar.dismiss() }
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = maxLines
        snackbar.show()
    }

    @JvmStatic
    @JvmOverloads
    fun showMessageErrorSnackbar(view: View, @StringRes messageRes: Int, isIndefinite: Boolean = false) {
        val snackbar = Snackbar.make(view, messageRes, if (isIndefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
        // The background is the theme's colorError, resolved from the snackbar view's context on
        // each call.
        snackbar.setBackgroundTint(resolveThemeColor(view.context, com.google.android.material.R.attr.colorError))
        if (isIndefinite) snackbar.setAction(android.R.string.ok) { snackbar.dismiss() }
        snackbar.show()
    }

    @JvmStatic
    fun showConfirmDialog(context: Context, @StringRes titleRes: Int, @StringRes messageRes: Int, onConfirm: () -> Unit) {
        // Cancel has no listener and only closes the dialog. onConfirm runs only from the positive
        // button.
        MaterialAlertDialogBuilder(context)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Hides the keyboard from [view]'s window and clears the focus of [focused], if any. */
    @JvmStatic
    @JvmOverloads
    fun hideKeyboard(view: View, focused: View? = null) {
        // The service is cast to a nullable type, so a missing input method service skips the
        // hiding. The focus is still cleared.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        focused?.clearFocus()
    }

    @JvmStatic
    fun areNotificationsEnabled(manager: NotificationManagerCompat): Boolean = manager.areNotificationsEnabled()

    @JvmStatic
    fun isAppInstalledAndEnabled(context: Context, packageName: String): Boolean = try {
        // Flag 0 asks only for basic info. An uninstalled package, or one hidden by package
        // visibility, throws NameNotFoundException and gives false. An installed but disabled one
        // gives its enabled flag, false.
        context.packageManager.getApplicationInfo(packageName, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun isGoogleDriveUrl(url: String?): Boolean =
        url != null && Regex("^https?://(drive|docs)\\.google\\.com/.*").matches(url)

    /** Hands [url] to the share chooser (the documents sheet's Send). */
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        shareText(context, url)
    }

    @JvmStatic
    fun openLocation(context: Context, location: String?, address: String?) {
        // Blank and repeated parts are dropped before joining, so an address equal to the location
        // appears once. With both null, the search text is empty. The 0,0 coordinates with q ask
        // the map app to search by text.
        val query = listOfNotNull(location, address).filter { it.isNotBlank() }.distinct().joinToString(", ")
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(query))))
    }

    @JvmStatic
    fun openMapsNavigation(context: Context, latitude: Any?, longitude: Any?) {
        // Both coordinates are inserted by their string form, so a null one appears as the text
        // null.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$latitude,$longitude")))
    }

    @JvmStatic
    fun getPicturesDirectory(fragment: Fragment): File? =
        fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)

    /** The <title> of the page at [url]; the url itself when the page cannot be read. */
    @JvmStatic
    fun fetchPageTitle(url: String): String = try {
        // The fetch runs on the calling thread. Any exception, including the one Android raises
        // for network use on the main thread, returns the url. A blank title also returns the url.
        Jsoup.connect(url).get().title().ifBlank { url }
    } catch (e: Exception) {
        url
    }

    @JvmStatic
    fun fetchFileName(url: String?): String = fetchPageTitle(url.orEmpty())

    /** The text of the first link in [html] (`<a ...>text</a>`), or "" when there is none. */
    @JvmStatic
    fun extractMatch(html: String?): String =
        html?.let { Regex("<a[^>]*>(.*?)</a>", RegexOption.IGNORE_CASE).find(it)?.groupValues?.get(1) }.orEmpty()

    /** Starts the indicator's animated drawable, if it has one, again at the end of each cycle. */
    @JvmStatic
    fun startLoadingAnimation(indicator: ImageView) {
        val drawable = indicator.drawable as? Animatable2 ?: return
        // Clearing first stops repeated calls from stacking callbacks that would each restart the
        // drawable.
        drawable.clearAnimationCallbacks()
        drawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {
            // Restarting from the end callback loops the animation until the callbacks are
            // cleared.
            override fun onAnimationEnd(d: Drawable?) = drawable.start()
        })
        drawable.start()
    }

    // ---- dates ----

    @JvmStatic
    fun parseUtcDate(value: String?): Date? {
        // Null or blank input returns null without trying any pattern.
        if (value.isNullOrBlank()) return null
        for (pattern in ISO_PATTERNS) {
            try {
                // Locale.US keeps parsing the same whatever the device locale. The value is read
                // as UTC unless it carries its own offset.
                return SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(value)
            } catch (e: ParseException) {
                // next pattern
            } catch (e: IllegalArgumentException) {
                // next pattern
            }
        }
        // Reached only when every pattern threw.
        return null
    }

    @JvmStatic
    fun toCalendar(value: String?): Calendar? =
        parseUtcDate(value)?.let { date -> Calendar.getInstance().apply { time = date } }

    @JvmStatic
    fun isInPast(calendar: Calendar?): Boolean = calendar != null && calendar.before(Calendar.getInstance())

    @JvmStatic
    fun toIsoUtcString(date: Date): String = format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", date, utc = true)

    @JvmStatic
    fun formatIsoDateTime(date: Date): String = toIsoUtcString(date)

    /** "h:mm a" for an ISO date-time; the value itself when it cannot be read. */
    @JvmStatic
    fun formatIsoDateTime(value: String): String = parseUtcDate(value)?.let { format("h:mm a", it) } ?: value

    /** "MMM d yyyy" for an ISO date; the value itself when it cannot be read. */
    @JvmStatic
    fun formatDateString(value: String?): String =
        parseUtcDate(value)?.let { format("MMM d yyyy", it) } ?: value.orEmpty()

    /** The date, "MMM d": its callers put it first in "Due %1$s at %2$s" (and graded, submitted). */
    @JvmStatic
    fun formatCalendar(calendar: Calendar?): String = calendar?.let { format("MMM d", it.time) }.orEmpty()

    /** The time, "h:mm a": the second value of those strings, after formatCalendar's date. */
    @JvmStatic
    fun formatCalendarDate(calendar: Calendar?): String = calendar?.let { format("h:mm a", it.time) }.orEmpty()

    @JvmStatic
    fun formatDate(calendar: Calendar?, withYear: Boolean): String =
        calendar?.let { format(if (withYear) "MMM d yyyy" else "MMM d", it.time) }.orEmpty()

    @JvmStatic
    fun formatTime(calendar: Calendar?): String = calendar?.let { format("h:mm a", it.time) }.orEmpty()

    @JvmStatic
    fun formatDisplayDate(value: String?): String = parseUtcDate(value)?.let { format("h:mm a", it) }.orEmpty()

    @JvmStatic
    fun formatDateOrEmpty(value: String?): String = parseUtcDate(value)?.let { format("MMM d, yyyy", it) }.orEmpty()

    /** "MMM d, yyyy" (or "d MMM yyyy" with [dateFirst]); "Unknown" when there is no date. */
    @JvmStatic
    @JvmOverloads
    fun formatDateOrUnknown(value: String?, dateFirst: Boolean = false): String =
        parseUtcDate(value)?.let { format(if (dateFirst) "d MMM yyyy" else "MMM d, yyyy", it) } ?: "Unknown"

    @JvmStatic
    fun formatDateWithPattern(value: String?, pattern: Any?): String =
        parseUtcDate(value)?.let { format("$pattern h:mm a", it) }.orEmpty()

    @JvmStatic
    fun formatDateWithTime(value: String?): String? = parseUtcDate(value)?.let { format("EEE, MMM d 'at' h:mm a", it) }

    @JvmStatic
    @JvmOverloads
    fun formatDateTime(value: String?, localized: Boolean = true, weekday: Boolean = false): String {
        // An unreadable value comes back unchanged, and null comes back as an empty string.
        val date = parseUtcDate(value) ?: return value.orEmpty()
        // The weekday prefix and the date part are joined. With weekday and localized, the pattern
        // is EEEE, MMMM d: full weekday and month name, no year.
        val pattern = (if (weekday) "EEEE, " else "") + if (localized) "MMMM d" else "MMM d, yyyy"
        return format(pattern, date)
    }

    @JvmStatic
    fun convertDatePattern(value: String?, localeCode: Any?): String =
        parseUtcDate(value)?.let { date ->
            SimpleDateFormat("h:mm a", localeCode?.toString()?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()).format(date)
        }.orEmpty()
}
