/*
 * Inflates a list of loader rows and switches the list's visibility together with every row's
 * animations. The list starts visible and animating; hideAndStopAnimations stops each row and sets
 * the list to GONE, and showAndStartAnimations reverses both.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import net.quamera.business.R

class ReferralLoaderListView @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, val defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_referral_loader_list, this, true)

        // The list is visible and animating right after construction.
        showAndStartAnimations()
    }

    fun showAndStartAnimations() {
        getChildren().forEach {
            it.startAnimations()
        }

        visibility = View.VISIBLE
    }

    fun hideAndStopAnimations() {
        getChildren().forEach {
            it.stopAnimations()
        }

        // GONE rather than INVISIBLE, so the hidden loader takes no layout space.
        visibility = View.GONE
    }

    private fun getChildren(): List<ReferralLoaderItemView> {
        val children = mutableListOf<ReferralLoaderItemView>()
        for (i in 0 until findViewById<LinearLayout>(R.id.contentLayout).childCount) {
            // Every child of contentLayout must be a ReferralLoaderItemView; any other view type
            // makes this cast throw.
            children.add(findViewById<LinearLayout>(R.id.contentLayout).getChildAt(i) as ReferralLoaderItemView)
        }
        return children
    }
}
