/*
 * Draws a titled box with an optional description, an "active" status badge, a "new" badge, and a
 * trailing arrow or action text. Its look is first set in init from XML attributes read by index.
 * The caller then switches it into one of two layouts through the assign overloads: title with
 * description and status at 16dp vertical padding, or a smaller title alone at 24dp. setState,
 * setAdditionalAction, showBadge and the Params-based assign each change single parts and leave
 * the rest as it was.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.databinding.ViewBoxWithActiveBadgeBinding
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class BoxWithActiveBadge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    private val binding: ViewBoxWithActiveBadgeBinding

    init {
        binding = DataBindingUtils.inflateView(this, R.layout.view_box_with_active_badge) as ViewBoxWithActiveBadgeBinding
        val a = context.obtainStyledAttributes(attrs, R.styleable.BoxWithActiveBadge, 0, 0)

        // When the attribute at index 3 is true, the root loses its background and all four
        // margins; the cast requires the root's layout params to be margin params, otherwise it
        // throws.
        if (a.getBoolean(3, false)) {
            ContextUtils.setBackgroundResource(binding.root, 0)
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                val margin = 0
                topMargin = margin
                bottomMargin = margin
                leftMargin = margin
                rightMargin = margin
            }
        }

        if (a.hasValue(0)) {
            binding.title.text = a.getString(0)
        }

        // The arrow and active badge are shown unless the attributes at indexes 4 and 1 are set to
        // false.
        if (!a.getBoolean(4, true)) {
            hideArrow()
        }

        if (!a.getBoolean(1, true)) {
            // INVISIBLE keeps the badge's space in the layout, and an extra 4dp bottom margin is
            // added below it.
            binding.active.visibility = View.INVISIBLE
            (binding.active.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = resources.getDimensionPixelSize(R.dimen.offset_4dp)
        }

        if (a.hasValue(2)) {
            binding.description.text = a.getString(2)
        }

        a.recycle()
    }

    /**
     * Showing a state always hides the "new" badge, so both badges are not visible at the same
     * time from this call.
     */
    fun setState(text: String?, color: ActiveView.Color?) {
        binding.newBadge.visibility = View.GONE
        binding.active.visibility = View.VISIBLE
        binding.active.setState(text, color)
    }

    fun assign(title: String?, description: String?, status: String?, color: ActiveView.Color?) {
        binding.title.text = title
        ContextUtils.setTextAppearance(binding.title, context, R.style.TextRegularSemiBold)
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.gray_very_dark))
        binding.description.visibility = View.VISIBLE
        binding.description.text = description
        // Example: status "Active" with a null color hides the badge, though setState still
        // receives both values.
        binding.active.visibility = if (status.isNullOrEmpty() || color == null) View.GONE else View.VISIBLE
        binding.active.setState(status, color)
        binding.root.setPadding(
            binding.root.paddingLeft, resources.getDimensionPixelSize(R.dimen.offset_16dp),
            binding.root.paddingRight, resources.getDimensionPixelSize(R.dimen.offset_16dp)
        )
    }

    fun assign(title: String?) {
        binding.title.text = title
        ContextUtils.setTextAppearance(binding.title, context, R.style.TextRegSmall)
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.gray_very_dark))
        binding.description.visibility = View.GONE
        binding.active.visibility = View.GONE
        binding.root.setPadding(
            binding.root.paddingLeft, resources.getDimensionPixelSize(R.dimen.offset_24dp),
            binding.root.paddingRight, resources.getDimensionPixelSize(R.dimen.offset_24dp)
        )
    }

    fun setTitle(text: String?) {
        binding.title.text = text
    }

    fun setDescription(text: String?) {
        binding.description.text = text
    }

    fun setAdditionalAction(text: String?, onAdditionActionClicked: () -> Unit) {
        binding.additionalAction.visibility = View.VISIBLE
        binding.additionalAction.text = text
        // The arrow becomes GONE here, freeing its space for the action text, while hideArrow only
        // makes it INVISIBLE.
        binding.arrow.visibility = View.GONE
        binding.additionalAction.setOnClickListener { onAdditionActionClicked() }
    }

    fun hideArrow() {
        binding.arrow.visibility = View.INVISIBLE
    }

    fun showBadge() {
        binding.newBadge.visibility = View.VISIBLE
    }

    /**
     * Leaves the title, arrow and padding as they were; only the badges and description change.
     */
    fun assign(item: Params) {
        binding.newBadge.isVisible = item.newBadgeVisibility
        binding.active.isVisible = item.activeVisibility
        binding.active.assign(item.activeViewParams)
        binding.description.text = item.description
    }

    class Params(
        val newBadgeVisibility: Boolean,
        val activeVisibility: Boolean,
        val activeViewParams: ActiveView.Params,
        val description: String
    ) : AdapterItemViewParams()
}
