/*
 * Fills one referral row from an invited business, or blanks the row when given null.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import kotlin.jvm.JvmOverloads
import net.quamera.business.R
import net.quamera.business.databinding.ViewReferralInvitedItemBinding
import net.quamera.business.lib.data.business.referral.ReferralInvited
import net.quamera.business.lib.data.business.referral.ReferralInvitedStatus
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.referral.ReferralUtils

class ReferralInvitedItemView @JvmOverloads constructor(
        context: Context,
        val attrs: AttributeSet? = null,
        val defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewReferralInvitedItemBinding = DataBindingUtils.inflateView(this, R.layout.view_referral_invited_item)

    /**
     * Returns its argument unchanged. A null item makes the content INVISIBLE rather than GONE, so
     * the row keeps its size.
     */
    fun assign(referralInvited: ReferralInvited?): ReferralInvited? {
        with(binding) {

            if (referralInvited != null) {
                containerLayout.visibility = View.VISIBLE

                photoView.setImageWithName(referralInvited.avatarUrl, referralInvited.businessName)
                nameView.text = referralInvited.businessName
                // INVISIBLE keeps the badge's space reserved on rows that are not rewarded.
                rewardedView.visibility = if (referralInvited.invitedStatus == ReferralInvitedStatus.REWARDED) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                // Builds "date ⋅ status". It appends "⋅ reward" only when the status is REWARDED
                // and a reward is present, so a REWARDED item with a null reward shows just the
                // two parts.
                detailsView.text = StringBuilder().apply {
                    append(LocalizationHelper.formatMediumDate(referralInvited.getInviteDateAsDate(), context))
                    append(" ⋅ ")
                    append(TextUtils.translateEnum(context, referralInvited.invitedStatus))

                    if (referralInvited.invitedStatus == ReferralInvitedStatus.REWARDED) {
                        referralInvited.reward?.let {
                            append(" ⋅ ")
                            append(ReferralUtils.formatReward(it, false))
                        }
                    }
                }.toString()

            } else {
                containerLayout.visibility = View.INVISIBLE
            }
        }
        return referralInvited
    }
}
