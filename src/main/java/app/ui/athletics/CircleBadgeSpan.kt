package app.ui.athletics

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt
import app.ui.AppUtils
import com.branelor.clevelansc.R

class CircleBadgeSpan(context: Context?) : ReplacementSpan() {
    var textColor = 0
    var backgroundColor = 0

    init {
        // With a null context both colors stay 0.
        if (context != null) {
            backgroundColor = AppUtils.resolveThemeColor(context, R.attr.colorSurface)
            textColor = AppUtils.resolveThemeColor(context, R.attr.colorPrimary)
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.run {
            color = backgroundColor
            // The circle has a fixed radius of 26 px. It is centered at the span's x plus half the
            // rounded text width, and its vertical center is the line's midpoint pushed 15% lower.
            canvas.drawCircle(
                x + measureText(text, start, end).roundToInt() / 2.0f,
                top + (bottom - 1 - top) / 2.0f * 1.15f,
                26.0f,
                this
            )
            color = textColor
            // The text is drawn after the circle so that it appears on top.
            canvas.drawText(text, start, end, x, y.toFloat(), this)
        }

    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // The reported width is only the rounded text width, so a circle wider than the text is
        // not counted in the layout.
        return paint.measureText(text, start, end).roundToInt()
    }


}
