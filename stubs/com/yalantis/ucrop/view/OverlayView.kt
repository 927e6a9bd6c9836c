// Stand-in for uCrop (not served by the registry; see UCropView.kt): dims everything outside the crop
// area (a rectangle, or a circle) and draws the crop frame and a 3x3 grid over it.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Builds one even-odd path from the whole view plus the crop rectangle, or a circle whose diameter
 * is the rectangle's shorter side, so that filling it dims only the outside. The grid lines sit at
 * thirds of the rectangle. Each setter invalidates the view, and an empty rectangle draws nothing.
 */
open class OverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    internal val cropViewRect = RectF()
    private var showCropFrame = true
    private var showCropGrid = true
    private var circleDimmedLayer = false
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x8C000000.toInt() }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.WHITE; strokeWidth = 2f * resources.displayMetrics.density }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.WHITE; strokeWidth = resources.displayMetrics.density }

    fun setShowCropFrame(show: Boolean) { showCropFrame = show; invalidate() }
    fun setShowCropGrid(show: Boolean) { showCropGrid = show; invalidate() }
    fun setCircleDimmedLayer(circle: Boolean) { circleDimmedLayer = circle; invalidate() }
    fun setCropFrameColor(color: Int) { framePaint.color = color; invalidate() }
    fun setCropGridColor(color: Int) { gridPaint.color = color; invalidate() }

    internal fun setCropViewRect(rect: RectF) {
        cropViewRect.set(rect)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropViewRect.isEmpty) return
        val outside = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            if (circleDimmedLayer) {
                addCircle(cropViewRect.centerX(), cropViewRect.centerY(), minOf(cropViewRect.width(), cropViewRect.height()) / 2f, Path.Direction.CW)
            } else {
                addRect(cropViewRect, Path.Direction.CW)
            }
        }
        canvas.drawPath(outside, dimPaint)
        if (showCropGrid) {
            for (i in 1..2) {
                val x = cropViewRect.left + cropViewRect.width() * i / 3f
                val y = cropViewRect.top + cropViewRect.height() * i / 3f
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint)
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint)
            }
        }
        if (showCropFrame) canvas.drawRect(cropViewRect, framePaint)
    }
}
