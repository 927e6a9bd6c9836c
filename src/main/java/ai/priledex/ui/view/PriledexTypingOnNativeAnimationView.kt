/*
 * Draws three dots centred in the view and animates them jumping in turn while the view is
 * attached. On attach, each dot gets its own AnimatorSet: a 300 ms rise, a 150 ms fall, then a
 * hold at 0, started after 300, 400 or 500 ms. The three sets play together under three listeners,
 * two of which share a cancelled flag. Animators write through Property objects into dotYOffsets,
 * whose setters redraw only when a value changes, and onDraw reads those offsets. Detaching
 * cancels and drops the set.
 */
package ai.priledex.ui.view

import ai.priledex.chat.render.ColorsProviderLookup
import ai.priledex.obfs.config.ColorsProvider
import ai.priledex.chat.render.DotAnimationListener
import ai.priledex.chat.render.TypingCancelListener
import ai.priledex.chat.render.TypingEndListener
import ai.priledex.obfs.widget.dp
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Property
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref

// Typing indicator of three dots that jump one after another
internal class PriledexTypingOnNativeAnimationView : FrameLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : this(context, attrs, defStyle, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defRes: Int) : super(context, attrs, defStyle, defRes) {
        setBackgroundColor(Color.TRANSPARENT)
        setWillNotDraw(false)
    }

    private val colorsProvider by lazy(ColorsProviderLookup)
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorsProvider.colorsConfig.typingAnimationTintColor
        }
    }

    /**
     * Uses the system display density rather than the context's; for example, at density 2, 3.1
     * becomes 6.2 and is truncated to 6 px.
     */
    private val dotRadius = (3.1f * Resources.getSystem().displayMetrics.density).toInt()
    private val dotSpacing = 10.dp
    /**
     * Negative, because screen y grows downward, so the dot moves up; at density 3, -19.5
     * truncates toward zero to -19.
     */
    private val jumpOffset: Int = (-6.5f * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * One offset per dot, with index 0 the leftmost; 0 means the dot rests on the vertical centre.
     */
    private val dotYOffsets = FloatArray(3) { 0f }

    /**
     * ObjectAnimator reaches these setters through the properties built by dotOffsetProperty,
     * named "firstDotYOffset", "secondDotYOffset" and "thirdDotYOffset".
     */
    private fun setFirstDotYOffset(offset: Float) {
        // Skips the redraw when nothing changed, for example while the hold animator keeps writing
        // 0.
        if (dotYOffsets[0] == offset) return
        dotYOffsets[0] = offset
        invalidate()
    }

    private fun setSecondDotYOffset(offset: Float) {
        if (dotYOffsets[1] == offset) return
        dotYOffsets[1] = offset
        invalidate()
    }

    private fun setThirdDotYOffset(offset: Float) {
        if (dotYOffsets[2] == offset) return
        dotYOffsets[2] = offset
        invalidate()
    }

    /**
     * index picks both the slot that get reads and the setter that set calls; any index other than
     * 0 or 1 goes to the third dot.
     */
    private fun dotOffsetProperty(index: Int, name: String): Property<PriledexTypingOnNativeAnimationView, Float> =
        object : Property<PriledexTypingOnNativeAnimationView, Float>(Float::class.javaObjectType, name) {
            override fun get(view: PriledexTypingOnNativeAnimationView): Float = view.dotYOffsets[index]
            override fun set(view: PriledexTypingOnNativeAnimationView, value: Float) {
                when (index) {
                    0 -> view.setFirstDotYOffset(value)
                    1 -> view.setSecondDotYOffset(value)
                    else -> view.setThirdDotYOffset(value)
                }
            }
        }

    /**
     * Non-null only between attach and detach, and kept so that detach can cancel it.
     */
    private var animatorSet: AnimatorSet? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The same flag instance is handed to both the cancel listener and the end listener.
        val cancelled = Ref.BooleanRef()
        val animators = ArrayList<Animator>(10)
        for (i in 0..2) {
            // Gives 300, 400 and 500 ms for dots 0, 1 and 2, so each dot starts 100 ms after the
            // one to its left.
            val startDelay = 300L + i * 100L
            // Pads each dot's cycle so that delay and animation together last 1050 ms
            val endPause = 1050L - startDelay
            val propertyName = when (i) {
                0 -> "firstDotYOffset"
                1 -> "secondDotYOffset"
                2 -> "thirdDotYOffset"
                else -> error("invalid value")
            }
            val dotProperty = dotOffsetProperty(i, propertyName)
            val upAnimator = ObjectAnimator.ofFloat(this, dotProperty, 0f, jumpOffset.toFloat())
                .apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = 300L
                }

            val downAnimator = ObjectAnimator.ofFloat(this, dotProperty, jumpOffset.toFloat(), 0f)
                .apply {
                    duration = 150L
                }

            // With a single value, ObjectAnimator starts from the property's current value, which
            // the fall has left at 0, so the dot holds still for endPause.
            val pauseAnimator = ObjectAnimator.ofFloat(this, dotProperty, 0f)
                .apply {
                    duration = endPause
                }

            // Each dot's total is the same, e.g. dot 2: 500 + 300 + 150 + 550 = 1500 ms, and dot
            // 0: 300 + 300 + 150 + 750 = 1500 ms.
            val animatorSet = AnimatorSet()
            with(animatorSet) {
                this.startDelay = startDelay
                playSequentially(upAnimator, downAnimator, pauseAnimator)
            }
            animators.add(animatorSet)
        }

        // Because every per-dot set lasts 1500 ms, the combined set ends once, when all three dots
        // finish together.
        val animatorSet = AnimatorSet()
        with(animatorSet) {
            playTogether(animators)
            addListener(DotAnimationListener(this@PriledexTypingOnNativeAnimationView))
            addListener(TypingCancelListener(this@PriledexTypingOnNativeAnimationView, cancelled))
            addListener(TypingEndListener(cancelled, this, this@PriledexTypingOnNativeAnimationView))
            start()
        }
        this.animatorSet = animatorSet
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancel() notifies the set's listeners, including the two that share the cancelled flag.
        animatorSet?.cancel()
        animatorSet = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = measuredWidth / 2f
        val centerY = measuredHeight / 2f

        for (i in 0..2) {
            // The middle dot sits on centerX and the others dotSpacing to each side; for example,
            // a width of 100 with 20 px spacing gives x values of 30, 50 and 70.
            val dotX = centerX + ((i - 1) * dotSpacing)
            // Only the vertical position is animated.
            val dotY = centerY + dotYOffsets[i]
            canvas.drawCircle(dotX, dotY, dotRadius.toFloat(), paint)
        }
    }
}
