/*
 * Turns a floating button into a toggle for a menu of option views shown over a dimming background
 * view. The constructor hides every option and wires the clicks: the main button toggles the menu,
 * a tap on the background closes it, and a tap on an option closes the menu at once and then runs
 * that option's action. showOptions and hideOptions share the optionsVisible flag. Each calls
 * rotate before flipping the flag, because rotate reads the old value to choose between its
 * opening and closing animations. Option fades are staggered by DELAY_OFFSET. The button's own
 * icon is swapped for a plus and restored after closing.
 */
package net.quamera.business.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.Pair
import net.quamera.business.R
import net.quamera.business.utils.extensions.setAnimationEndListener

class FABOptionsHelper(
    val view: View,
    val options: List<Pair<View, (() -> Unit)>>,
    val background: View,
    private val onShowOptionsClicked: (() -> Unit)? = null,
    private val onHideOptionClicked: (() -> Unit)? = null,
) {

    companion object {
        /**
         * Milliseconds between the start offsets of consecutive option animations; with three
         * options the offsets are 0, 50 and 100.
         */
        private const val DELAY_OFFSET = 50
        val VIEW_HEIGHT = 44.dp
    }

    /**
     * Single source of truth for menu state; rotate depends on it still holding the pre-toggle
     * value.
     */
    private var optionsVisible = false
    /**
     * Icon the button had when the helper was built, put back once the closing colour animation
     * ends; it stays null for any view that is neither button type.
     */
    private var icon: Drawable? = null

    init {
        options.forEach {
            it.first.isVisible = false

            // Options close without animation, so they vanish immediately while the action runs;
            // the background still fades.
            it.first.setOnClickListener { _ ->
                hideOptions(false)
                it.second()
            }
        }

        // Unlike the main button, a background tap does not invoke onHideOptionClicked.
        background.setOnClickListener { hideOptions() }

        // The matching callback runs only after the state has already been toggled.
        this.view.setOnClickListener {
            if (optionsVisible) {
                hideOptions()
                onHideOptionClicked?.invoke()
            } else {
                showOptions()
                onShowOptionsClicked?.invoke()
            }
        }

        // Must be captured before any toggle, since opening replaces the button's icon with the
        // plus drawable.
        when (this.view) {
            is FloatingActionButton -> icon = (view as FloatingActionButton).drawable
            is ExtendedFloatingActionButton -> icon = (view as ExtendedFloatingActionButton).icon
        }
    }

    /**
     * @return Boolean - true if consumed
     */
    fun handleBackPressed(): Boolean {
        // Returns true so the caller skips its default back handling while the menu is open.
        if (optionsVisible) {
            hideOptions()
            return true
        }

        return false
    }

    fun showOptions() {
        // Guard makes repeated calls harmless, so a running fade-in is not restarted.
        if (!optionsVisible) {
            // Any leftover fade is cleared before the view is made visible and faded in again.
            background.clearAnimation()
            background.isVisible = true
            background.startAnimation(getAnimationWithFillAfter(R.anim.fade_in))
            // Called while optionsVisible is still false, so rotate plays the opening direction.
            rotate()

            var delay = 0
            // Reversed order makes the last option appear first: with three options, index 2
            // starts at 0 ms, index 1 at 50 and index 0 at 100, while hiding goes the other way,
            // index 0 first.
            options.reversed().forEach { (button, _) ->

                button.clearAnimation()
                button.isVisible = true

                val animation = getAnimationWithFillAfter(R.anim.fade_in)
                animation.startOffset = delay.toLong()

                button.startAnimation(animation)

                delay += DELAY_OFFSET
            }

            // Set only after rotate, which needs the old value.
            optionsVisible = true
        }
    }

    /**
     * Defaults to animated hiding, and the annotation also gives Java callers a no-argument
     * overload; the background always fades, while withAnimation only decides whether options fade
     * or disappear at once.
     */
    @JvmOverloads
    fun hideOptions(withAnimation: Boolean = true) {
        if (optionsVisible) {
            background.clearAnimation()
            // The background stays visible for the fade-out and is hidden only in the end
            // listener.
            background.isVisible = true

            val animation = getAnimationWithFillAfter(R.anim.fade_out)
            // Clearing the fill-after animation before hiding keeps its held end state from
            // carrying over to the next show.
            animation.setAnimationEndListener {
                background.clearAnimation()
                background.isVisible = false
            }

            background.startAnimation(animation)
            rotate()

            options.forEachIndexed { index, pair ->
                if (withAnimation) {
                    pair.first.clearAnimation()
                    pair.first.isVisible = true

                    val animationButton = getAnimationWithFillAfter(R.anim.fade_out)
                    // Index 0 starts immediately, and each later option starts DELAY_OFFSET later,
                    // so index 2 starts at 100 ms.
                    animationButton.startOffset = index * DELAY_OFFSET.toLong()

                    animationButton.setAnimationEndListener {
                        pair.first.clearAnimation()
                        pair.first.isVisible = false
                    }

                    pair.first.startAnimation(animationButton)
                } else {
                    pair.first.clearAnimation()
                    pair.first.isVisible = false
                }
            }

            // Flipped after rotate, which has just read the old value.
            optionsVisible = false
        }
    }

    /**
     * With optionsVisible false (opening), the background goes from gray_very_dark to white, the
     * icon tint goes from white to gray, and the button turns to 135 degrees. With it true
     * (closing), all three run in reverse and the button turns back to 0. A view of any other type
     * only rotates.
     */
    private fun rotate() {
        view.clearAnimation()

        val whiteColor = ContextCompat.getColor(view.context, R.color.white)
        val grayColor = ContextCompat.getColor(view.context, R.color.gray_very_dark)

        val animatorBackground = ValueAnimator.ofInt(
            if (optionsVisible) {
                whiteColor
            } else {
                grayColor
            },
            if (optionsVisible) {
                grayColor
            } else {
                whiteColor
            }
        )
        animatorBackground.duration = getAnimationDuration()
        // ArgbEvaluator blends each colour channel separately, since interpolating the packed ints
        // directly would pass through unrelated colours.
        animatorBackground.setEvaluator(ArgbEvaluator())
        animatorBackground.interpolator = AnimationUtils.loadInterpolator(view.context, R.anim.quamera_interpolator)
        animatorBackground.addUpdateListener {
            val value = it.animatedValue as Int
            view.backgroundTintList = ColorStateList.valueOf(value)
        }

        // Runs opposite to the background so the icon always contrasts with it.
        val animatorIcon = ValueAnimator.ofInt(
            if (optionsVisible) {
                grayColor
            } else {
                whiteColor
            },
            if (optionsVisible) {
                whiteColor
            } else {
                grayColor
            }
        )
        animatorIcon.duration = getAnimationDuration()
        animatorIcon.setEvaluator(ArgbEvaluator())
        animatorIcon.interpolator = AnimationUtils.loadInterpolator(view.context, R.anim.quamera_interpolator)

        when (view) {
            is FloatingActionButton -> {
                // On opening the icon becomes the plus, which the 135-degree turn shows as a
                // cross.
                if (!optionsVisible) {
                    (view as FloatingActionButton).setImageResource(R.drawable.plus_big_white)
                }

                animatorIcon.addUpdateListener {
                    val value = it.animatedValue as Int
                    (view as FloatingActionButton).imageTintList = ColorStateList.valueOf(value)
                }

                // On closing, the original icon returns when the tint animation ends, unless the
                // menu was reopened in the meantime.
                if (optionsVisible) {
                    animatorIcon.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (optionsVisible) return
                            icon?.let {
                                (view as FloatingActionButton).setImageDrawable(it)
                            }
                        }
                    })
                }

                animatorBackground.start()
                animatorIcon.start()
            }
            is ExtendedFloatingActionButton -> {
                if (!optionsVisible) {
                    (view as ExtendedFloatingActionButton).icon = ContextCompat.getDrawable(
                        view.context,
                        R.drawable.plus_big_white
                    )
                }

                animatorIcon.addUpdateListener {
                    val value = it.animatedValue as Int
                    (view as ExtendedFloatingActionButton).iconTint = ColorStateList.valueOf(value)
                }

                // Closing starts the colours at once, and when the icon animation ends the button
                // is extended again and its icon restored.
                if (optionsVisible) {
                    animatorIcon.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (optionsVisible) return
                            (view as ExtendedFloatingActionButton).extend()
                            icon?.let {
                                (view as ExtendedFloatingActionButton).icon = it
                            }
                        }
                    })

                    animatorBackground.start()
                    animatorIcon.start()
                } else {
                    // Opening an extended button shrinks it first and starts the colour animations
                    // only once it has shrunk, but the rotation below begins immediately either
                    // way.
                    if ((view as ExtendedFloatingActionButton).isExtended) {
                        (view as ExtendedFloatingActionButton).shrink(object : ExtendedFloatingActionButton.OnChangedCallback() {
                            override fun onShrunken(extendedFab: ExtendedFloatingActionButton) {
                                animatorBackground.start()
                                animatorIcon.start()
                            }
                        })
                    } else {
                        animatorBackground.start()
                        animatorIcon.start()
                    }
                }
            }
        }

        // The property animator starts on its own without an explicit start call.
        view.animate()
            .setDuration(getAnimationDuration())
            .rotation(
                if (optionsVisible) {
                    0f
                } else {
                    135f
                }
            )
    }

    private fun getAnimationWithFillAfter(@AnimRes animation: Int): Animation {
        val newAnimation = AnimationUtils.loadAnimation(view.context, animation)
        // Fill-after keeps the final alpha, so faded-out views stay invisible and faded-in ones
        // stay opaque until cleared.
        newAnimation.fillAfter = true

        return newAnimation
    }

    /**
     * Read from an integer resource and shared by the colour and rotation animations so they
     * finish together.
     */
    private fun getAnimationDuration() = view.resources.getInteger(R.integer.animation_duration).toLong()
}
