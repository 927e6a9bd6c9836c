/*
 * Builds a clickable frame that shows a text between optional left and right icons, configured
 * once from XML attributes. Construction inflates the binding and applies the style's text
 * appearance. It then reads the OldActionButton styleable to set state, text, line limit, icon
 * size, spacing, images and tint. Clicks pass through performClick, which lets the helper refuse
 * them.
 */
package net.quamera.common.ui.old.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import net.quamera.common.ui.R
import net.quamera.common.ui.databinding.ViewActionButtonBinding
import net.quamera.common.ui.old.buttons.utils.OldActionButtonHelper
import net.quamera.common.ui.old.utils.inflateView

class OldActionButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding: ViewActionButtonBinding = inflateView(R.layout.view_action_button)
    private val oldActionButtonHelper = OldActionButtonHelper()

    init {
        attrs?.styleAttribute?.let {
            TextViewCompat.setTextAppearance(binding.text, it)
        }
        // Each optional attribute is applied only when hasValue reports it, so an absent attribute
        // keeps the inflated layout's value and the getter defaults go unused.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OldActionButton, 0, 0)
        if (typedArray.hasValue(R.styleable.OldActionButton_android_enabled)) {
            isEnabled = typedArray.getBoolean(R.styleable.OldActionButton_android_enabled, true)
        }
        if (typedArray.hasValue(R.styleable.OldActionButton_selected)) {
            isSelected = typedArray.getBoolean(R.styleable.OldActionButton_selected, false)
        }
        if (typedArray.hasValue(R.styleable.OldActionButton_android_text)) {
            binding.text.text = typedArray.getString(R.styleable.OldActionButton_android_text)
        }
        if (typedArray.hasValue(R.styleable.OldActionButton_android_maxLines)) {
            binding.text.maxLines = typedArray.getInt(R.styleable.OldActionButton_android_maxLines, 1)
        }
        // One pixel size sets width and height of both icons: 24dp at density 2 gives 48 px
        // squares, written into the existing layout params.
        if (typedArray.hasValue(R.styleable.OldActionButton_drawableSize)) {
            val drawableSize = typedArray.getDimensionPixelSize(R.styleable.OldActionButton_drawableSize, 0)
            binding.drawableLeft.layoutParams.height = drawableSize
            binding.drawableLeft.layoutParams.width = drawableSize
            binding.drawableRight.layoutParams.height = drawableSize
            binding.drawableRight.layoutParams.width = drawableSize
        }
        // The padding becomes the gap on each icon's side facing the text, which relies on both
        // icons having margin-capable layout params.
        if (typedArray.hasValue(R.styleable.OldActionButton_android_drawablePadding)) {
            val margin = typedArray.getDimensionPixelSize(R.styleable.OldActionButton_android_drawablePadding, 0)
            (binding.drawableLeft.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = margin
            (binding.drawableRight.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = margin
        }
        // Icons are read without hasValue: a missing attribute yields id 0, which clears the image
        // and hides that icon.
        val drawableLeftId = typedArray.getResourceId(R.styleable.OldActionButton_android_drawableLeft, 0)
        binding.drawableLeft.setImageResource(drawableLeftId)
        binding.drawableLeft.isVisible = drawableLeftId != 0
        val drawableRightId = typedArray.getResourceId(R.styleable.OldActionButton_android_drawableRight, 0)
        binding.drawableRight.setImageResource(drawableRightId)
        binding.drawableRight.isVisible = drawableRightId != 0
        if (typedArray.hasValue(R.styleable.OldActionButton_android_drawableTint)) {
            val tintList = typedArray.getColorStateList(R.styleable.OldActionButton_android_drawableTint)
            binding.drawableLeft.imageTintList = tintList
            binding.drawableRight.imageTintList = tintList
        }
        // Recycle only after the last read, since the typed array must not be used afterwards.
        typedArray.recycle()
    }

    // Returns false and skips the click listener when the helper's canPerformClick is false;
    // otherwise normal click handling runs.
    override fun performClick(): Boolean {
        return if (oldActionButtonHelper.canPerformClick()) {
            super.performClick()
        } else {
            false
        }
    }
}
