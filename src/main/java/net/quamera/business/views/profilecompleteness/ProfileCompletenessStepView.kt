/*
 * Fills one step row of the profile completeness list from a ProfileCompletenessStepValues. It
 * sets the icon, the text and its weight, an optional second text and right icon, and the
 * connecting lines above and below.
 */
package net.quamera.business.views.profilecompleteness

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import net.quamera.business.R
import net.quamera.business.databinding.ViewProfileCompletenessStepBinding
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.mvvm.base.data.ProfileCompletenessStepValues
import net.quamera.business.utils.extensions.DataBindingUtils

class ProfileCompletenessStepView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


    val binding: ViewProfileCompletenessStepBinding = DataBindingUtils.inflateView(
        this,
        R.layout.view_profile_completeness_step
    )

    fun assign(values: ProfileCompletenessStepValues) {
        with(binding) {
            // A null icon resource becomes 0, which clears the image.
            iconView.setImageResource(values.iconResId ?: 0)
            textView.setText(values.text)

            if (values.textBold) {
                FontUtils.setTypefaceSemiBold(textView)
            } else {
                FontUtils.setTypefaceRegular(textView)
            }
            (textView.layoutParams as? MarginLayoutParams)?.apply {
                // A missing margin resource resets the margin to 0, so a reused view keeps no old
                // value.
                topMargin = values.textMarginTopResId?.let { resources.getDimensionPixelOffset(it) } ?: 0
                // Setting the params back applies the changed margin.
                textView.layoutParams = this
            }

            if (values.secondTextResId == null) {
                secondTextView.visibility = View.GONE
            } else {
                secondTextView.apply {
                    visibility = View.VISIBLE
                    setText(values.secondTextResId)
                }
            }
            rightIconView.visibility = if (values.rightIconResId != null) View.VISIBLE else View.GONE
            // The image is changed only when an icon is given; otherwise the view is just hidden.
            values.rightIconResId?.let { rightIconView.setImageResource(it) }
            // The lines become INVISIBLE rather than GONE, so they keep their space and rows stay
            // aligned.
            topLineLayout.visibility = if (values.showTopLine) View.VISIBLE else View.INVISIBLE
            bottomLineFirstLayout.visibility = if (values.showBottomLine) View.VISIBLE else View.INVISIBLE
            // Both bottom line parts follow the same flag.
            bottomLineSecondLayout.visibility = if (values.showBottomLine) View.VISIBLE else View.INVISIBLE
        }
    }

}
