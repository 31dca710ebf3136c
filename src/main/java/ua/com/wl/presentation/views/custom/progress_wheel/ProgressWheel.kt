/*
 * Draws a grey full ring with a green arc on top and an optional text in the middle. The arc
 * sweeps clockwise from twelve o'clock in proportion to a 0-100 progress. Both setters store their
 * value and call invalidate, so onDraw repaints from the stored state on the next frame.
 */
package ua.com.wl.presentation.views.custom.progress_wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring filled clockwise to a percentage (0-100), with a text in its middle. */
class ProgressWheel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val rimPaint = paint(Color.rgb(0xDD, 0xDD, 0xDD)).apply { style = Paint.Style.STROKE; strokeWidth = 6 * density }
    private val barPaint = paint(Color.rgb(0x2E, 0x7D, 0x32)).apply { style = Paint.Style.STROKE; strokeWidth = 6 * density }
    private val textPaint = paint(Color.rgb(0x21, 0x21, 0x21)).apply { textAlign = Paint.Align.CENTER; textSize = 16 * density }
    private val bounds = RectF()
    private var progress = 0f
    private var text: String? = null

    fun setProgressValue(value: Float) {
        // Out-of-range values are clamped, so 150 draws a full ring and -5 an empty one.
        progress = value.coerceIn(0f, 100f)
        invalidate()
    }

    fun setText(value: String?) {
        text = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Half the stroke width keeps the whole stroke inside the square; a stroke centred on the
        // square's edge would be clipped.
        val inset = rimPaint.strokeWidth / 2
        val size = minOf(width, height).toFloat()
        bounds.set(inset, inset, size - inset, size - inset)
        // The square of side min(width, height) starts at the top-left and is moved to the centre;
        // for example, a 200x100 px view gives a 100 px square moved 50 px right and 0 down.
        bounds.offset((width - size) / 2, (height - size) / 2)
        canvas.drawArc(bounds, 0f, 360f, false, rimPaint)
        // -90 degrees is twelve o'clock; progress 25 sweeps 90 degrees, to three o'clock.
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, barPaint)
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs' vertical middle sits at the view's centre.
        text?.let { canvas.drawText(it, width / 2f, height / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint) }
    }

    private fun paint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = color }
}
