/*
 * Image-only counterpart of OldActionButton: reads enabled and selected state from the
 * OldActionImageButton styleable at construction and routes clicks through its own helper
 * instance.
 */
package net.quamera.common.ui.old.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import net.quamera.common.ui.R
import net.quamera.common.ui.old.buttons.utils.OldActionButtonHelper

class OldActionImageButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private val oldActionButtonHelper = OldActionButtonHelper()

    init {
        // Only attributes present in XML change state, so the defaults passed to getBoolean are
        // never applied.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OldActionImageButton, 0, 0)
        if (typedArray.hasValue(R.styleable.OldActionImageButton_android_enabled)) {
            isEnabled = typedArray.getBoolean(R.styleable.OldActionImageButton_android_enabled, true)
        }
        if (typedArray.hasValue(R.styleable.OldActionImageButton_selected)) {
            isSelected = typedArray.getBoolean(R.styleable.OldActionImageButton_selected, false)
        }
        typedArray.recycle()
    }

    // A click is refused, returning false without notifying listeners, when canPerformClick is
    // false.
    override fun performClick(): Boolean {
        return if (oldActionButtonHelper.canPerformClick()) {
            super.performClick()
        } else {
            false
        }
    }
}
