package net.quamera.business.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import net.quamera.business.R

/**
 * Circular progress wheel: a grey rim and a bar arc that starts at the top and grows clockwise.
 * Progress is the filled part of a full turn, from 0 to 1.
 */
class ProgressWheel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val barWidth = resources.getDimension(R.dimen.offset_4dp)
    private val defaultSize = resources.getDimensionPixelSize(R.dimen.height_72dp)
    private val rimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = barWidth
        color = ContextCompat.getColor(context, R.color.gray_light)
    }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = barWidth
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.green)
    }
    private val circleBounds = RectF()
    private var progress = 0f
    private var animator: ValueAnimator? = null

    interface ProgressWheelAnimationListener {
        fun onAnimationEnd()

        /**
         * Called at the end of every turn. Returning false stops the animation there.
         */
        fun onAnimationRepeat(): Boolean
    }

    fun setBarColor(@ColorInt color: Int) {
        barPaint.color = color
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    /**
     * Each animated value (0 to 1) fills the wheel for one turn. When the listener declines a
     * repeat, the values stop reaching the wheel and the animator is cancelled, which ends it.
     */
    fun startAnimation(animator: ValueAnimator, listener: ProgressWheelAnimationListener) {
        this.animator?.cancel()
        this.animator = animator
        var finished = false
        animator.addUpdateListener {
            if (!finished) {
                setProgress(it.animatedValue as Float)
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                if (!finished && !listener.onAnimationRepeat()) {
                    finished = true
                    // Cancelled outside the animator's own frame callback.
                    post { animation.cancel() }
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                listener.onAnimationEnd()
            }
        })
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(defaultSize, widthMeasureSpec),
            resolveSize(defaultSize, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A centred square inside the padding, inset by half the stroke so the arc is not clipped.
        val contentWidth = w - paddingLeft - paddingRight
        val contentHeight = h - paddingTop - paddingBottom
        val diameter = minOf(contentWidth, contentHeight) - barWidth
        val left = paddingLeft + (contentWidth - diameter) / 2f
        val top = paddingTop + (contentHeight - diameter) / 2f
        circleBounds.set(left, top, left + diameter, top + diameter)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(circleBounds, 0f, 360f, false, rimPaint)
        canvas.drawArc(circleBounds, -90f, 360f * progress, false, barPaint)
    }
}
