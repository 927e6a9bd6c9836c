/*
 * A LinearLayout that inflates a text button flanked by two image slots, reads text and an
 * optional left or right icon from XML attributes, then strips paddings, margins and backgrounds
 * so its own styling wins. The companion create builds the view in code from a Params bundle,
 * themed by the given style. Clicks go through performClick, which asks the ActionButtonHelper
 * built in init before firing any listener. The showLeftImage and showRightImage calls load the
 * drawable into both slots and only change which one is visible.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import net.quamera.business.R
import net.quamera.business.databinding.ViewActionButtonWithImageBinding
import net.quamera.business.utils.ActionButtonHelper
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.ViewUtils
import java.io.Serializable

class ActionButtonWithImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * The binding is initialised before init runs, so every init step can use the inflated
     * children.
     */
    private val binding: ViewActionButtonWithImageBinding = DataBindingUtils.inflateView(this, R.layout.view_action_button_with_image)

    private var actionButtonHelper: ActionButtonHelper? = null

    init {
        actionButtonHelper = ActionButtonHelper(this)

        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonWithImage, 0, 0)

        with(binding) {

            // Passes the style attribute from this view's XML tag as the inner button's text
            // appearance; views built through create have null attrs and skip this.
            attrs?.let { ContextUtils.setTextAppearance(button, context, it.styleAttribute) }

            // Indices within R.styleable.ActionButtonWithImage: 1 = text, 2 = left image, 3 = right image
            if (styledAttributes.hasValue(1)) {
                button.text = styledAttributes.getString(1)
            }
            // The left image wins when both image attributes are set; the right one is read only
            // if no left one exists.
            if (styledAttributes.hasValue(2)) {
                showLeftImage(styledAttributes.getResourceId(2, 0))
            } else if (styledAttributes.hasValue(3)) {
                showRightImage(styledAttributes.getResourceId(3, 0))
            }
        }

        styledAttributes.recycle()

        ViewUtils.clearPaddings(this)

        with(binding) {
            ViewUtils.clearPaddings(root)
            ViewUtils.clearPaddings(button)
            ViewUtils.clearPaddings(imageLeft)
            ViewUtils.clearPaddings(imageRight)

            // Each cast needs the child's layout params to support margins; any other params type
            // throws ClassCastException here.
            val rootParams = root.layoutParams as MarginLayoutParams
            rootParams.leftMargin = 0
            rootParams.rightMargin = 0

            val buttonParams = button.layoutParams as MarginLayoutParams
            // Only the button keeps horizontal margins, 8dp on each side, while the images get
            // 24dp on their outer edge only.
            buttonParams.leftMargin = resources.getDimensionPixelSize(R.dimen.offset_8dp)
            buttonParams.rightMargin = resources.getDimensionPixelSize(R.dimen.offset_8dp)

            val imageLeftParams = imageLeft.layoutParams as MarginLayoutParams
            imageLeftParams.leftMargin = resources.getDimensionPixelSize(R.dimen.offset_24dp)
            imageLeftParams.rightMargin = 0

            val imageRightParams = imageRight.layoutParams as MarginLayoutParams
            imageRightParams.leftMargin = 0
            imageRightParams.rightMargin = resources.getDimensionPixelSize(R.dimen.offset_24dp)

            // A resource id of 0 removes the background from each part.
            ContextUtils.setBackgroundResource(root, 0)
            ContextUtils.setBackgroundResource(button, 0)
            ContextUtils.setBackgroundResource(imageLeft, 0)
            ContextUtils.setBackgroundResource(imageRight, 0)
        }
    }

    override fun performClick(): Boolean {
        // Returning false without calling super means no click listener runs when the helper
        // refuses the click.
        return if (actionButtonHelper != null && actionButtonHelper!!.canPerformClick()) {
            super.performClick()
        } else {
            false
        }
    }

    fun setText(@StringRes textResourceId: Int) {
        binding.button.setText(textResourceId)
    }

    fun setText(text: String?) {
        binding.button.text = text
    }

    fun hideImages() {
        // GONE frees the space of both slots, unlike the show methods, which keep one slot
        // INVISIBLE.
        binding.imageLeft.visibility = GONE
        binding.imageRight.visibility = GONE
    }

    fun showLeftImage(@DrawableRes resourceId: Int) {
        // The same drawable goes into both slots so the hidden one, still taking layout space as
        // INVISIBLE, is the same size as the shown one.
        binding.imageLeft.setImageResource(resourceId)
        binding.imageRight.setImageResource(resourceId)
        binding.imageLeft.visibility = View.VISIBLE
        binding.imageRight.visibility = View.INVISIBLE
    }

    fun showRightImage(@DrawableRes resourceId: Int) {
        binding.imageLeft.setImageResource(resourceId)
        binding.imageRight.setImageResource(resourceId)
        binding.imageLeft.visibility = View.INVISIBLE
        binding.imageRight.visibility = View.VISIBLE
    }

    data class Params(
        var text: String?,
        @StyleRes var styleId: Int = R.style.MainActionButton,
        @DrawableRes var icon: Int? = null,
        var onClick: () -> Unit = {}
    ) : Serializable

    companion object {

        fun create(context: Context, params: Params): ActionButtonWithImage =
            ActionButtonWithImage(ContextThemeWrapper(context, params.styleId)).apply {
                setText(params.text)
                // A null icon leaves both image slots as the layout defines them.
                params.icon?.let { showRightImage(it) }
                setOnClickListener { params.onClick() }
            }
    }
}
