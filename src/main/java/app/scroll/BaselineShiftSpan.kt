package app.scroll

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Shifts the baseline by a quarter of the sum of the paint's ascent and descent.
 */
class BaselineShiftSpan : MetricAffectingSpan() {

  override fun updateDrawState(textPaint: TextPaint) {
    // Ascent is negative, so the sum is usually negative and this raises the text; measure and
    // draw apply the same shift so layout matches rendering.
    textPaint.baselineShift += ((textPaint.ascent() + textPaint.descent()) / 4f).toInt()
  }

  override fun updateMeasureState(textPaint: TextPaint) {
    textPaint.baselineShift += ((textPaint.ascent() + textPaint.descent()) / 4f).toInt()
  }
}
