package app.ui.helpers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

/**
 * Shows a person's avatar: the picture at [avatarUrl] when there is one, otherwise a circle in
 * [backgroundColor] with the initials of [name] (and [lastName]) in [fontColor]. A colour is
 * either a colour resource id or a colour value; null or 0 gives grey on white.
 */
fun loadInitialsAvatar(
    view: View?,
    avatarUrl: String?,
    name: String?,
    lastName: String?,
    backgroundColor: Int?,
    fontColor: Int?
) {
    view ?: return
    // A blank URL, or a view that is not an ImageView, falls through to the drawn initials.
    if (!avatarUrl.isNullOrBlank() && view is ImageView) {
        Glide.with(view).load(avatarUrl).circleCrop().into(view)
        return
    }
    // Names are joined and then split on spaces, so "x y" and "z" give the words x, y and z and
    // the initials "XY". With no words, the circle is drawn with no text.
    val words = listOfNotNull(name, lastName).joinToString(" ").split(" ").filter { it.isNotBlank() }
    val initials = words.take(2).joinToString("") { it.first().uppercase() }
    // At least 40dp, so an unmeasured view with width and height 0 still gets a bitmap. At density
    // 2 that is 80 px, with text 32 px high.
    val size = maxOf(view.width, view.height, (40 * view.resources.displayMetrics.density).toInt())
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = resolveColor(view, backgroundColor, Color.LTGRAY)
    canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
    paint.color = resolveColor(view, fontColor, Color.WHITE)
    paint.textSize = size * 0.4f
    paint.textAlign = Paint.Align.CENTER
    // The ascent is negative, so this shifts the baseline down to centre the glyphs vertically in
    // the circle.
    canvas.drawText(initials, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint)
    val drawable = BitmapDrawable(view.resources, bitmap)
    // A view that is not an ImageView gets the avatar as its background.
    if (view is ImageView) view.setImageDrawable(drawable) else view.background = drawable
}

fun ImageView.loadInitialsAvatar(
    avatarUrl: String?,
    name: String?,
    lastName: String?,
    backgroundColor: Int?,
    fontColor: Int?
) = loadInitialsAvatar(this, avatarUrl, name, lastName, backgroundColor, fontColor)

// Resource ids of the app and the framework start with 0x7f and 0x01; anything else is a colour.
private fun resolveColor(view: View, color: Int?, default: Int): Int = when {
    color == null || color == 0 -> default
    // For example, 0x7f060012 ushr 24 is 0x7f, so it is looked up as a resource. 0xFF336699 ushr
    // 24 is 0xFF, so it is used as it is.
    color ushr 24 == 0x7f || color ushr 24 == 0x01 -> ContextCompat.getColor(view.context, color)
    else -> color
}

/** The same avatar helper under the name the message rows call it by. */
object ViewUtils {
    /**
     * The top-level function is named in full, because the bare name here would resolve to this
     * method and recurse.
     */
    fun loadInitialsAvatar(
        view: View?,
        avatarUrl: String?,
        name: String?,
        lastName: String?,
        backgroundColor: Int?,
        fontColor: Int?
    ) = app.ui.helpers.loadInitialsAvatar(view, avatarUrl, name, lastName, backgroundColor, fontColor)
}
