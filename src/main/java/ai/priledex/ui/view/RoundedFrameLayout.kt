/*
 * Clips a frame layout and its children to a rectangle whose four corner radii are set
 * independently, and paints its own background inside that clip. updateClipPath rebuilds the
 * rounded path whenever a radius or the size changes. That path serves both as the canvas clip in
 * dispatchDraw and as the view outline. The background is described by a BackgroundColorType: a
 * fill becomes a plain paint, while a gradient paint is built from the measured size and so is
 * recreated on each size change. Until a color type is set, the background uses the validation
 * error color.
 */
package ai.priledex.ui.view

import ai.priledex.R
import ai.priledex.chat.render.BackgroundColorType
import ai.priledex.chat.render.CornerRadii
import ai.priledex.chat.render.FillColorType
import ai.priledex.chat.render.GradientColorStyle
import ai.priledex.chat.render.ThemeLookup
import ai.priledex.chat.render.PathOutlineProvider
import ai.priledex.obfs.widget.GradientPaintKt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

internal open class RoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Resolved on first access through ThemeLookup; only gradient backgrounds touch it.
     */
    private val paintUtils: GradientPaintKt by lazy(ThemeLookup)

    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f
    /**
     * Kept so onSizeChanged can rebuild backgroundPaint for the new size.
     */
    private var backgroundColorType: BackgroundColorType

    /**
     * Replaced as a whole rather than mutated whenever the color type or the size changes.
     */
    var backgroundPaint: Paint

    init {
        val errorBackgroundColor = ContextCompat.getColor(context, R.color.priledex_validation_error)
        backgroundColorType = FillColorType(errorBackgroundColor)
        backgroundPaint = Paint().apply {
            color = errorBackgroundColor
        }
    }

    /**
     * Null until the first onSizeChanged; until then updateClipPath does nothing.
     */
    private var bounds: RectF? = null
    /**
     * An empty path, so clipping with it before the first size change leaves nothing visible.
     */
    private var clipPath: Path = Path().apply { close() }

    private val clipEnabled = true

    init {
        setClipChildren(true)
        setClipToOutline(true)
        setClipToPadding(true)
    }

    var gradientDrawable: GradientDrawable? = null

    private fun updateClipPath() {
        if (!clipEnabled) return

        bounds?.let { rect ->
            val path = Path().apply {
                // The radii array holds x and y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left, which makes each corner circular. For example, bounds
                // of 200 by 100 with all radii 16 give a rectangle with a 16 px arc at each
                // corner.
                addRoundRect(
                    rect,
                    floatArrayOf(
                        topLeftRadius,
                        topLeftRadius,
                        topRightRadius,
                        topRightRadius,
                        bottomRightRadius,
                        bottomRightRadius,
                        bottomLeftRadius,
                        bottomLeftRadius,
                    ),
                    Path.Direction.CW,
                )
            }
            // Giving the outline the same path makes outline clipping follow the rounded shape,
            // matching the canvas clip.
            outlineProvider = PathOutlineProvider(path)
            clipPath = path
        }
    }

    final override fun dispatchDraw(canvas: Canvas) {
        // The save and the final restoreToCount keep this clip from affecting whatever is drawn
        // after this view.
        val saveCount = canvas.save()
        if (clipEnabled) {
            canvas.clipPath(clipPath)
        }

        // The background rectangle is drawn after clipping and before the children, so its corners
        // are rounded and the children paint over it. The !! relies on onSizeChanged having set
        // bounds before the first draw.
        canvas.drawRect(bounds!!, backgroundPaint)

        super.dispatchDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Uses the measured size rather than the w and h arguments.
        bounds = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        updateClipPath()
        // A gradient depends on width and height, so its paint is rebuilt here from the stored
        // color type. This also replaces any gradient that was created at zero size before layout.
        backgroundPaint = when (val bg = backgroundColorType) {
            is GradientColorStyle -> paintUtils.createGradientPaint(bg, measuredWidth.toFloat(), measuredHeight.toFloat())
            is FillColorType -> Paint().apply { color = bg.color }
        }
    }

    open fun setTopLeftCornerRadius(topLeftCornerRadius: Float) {
        topLeftRadius = topLeftCornerRadius
        // Each corner setter rebuilds the path, which does nothing before the first size change,
        // then invalidates so the next draw uses the new clip.
        updateClipPath()
        invalidate()
    }

    open fun setTopRightCornerRadius(topRightCornerRadius: Float) {
        topRightRadius = topRightCornerRadius
        updateClipPath()
        invalidate()
    }

    open fun setBottomLeftCornerRadius(bottomLeftCornerRadius: Float) {
        bottomLeftRadius = bottomLeftCornerRadius
        updateClipPath()
        invalidate()
    }

    open fun setBottomRightCornerRadius(bottomRightCornerRadius: Float) {
        bottomRightRadius = bottomRightCornerRadius
        updateClipPath()
        invalidate()
    }

    fun setCornerRadiusPx(radius: Int) {
        val radiusFloat = radius.toFloat()
        topLeftRadius = radiusFloat
        topRightRadius = radiusFloat
        bottomLeftRadius = radiusFloat
        bottomRightRadius = radiusFloat
        // Only this setter also keeps the optional gradientDrawable's radius in step; the
        // per-corner setters leave it unchanged.
        gradientDrawable?.cornerRadius = radiusFloat
        updateClipPath()
        invalidate()
    }

    fun setCornerRadiiPx(cornerRadiiPx: CornerRadii) {
        // Start and end are mapped to left and right as given, without regard to layout direction.
        topLeftRadius = cornerRadiiPx.topStart
        topRightRadius = cornerRadiiPx.topEnd
        bottomLeftRadius = cornerRadiiPx.bottomStart
        bottomRightRadius = cornerRadiiPx.bottomEnd
        updateClipPath()
        invalidate()
    }

    fun setBackgroundColorType(backgroundColorType: BackgroundColorType) {
        this.backgroundColorType = backgroundColorType
        // When called before layout the measured size is zero, so a gradient paint made here is
        // replaced once onSizeChanged runs.
        backgroundPaint = when (backgroundColorType) {
            is GradientColorStyle -> paintUtils.createGradientPaint(backgroundColorType, measuredWidth.toFloat(), measuredHeight.toFloat())
            is FillColorType -> Paint().apply { color = backgroundColorType.color }
        }
        invalidate()
    }
}
