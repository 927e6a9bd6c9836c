/*
 * Shows a feature's marketing status as a box. The icon, title, description and animation colour
 * come from XML attributes once, in init. assign then hides the box for a disabled feature.
 * Otherwise it shows the box and uses the feature's status colour to drive the icon animation, the
 * activated state and the label, and it passes the full data to the summary.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewMarketingBoxBinding
import net.quamera.business.lib.data.business.featuresstatus.FeatureColor
import net.quamera.business.lib.data.business.featuresstatus.FeatureData
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.utils.MarketingBoxUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class MarketingBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewMarketingBoxBinding =
        DataBindingUtils.inflateView(this, R.layout.view_marketing_box) as ViewMarketingBoxBinding

    init {
        // Each attribute is applied only when set in XML, so unset ones keep the layout's
        // defaults.
        val attributesArray = context.obtainStyledAttributes(
            attrs, R.styleable.MarketingBoxView, 0, 0
        )

        with (attributesArray) {
            if (hasValue(R.styleable.MarketingBoxView_icon)) {
                binding.animatedIconView.setIcon(getResourceId(R.styleable.MarketingBoxView_icon, 0))
            }
            if (hasValue(R.styleable.MarketingBoxView_title)) {
                binding.title.text = getString(R.styleable.MarketingBoxView_title)
            }
            if (hasValue(R.styleable.MarketingBoxView_description)) {
                binding.description.text = getString(R.styleable.MarketingBoxView_description)
            }
            if (hasValue(R.styleable.MarketingBoxView_animation_color)) {
                binding.animatedIconView.setAnimationColor(
                    getColor(R.styleable.MarketingBoxView_animation_color, 0)
                )
            }
        }

        // The typed array is released after all reads, so it must not be used after this line.
        attributesArray.recycle()
    }

    fun assign(featureData: FeatureData) {
        // Only DISABLED hides the box, and every other status shows it.
        if (featureData.status == FeatureStatus.DISABLED) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // Only ORANGE or GREEN counts as active, which animates the icon and sets the
            // activated state so that state-based drawables can react, while any other colour
            // leaves both off.
            val active = FeatureColor.ORANGE == featureData.statusColor || FeatureColor.GREEN == featureData.statusColor
            binding.animatedIconView.setAnimateIcon(active)
            isActivated = active
            // The label's colour is mapped from the status colour through MarketingBoxUtils.
            binding.label.setState(featureData.label, MarketingBoxUtils.getColor(featureData.statusColor))
            binding.summary.assign(featureData)
        }
    }
}
