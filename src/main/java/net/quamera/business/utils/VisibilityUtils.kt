package net.quamera.business.utils

import android.view.View

object VisibilityUtils {

    /**
     * Hidden views are GONE, so they take no space.
     */
    @JvmStatic
    fun setVisibility(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
