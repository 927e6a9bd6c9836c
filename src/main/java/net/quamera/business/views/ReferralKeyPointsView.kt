/*
 * Groups the referral key points. It forwards taps on the terms point to goToTermsListener and
 * fills the reward point's description from the reward amounts.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlin.Unit
import kotlin.jvm.JvmOverloads
import net.quamera.business.R
import net.quamera.business.databinding.ViewReferralKeyPointsBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.referral.ReferralUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isEqualTo

class ReferralKeyPointsView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewReferralKeyPointsBinding = DataBindingUtils.inflateView(this, R.layout.view_referral_key_points)

    /**
     * Read at tap time, so it may be set after construction; while it is null, the tap does
     * nothing.
     */
    var goToTermsListener: (() -> Unit)? = null

    init {
        binding.termsKeyPoint.setOnClickListener { goToTermsListener?.invoke() }
    }

    /**
     * Returns null and changes nothing when reward is null. When isEqualTo reports that reward
     * matches invitedReward, the "both" template is chosen. Only reward is formatted into the
     * template; invitedReward just picks which template is used.
     */
    fun setReward(reward: Double?, invitedReward: Double?): Unit? =
        reward?.let {
            val descriptionTemplate = if (it.isEqualTo(invitedReward)) {
                context.getString(R.string.new_referral_key_point_3_description_template_both)
            } else {
                context.getString(R.string.new_referral_key_point_3_description_template)
            }
            binding.reward.setDescription(StringUtils.formatSafe(descriptionTemplate, ReferralUtils.formatReward(reward, true)))
        }
}
