/*
 * Renders a customer group, a hashtag or a named group as a row with an icon, a label and an
 * optional description. A row can be filled directly through the assignGroup and assignTag
 * overloads. It can also be filled through assign with a Params built by the matching create
 * factory, which works out the same label, icon and scale type ahead of time for adapter use. Only
 * the Params path installs a click handler on the row.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerGroupBinding
import net.quamera.business.lib.data.business.HashTag
import net.quamera.business.lib.data.business.customers.CustomerGroup
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class CustomerGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtils.inflateView<ViewCustomerGroupBinding>(this, R.layout.view_customer_group)

    /**
     * The label joins the group label and its member count in the bracketed-with-space format. The
     * description is hidden when it is null or empty, so a group without one takes no space.
     */
    fun assignGroup(group: CustomerGroup) {
        binding.label.text = StringUtils.format2Values(group.label, group.count.toString(), StringUtils.Format2Values.BRACKETS_WITH_SPACE)

        binding.description.setVisibility(
            if (group.description.isNullOrEmpty())
                View.GONE
            else View.VISIBLE
        )
        binding.description.text = group.description
        binding.icon.setImageResource(R.drawable.photo_default_many)
        binding.icon.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * A custom icon is drawn with CENTER so it keeps its own size. Without one, the default group
     * picture is scaled with FIT_CENTER. The description is always hidden here.
     */
    fun assignGroup(groupName: String, @DrawableRes customIcon: Int? = null) {
        binding.label.text = groupName

        binding.description.setVisibility(
            View.GONE
        )
        if (customIcon != null) {
            binding.icon.setImageResource(customIcon)
            binding.icon.scaleType = ImageView.ScaleType.CENTER
        } else {
            binding.icon.setImageResource(R.drawable.photo_default_many)
            binding.icon.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * Tags use the same label-and-count format as groups, with the hashtag icon and no
     * description.
     */
    fun assignTag(tag: HashTag) {
        binding.label.text = StringUtils.format2Values(tag.name, tag.count.toString(), StringUtils.Format2Values.BRACKETS_WITH_SPACE)

        binding.description.setVisibility(
            View.GONE
        )
        binding.icon.setImageResource(R.drawable.hashtag_icon)
        binding.icon.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * Each call replaces the view's click listener, so a recycled row fires the onClick of the
     * latest params rather than an earlier one.
     */
    fun assign(params: CustomerGroupView.Params) {
        binding.icon.apply {
            setImageResource(params.icon)
            scaleType = params.iconScaleType
        }

        binding.label.text = params.label

        TextViewUtils.setTextAndVisibility(binding.description, params.description)

        setOnClickListener { params.onClick.invoke() }
    }

    /**
     * viewType and onClick fill the AdapterItemViewParams contract. iconScaleType and description
     * fall back to FIT_CENTER and an empty string when a factory leaves them out.
     */
    data class Params(
        override val viewType: Int,
        val label: String,
        @DrawableRes val icon: Int,
        val iconScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
        val description: String = "",
        override val onClick: ItemViewParamsOnClickListener,
    ) : AdapterItemViewParams() {
        companion object {
            /**
             * A null group description becomes an empty string, because the description field is
             * non-null.
             */
            fun create(group: CustomerGroup, viewType: Int = 0, onClick: () -> Unit) = Params(
                viewType = viewType,
                label = StringUtils.format2Values(group.label, group.count.toString(), StringUtils.Format2Values.BRACKETS_WITH_SPACE),
                icon = R.drawable.photo_default_many,
                description = group.description ?: "",
                onClick = ItemViewParamsOnClickListener(onClick)
            )

            /**
             * Follows the same custom-icon rule as the String overload of assignGroup: CENTER with
             * a custom icon, and FIT_CENTER with the default picture.
             */
            fun create(groupName: String, @DrawableRes customIcon: Int? = null, viewType: Int = 0, onClick: () -> Unit) = Params(
                viewType = viewType,
                label = groupName,
                icon = customIcon ?: R.drawable.photo_default_many,
                iconScaleType = if (customIcon != null) ImageView.ScaleType.CENTER else ImageView.ScaleType.FIT_CENTER,
                onClick = ItemViewParamsOnClickListener(onClick)
            )

            fun create(tag: HashTag, viewType: Int = 0, onClick: () -> Unit) = Params(
                viewType = viewType,
                label = StringUtils.format2Values(tag.name, tag.count.toString(), StringUtils.Format2Values.BRACKETS_WITH_SPACE),
                icon = R.drawable.hashtag_icon,
                onClick = ItemViewParamsOnClickListener(onClick)
            )
        }
    }

}
