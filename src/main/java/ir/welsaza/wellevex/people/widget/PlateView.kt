// The app's own view of an Iranian licence plate, drawn with text and plain shapes from a Plate's sections.
package ir.welsaza.wellevex.people.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import ir.welsaza.wellevex.people.core.sealed.PlateType
import ir.welsaza.wellevex.people.model.Plate

/**
 * Car: a blue strip, then section1, the letter (section2) and section3, and the region (section4)
 * under "ایران" past a divider. Motorcycle: section1 over section2. Nothing for no plate.
 */
class PlateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var plate: Plate? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { typeface = Typeface.DEFAULT_BOLD }
    private val box = RectF()
    private val outline = Path()

    fun setPlate(plate: Plate?) {
        this.plate = plate
        contentDescription = plate?.toTextShow()
        requestLayout()
        invalidate()
    }

    private val ratio get() = if (plate?.type == PlateType.Motorcycle) 1.6f else 4.6f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((40 * resources.displayMetrics.density).toInt(), heightMeasureSpec)
        setMeasuredDimension(resolveSize((height * ratio).toInt(), widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        val plate = plate ?: return
        if (plate.type == PlateType.None) return
        // The plate keeps its shape, centred in whatever room the layout gives.
        val w = minOf(width.toFloat(), height * ratio)
        val h = w / ratio
        val stroke = h / 20
        box.set((width - w) / 2 + stroke, (height - h) / 2 + stroke, (width + w) / 2 - stroke, (height + h) / 2 - stroke)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        canvas.drawRoundRect(box, h / 8, h / 8, paint)
        paint.color = Color.BLACK
        if (plate.type == PlateType.Car) {
            val x = { part: Float -> box.left + box.width() * part }
            paint.color = Color.rgb(30, 80, 160)
            outline.reset()
            outline.addRoundRect(box, h / 8, h / 8, Path.Direction.CW)
            canvas.save()
            canvas.clipPath(outline)
            canvas.drawRect(box.left, box.top, x(0.11f), box.bottom, paint)
            canvas.restore()
            paint.color = Color.BLACK
            canvas.drawRect(x(0.78f), box.top, x(0.78f) + stroke, box.bottom, paint)
            text(canvas, plate.section1, x(0.22f), box.centerY(), h * 0.5f)
            // The letter as toTextShow spells it ("الف" for a bare alef, which reads like a one).
            val letter = plate.toTextShow().removePrefix(plate.section1).removeSuffix(plate.section3.orEmpty() + plate.section4.orEmpty())
            text(canvas, letter, x(0.38f), box.centerY(), h * 0.5f)
            text(canvas, plate.section3.orEmpty(), x(0.58f), box.centerY(), h * 0.5f)
            text(canvas, "ایران", x(0.89f), box.top + box.height() * 0.22f, h * 0.2f)
            text(canvas, plate.section4.orEmpty(), x(0.89f), box.top + box.height() * 0.64f, h * 0.45f)
        } else {
            val y = { part: Float -> box.top + box.height() * part }
            canvas.drawRect(box.left, y(0.42f), box.right, y(0.42f) + stroke, paint)
            text(canvas, plate.section1, box.centerX(), y(0.22f), h * 0.3f)
            text(canvas, plate.section2, box.centerX(), y(0.7f), h * 0.4f)
        }
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        canvas.drawRoundRect(box, h / 8, h / 8, paint)
    }

    /** Draws the text centred on (x, y), with Persian digits. */
    private fun text(canvas: Canvas, text: String, x: Float, y: Float, size: Float) {
        paint.textSize = size
        paint.textAlign = Paint.Align.CENTER
        val persian = text.map { if (it in '0'..'9') '\u06F0' + (it - '0') else it }.joinToString("")
        canvas.drawText(persian, x, y - (paint.ascent() + paint.descent()) / 2, paint)
    }
}
