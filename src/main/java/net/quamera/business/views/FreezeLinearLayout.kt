/*
 * A LinearLayout that ignores layout requests while its FreezeLayout flag is set.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import net.quamera.business.utils.IntroPopupsHelper

class FreezeLinearLayout @JvmOverloads constructor(
        context: Context,
        val attrs: AttributeSet? = null,
        val defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IntroPopupsHelper.FreezeLayout {

    override var freeze = false

    /**
     * Dropped requests are not replayed, so after setting freeze back to false the caller must ask
     * for layout again.
     */
    override fun requestLayout() {
        if (!freeze) super.requestLayout()
    }
}
