package net.quamera.business.views.customforms

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream
import net.quamera.business.R

/**
 * Signing pad. A finger draws the signature above a line; the customer's name and the signing
 * date stand under the line. While the pad is empty a hint asks to sign, and once something is
 * drawn a "Clear" label in the top corner wipes it.
 */
class SignatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface SignatureListener {
        fun onFirstPixelDrawn()
        fun onCleared()
    }

    fun interface SignatureCallback {
        fun onSignatureReady(bitmap: ByteArray)
    }

    private val offset = resources.getDimension(R.dimen.offset_16dp)
    private val defaultHeight = resources.getDimensionPixelSize(R.dimen.height_224dp)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.offset_2dp)
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = ContextCompat.getColor(context, R.color.color_black)
    }
    private val linePaint = Paint().apply {
        strokeWidth = resources.getDimension(R.dimen.offset_1dp)
        color = ContextCompat.getColor(context, R.color.border_gray)
    }
    private val textPaint = textPaint(R.color.font_gray, 14f)
    private val hintPaint = textPaint(R.color.gray, 16f).apply { textAlign = Paint.Align.CENTER }
    private val clearPaint = textPaint(R.color.blue, 14f).apply { textAlign = Paint.Align.RIGHT }
    private val path = Path()
    private val clearBounds = RectF()
    private var lastX = 0f
    private var lastY = 0f
    private var client: String? = null
    private var date: String? = null
    private var signature: Bitmap? = null
    private var hintVisible = true
    private var drawingEnabled = true
    private var listener: SignatureListener? = null

    private fun textPaint(colorResId: Int, sizeSp: Float) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, colorResId)
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, resources.displayMetrics)
    }

    fun assignClient(client: String?) {
        this.client = client
        invalidate()
    }

    fun assignSignatureDate(date: String?) {
        this.date = date
        invalidate()
    }

    /**
     * Shows a signature made earlier in place of drawn strokes.
     */
    fun assignSignature(signature: Bitmap?) {
        this.signature = signature
        invalidate()
    }

    fun hideHint() {
        hintVisible = false
        invalidate()
    }

    /**
     * Touches then pass through to the parent, so a click on it reaches the parent's listener.
     */
    fun disableDrawing() {
        drawingEnabled = false
        invalidate()
    }

    fun setListener(listener: SignatureListener?) {
        this.listener = listener
    }

    private fun isEmpty() = path.isEmpty && signature == null

    private fun clear() {
        path.reset()
        signature = null
        invalidate()
        listener?.onCleared()
    }

    /**
     * The signature alone (strokes or the assigned signature) on white, at the view's size.
     */
    fun getSignature(): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawSignature(this)
        }
        return bitmap
    }

    /**
     * The signature as PNG bytes, as a form keeps and sends it, handed over on the next frame,
     * after the caller's own code has run.
     */
    fun getSignature(callback: SignatureCallback) {
        val bytes = ByteArrayOutputStream().also { getSignature().compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        post { callback.onSignatureReady(bytes) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!drawingEnabled) {
            return false
        }
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!isEmpty() && clearBounds.contains(x, y)) {
                    clear()
                    return true
                }
                val wasEmpty = isEmpty()
                // A tap without a move still leaves a dot.
                path.moveTo(x, y)
                path.lineTo(x + 0.1f, y)
                lastX = x
                lastY = y
                // A scrolling parent must not take the stroke over.
                parent?.requestDisallowInterceptTouchEvent(true)
                if (wasEmpty) {
                    listener?.onFirstPixelDrawn()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                for (i in 0 until event.historySize) {
                    lineTo(event.getHistoricalX(i), event.getHistoricalY(i))
                }
                lineTo(x, y)
            }
            else -> return true
        }
        invalidate()
        return true
    }

    private fun lineTo(x: Float, y: Float) {
        // Quadratic segments through the midpoints keep the stroke smooth.
        path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
        lastX = x
        lastY = y
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, resolveSize(defaultHeight, heightMeasureSpec))
    }

    private fun drawSignature(canvas: Canvas) {
        signature?.let {
            canvas.drawBitmap(it, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), null)
        }
        canvas.drawPath(path, strokePaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSignature(canvas)

        // The line sits above two text lines' worth of space for the name and the date.
        val textHeight = textPaint.fontSpacing
        val lineY = height - offset - textHeight
        canvas.drawLine(offset, lineY, width - offset, lineY, linePaint)
        client?.let { canvas.drawText(it, offset, lineY + textHeight, textPaint) }
        date?.let {
            canvas.drawText(it, width - offset - textPaint.measureText(it), lineY + textHeight, textPaint)
        }

        if (hintVisible && isEmpty()) {
            canvas.drawText(context.getString(R.string.custom_form_sign_the_form), width / 2f, height / 2f, hintPaint)
        }

        if (drawingEnabled && !isEmpty()) {
            val clearText = context.getString(R.string.clear)
            val baseline = offset + clearPaint.textSize
            canvas.drawText(clearText, width - offset, baseline, clearPaint)
            // The touch area reaches one offset around the label.
            clearBounds.set(
                width - 2 * offset - clearPaint.measureText(clearText), 0f,
                width.toFloat(), baseline + offset
            )
        } else {
            clearBounds.setEmpty()
        }
    }
}
