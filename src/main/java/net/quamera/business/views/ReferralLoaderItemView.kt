/*
 * Inflates a skeleton loader row and starts frame animations on every direct child of its
 * rootLayout container as soon as it is built. Starting and stopping walk the same child list, and
 * each child's background must be an AnimationDrawable, or the cast throws ClassCastException.
 */
package net.quamera.business.views

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import net.quamera.business.R

class ReferralLoaderItemView @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, val defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_referral_loader_item, this, true)

        // Animation begins during construction, so no outside call is needed before the row
        // animates.
        startAnimations()
    }

    fun startAnimations() {
        getChildren().forEach {
            startAnimationForView(it)
        }
    }

    fun stopAnimations() {
        getChildren().forEach {
            stopAnimationForView(it)
        }
    }

    private fun startAnimationForView(view: View) {
        (view.background as AnimationDrawable).apply {
            // The fade between frames comes from an integer resource and is applied again on each
            // start.
            setExitFadeDuration(resources.getInteger(R.integer.content_loaders_animation_duration))
            start()
        }

    }

    private fun stopAnimationForView(view: View) {
        (view.background as AnimationDrawable).apply {
            stop()
        }
    }

    /**
     * Collects only direct children, so nested views are not animated; the list is rebuilt on
     * every call.
     */
    private fun getChildren(): List<View> {
        val children = mutableListOf<View>()
        for (i in 0 until findViewById<LinearLayout>(R.id.rootLayout).childCount) {
            children.add(findViewById<LinearLayout>(R.id.rootLayout).getChildAt(i))
        }
        return children
    }
}
