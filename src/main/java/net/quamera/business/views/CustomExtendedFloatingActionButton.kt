/*
 * Extended floating action button that asks ActionButtonHelper before handling each click.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import net.quamera.business.utils.ActionButtonHelper

/**
 * ExtendedFloatingActionButton whose clicks are only performed when ActionButtonHelper allows them.
 */
class CustomExtendedFloatingActionButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : ExtendedFloatingActionButton(context, attrs) {

    private var actionButtonHelper = ActionButtonHelper(this)

    /**
     * When the helper refuses, this returns false and no click listener runs.
     */
    override fun performClick(): Boolean {
        return if (actionButtonHelper.canPerformClick()) {
            super.performClick()
        } else {
            false
        }
    }
}
