/*
 * Wraps one tag label whose text, colour, maximum width and optional trailing icon are set by
 * callers. Its init fixes the label height to the 24dp dimension. showRightDrawable and
 * hideRightDrawable each rewrite the right padding, so they should be used as a pair. Show narrows
 * the right padding to 2dp so the icon sits near the edge, and hide sets it equal to the left
 * padding.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import net.quamera.business.R
import net.quamera.business.databinding.ViewCloudBinding
import net.quamera.business.utils.extensions.inflateView

class CloudView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = inflateView<ViewCloudBinding>(R.layout.view_cloud)

    init {
        binding.tag.height = resources.getDimensionPixelSize(R.dimen.height_24dp)
    }

    fun setTextColor(@ColorRes colorRes: Int) {
        // colorRes is a resource id, so it is turned into a colour through this view's context
        // before it is applied.
        binding.tag.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun showRightDrawable(@DrawableRes rightDrawable: Int) {
        binding.tag.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0)
        binding.tag.setPadding(
            binding.tag.paddingLeft,
            binding.tag.paddingTop,
            resources.getDimensionPixelOffset(R.dimen.offset_2dp),
            binding.tag.paddingBottom
        )
    }

    fun hideRightDrawable() {
        binding.tag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.tag.setPadding(
            binding.tag.paddingLeft,
            binding.tag.paddingTop,
            binding.tag.paddingLeft,
            binding.tag.paddingBottom
        )
    }

    fun assign(tag: String) {
        binding.tag.text = tag
    }

    fun setMaxWidth(maxWidth: Int) {
        binding.tag.maxWidth = maxWidth
    }

    /**
     * Unlike CloudHeaderView.Listener, these callbacks have no default bodies, so implementers
     * must provide both.
     */
    interface Listener {
        fun onTagClicked()

        fun onRightDrawableClicked(position: Int)
    }
}
