/*
 * Shows a walkthrough card: a fixed background image, an optional title, a photo loaded through
 * GlideModule and an optional icon with its own background drawable. The card's height is always
 * three quarters of its measured width. Callers obtain Params only from the four companion
 * factories, each of which decides which of these parts appear, and then pass it to assign, which
 * rebinds every part on each call.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import kotlin.math.roundToInt
import net.quamera.business.R
import net.quamera.business.databinding.ViewWalkthroughCoverBinding
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.common.base.viewparams.AdapterItemViewParams

class WalkthroughCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    val binding = inflateView(R.layout.view_walkthrough_cover) as ViewWalkthroughCoverBinding

    init {
        binding.background.setImageResource(R.drawable.walkthrough_background)
    }

    // Keeps a 4:3 aspect ratio based on the measured width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = measuredWidth
        // The parent's height spec is ignored. Integer division truncates before the conversion,
        // so a width of 400 gives 300 and a width of 401 gives 1203 / 4 = 300.
        setMeasuredDimension(w, (w * 3 / 4).toDouble().roundToInt())
    }

    /**
     * Returns null when iconBackground is null and Unit otherwise. When icon is null, the icon
     * view is only hidden, and resources set by an earlier call stay on it.
     */
    fun assign(params: Params): Unit? {
        binding.title.setTextAndVisibility(params.title)

        // A null photo is passed on as an empty string.
        GlideModule.load(context, params.photo.orEmpty(), binding.photo)

        if (params.icon != null) {
            binding.icon.visibility = View.VISIBLE
        } else {
            binding.icon.visibility = View.GONE
        }

        params.icon?.let {
            binding.icon.setImageResource(it)
        }

        return params.iconBackground?.let {
            binding.icon.setBackgroundResource(it)
        }
    }

    /**
     * The constructor is private, so instances come only from the factories below. Only the
     * categories factory sets viewType; the others keep 0.
     */
    data class Params private constructor(
        override val viewType: Int = 0,
        val title: String? = null,
        val photo: String?,
        val icon: Int? = null,
        val iconBackground: Int? = null,
    ) : AdapterItemViewParams() {
        companion object {
            fun createForWalkthroughSimpleStepSuccess(photo: String?) = Params(
                photo = photo,
                icon = R.drawable.tick_new,
                iconBackground = R.drawable.oval,
            )

            fun createForWalkthroughCategories(viewType: Int, title: String?, photo: String?) = Params(
                viewType = viewType,
                title = title,
                photo = photo,
            )

            fun createForWalkthroughIntroInImportCustomersStep(title: String?, photo: String?) = Params(
                title = title,
                photo = photo,
                icon = R.drawable.users_groups,
                iconBackground = R.drawable.ring_1dp,
            )

            fun createForWalkthroughIntro(photo: String?) = Params(
                photo = photo,
            )
        }
    }
}
