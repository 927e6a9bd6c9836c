/*
 * A text view used as a button whose clicks go through only when ActionButtonHelper allows them.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import net.quamera.business.utils.ActionButtonHelper

class ActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var actionButtonHelper: ActionButtonHelper? = ActionButtonHelper(this)

    override fun performClick(): Boolean {
        // With no helper, or a refusal, super.performClick is never called, so no click listener
        // runs and false is returned.
        return actionButtonHelper?.canPerformClick() == true && super.performClick()
    }

}
