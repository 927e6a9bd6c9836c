/*
 * Renders one walkthrough category as a list row that inflates its own layout and fills in the
 * title, description and icon. Params carries a viewType for the adapter, and its create factory
 * works out every visual field from the category's done flag. A finished category is dimmed, loses
 * its description and shows a green tick on a white oval. A pending one shows its description and
 * a white, type-specific icon on a ring.
 */
package net.quamera.business.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.databinding.ViewWalkthroughsCategoryItemBinding
import net.quamera.business.lib.data.walkthrough.WalkthroughCategory
import net.quamera.business.lib.data.walkthrough.WalkthroughCategoryType
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.common.base.viewparams.AdapterItemViewParams

class WalkthroughCategoryItemView : RelativeLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * The layout is inflated once, when the view is constructed. After that, assign only updates
     * the children reached through this binding.
     */
    val binding = inflateView(
        R.layout.view_walkthroughs_category_item
    ) as ViewWalkthroughsCategoryItemBinding

    /**
     * The title, alpha, description, icon background and tint are rewritten on every call. The
     * image itself is set only when params.icon is non-null, so otherwise the previous image
     * stays.
     */
    fun assign(params: Params) {
        with(binding.title) {
            text = params.title
            alpha = params.titleAlpha
        }

        binding.description.apply {
            setTextAndVisibility(params.description)
        }

        with(binding.iconView) {
            ContextUtils.setBackgroundResource(this, params.iconBackground)
            params.icon?.let { setImageResource(it) }
            // The colour resource is resolved once and used as a single-colour tint for every view
            // state.
            imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, params.iconTint))
        }
    }

    /**
     * Params which hold data to display the view
     */
    data class Params private constructor(
        override val viewType: Int,
        val title: String,
        @FloatRange(from = 0.0, to = 1.0) val titleAlpha: Float,
        val description: String?,
        @DrawableRes val iconBackground: Int,
        @DrawableRes val icon: Int?,
        @ColorRes val iconTint: Int,
    ) : AdapterItemViewParams() {

        companion object {

            /**
             * For example, done=true gives alpha 0.7, no description, oval_white, the tick icon
             * and green_status. done=false with PERFECT_YOUR_PROFILE gives alpha 1, the
             * description, ring_1dp, users_groups and white. A null title becomes an empty string.
             */
            fun create(category: WalkthroughCategory, viewType: Int) = Params(
                viewType = viewType,
                title = category.title.orEmpty(),
                titleAlpha = if (category.done) 0.7f else 1f,
                description = if (category.done) null else category.description,
                iconBackground = if (category.done) R.drawable.oval_white else R.drawable.ring_1dp,
                icon = if (category.done) R.drawable.control_tick_circle_fill_off
                else getIcon(category.internalName),
                iconTint = if (category.done) R.color.green_status else R.color.white
            )

            /**
             * The when has to cover every enum constant plus null, so adding a new
             * WalkthroughCategoryType stops this from compiling until it gets a branch. A null
             * type gives no icon.
             */
            @DrawableRes
            private fun getIcon(category: WalkthroughCategoryType?) = when (category) {
                WalkthroughCategoryType.PERFECT_YOUR_PROFILE -> R.drawable.users_groups
                WalkthroughCategoryType.BUILD_YOUR_REPUTATION -> R.drawable.photo
                WalkthroughCategoryType.PUT_YOURSELF_OUT_THERE -> R.drawable.share_new
                null -> null
            }
        }
    }
}
