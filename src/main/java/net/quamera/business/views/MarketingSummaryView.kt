/*
 * A LinearLayout that shows up to three label and value rows summarising the results of one
 * marketing feature. assign picks a layout by the concrete FeatureData subtype, hides the whole
 * view when that subtype lacks the fields it needs, and otherwise fills the three row pairs
 * through assignRow. assignForPromotion does the same for PromotionData but always puts a date in
 * the first row. Dates pass through getFormattedDate, which compares them with the class-wide now.
 * Rows whose value is null or empty are hidden one by one.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Date
import net.quamera.business.R
import net.quamera.business.databinding.ViewMarketingSummaryBinding
import net.quamera.business.lib.data.business.featuresstatus.BoostSummary
import net.quamera.business.lib.data.business.featuresstatus.FeatureData
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.lib.data.business.featuresstatus.InviteCustomersData
import net.quamera.business.lib.data.business.featuresstatus.MessageBlastData
import net.quamera.business.lib.data.business.featuresstatus.PromotionData
import net.quamera.business.lib.data.business.featuresstatus.SocialMediaData
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.extensions.DataBindingUtils

class MarketingSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent when the view is built. Every assign call rewrites the
     * same three label and value pairs held here, so nothing from a previous feature survives once
     * all three rows have been assigned.
     */
    private val binding = DataBindingUtils.inflateView<ViewMarketingSummaryBinding>(
        this,
        R.layout.view_marketing_summary
    )

    /**
     * The when has no else branch. A null argument, or a subtype matched by no branch, leaves both
     * visibility and the rows as the previous call set them.
     */
    fun assign(featureData: FeatureData?) {
        when (featureData) {
            is BoostSummary -> {
                val boostSummary: BoostSummary = featureData
                // appointmentsCount?.toString().isNullOrEmpty() is true only when the count is
                // null, because a number's string is never empty. The view is therefore hidden
                // unless the date, the count and a non-empty revenue are all present.
                if (boostSummary.lastActionAsDate == null ||
                    boostSummary.appointmentsCount?.toString().isNullOrEmpty() ||
                    boostSummary.estimatedRevenue.isNullOrEmpty()
                ) {
                    visibility = View.GONE
                    return
                }
                visibility = View.VISIBLE

                // The label depends only on status. DEACTIVATED shows deactivated_on, and any
                // other status shows activated_on. Both use the last action date as the value.
                assignRow(
                    binding.firstLabel, binding.firstValue,
                    if (boostSummary.status == FeatureStatus.DEACTIVATED) {
                        R.string.deactivated_on
                    } else {
                        R.string.activated_on
                    },
                    getFormattedDate(boostSummary.lastActionAsDate)
                )
                assignRow(
                    binding.secondLabel, binding.secondValue,
                    R.string.appointments,
                    boostSummary.appointmentsCount?.toString()
                )
                assignRow(
                    binding.thirdLabel, binding.thirdValue,
                    R.string.profit,
                    boostSummary.estimatedRevenue
                )
            }

            is InviteCustomersData -> {
                val invitedCount = featureData.invitedCount
                if (invitedCount == null) {
                    visibility = View.GONE
                    return
                }
                visibility = View.VISIBLE

                assignRow(
                    binding.firstLabel, binding.firstValue,
                    R.string.import_and_invite_customers_invited,
                    invitedCount.toString()
                )
                // Passing null for both arguments hides the second and third rows. The label text
                // is left unchanged, but it stays hidden because the value is null.
                assignRow(
                    binding.secondLabel, binding.secondValue,
                    null, null
                )
                assignRow(
                    binding.thirdLabel, binding.thirdValue,
                    null, null
                )
            }

            is MessageBlastData -> {
                val messageBlastData: MessageBlastData = featureData
                // Follows the same rule as the boost check: the last sent date, the appointment
                // count and a non-empty revenue must all exist, or the view is hidden.
                if (messageBlastData.getLastMessageSent() == null ||
                    messageBlastData.appointmentsCount?.toString().isNullOrEmpty() ||
                    messageBlastData.estimatedRevenue.isNullOrEmpty()
                ) {
                    visibility = View.GONE
                    return
                }
                visibility = View.VISIBLE

                assignRow(
                    binding.firstLabel, binding.firstValue,
                    R.string.message_blast_last_message,
                    getFormattedDate(featureData.getLastMessageSent())
                )
                assignRow(
                    binding.secondLabel, binding.secondValue,
                    R.string.appointments,
                    messageBlastData.appointmentsCount?.toString()
                )
                assignRow(
                    binding.thirdLabel, binding.thirdValue,
                    R.string.revenue,
                    messageBlastData.estimatedRevenue
                )
            }

            is SocialMediaData -> {
                val lastSharedDate = featureData.getLastSharedDate()
                if (lastSharedDate == null) {
                    visibility = View.GONE
                    return
                }
                visibility = View.VISIBLE

                assignRow(
                    binding.firstLabel, binding.firstValue,
                    R.string.portfolio_last_post_shared,
                    getFormattedDate(lastSharedDate)
                )
                assignRow(
                    binding.secondLabel, binding.secondValue,
                    null, null
                )
                assignRow(
                    binding.thirdLabel, binding.thirdValue,
                    null, null
                )
            }

            is PromotionData -> {
                val promotionData: PromotionData = featureData
                // && binds tighter than ||, so the view hides in these cases: ACTIVE without a
                // promotion types count, any other status without a last action date, or any
                // status missing appointments or revenue. For example, ACTIVE with
                // promotionTypesCount 2 and a null lastActionAsDate is still shown.
                if (promotionData.status == FeatureStatus.ACTIVE && promotionData.promotionTypesCount == null ||
                    promotionData.status != FeatureStatus.ACTIVE && promotionData.lastActionAsDate == null ||
                    promotionData.appointmentsCount?.toString().isNullOrEmpty() ||
                    promotionData.estimatedRevenue.isNullOrEmpty()
                ) {
                    visibility = View.GONE
                    return
                }
                visibility = View.VISIBLE

                // Mirrors the check above. ACTIVE shows discounts_active with the types count as
                // the value. Any other status shows disabled_on with the formatted last action
                // date.
                assignRow(
                    binding.firstLabel, binding.firstValue,
                    if (promotionData.status == FeatureStatus.ACTIVE) R.string.discounts_active else R.string.disabled_on,
                    if (promotionData.status == FeatureStatus.ACTIVE) promotionData.promotionTypesCount?.toString() else getFormattedDate(promotionData.lastActionAsDate)
                )
                assignRow(
                    binding.secondLabel, binding.secondValue,
                    R.string.appointments,
                    promotionData.appointmentsCount?.toString()
                )
                assignRow(
                    binding.thirdLabel, binding.thirdValue,
                    R.string.profit,
                    promotionData.estimatedRevenue
                )
            }
        }
    }

    /**
     * Unlike the PromotionData branch of assign, this requires lastActionAsDate for every status
     * and always shows that date in the first row. The label is activated_on for ACTIVE and
     * disabled_on otherwise.
     */
    fun assignForPromotion(promotionData: PromotionData) {
        if (promotionData.lastActionAsDate == null ||
            promotionData.appointmentsCount?.toString().isNullOrEmpty() ||
            promotionData.estimatedRevenue.isNullOrEmpty()
        ) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        assignRow(
            binding.firstLabel, binding.firstValue,
            if (promotionData.status == FeatureStatus.ACTIVE) {
                R.string.activated_on
            } else {
                R.string.disabled_on
            },
            getFormattedDate(promotionData.lastActionAsDate)
        )
        assignRow(
            binding.secondLabel, binding.secondValue,
            R.string.appointments,
            promotionData.appointmentsCount?.toString()
        )
        assignRow(
            binding.thirdLabel, binding.thirdValue,
            R.string.profit,
            promotionData.estimatedRevenue
        )
    }

    /**
     * Returns null when the date is null, which it also is when it could not be parsed. The
     * callers then hide the row.
     */
    private fun getFormattedDate(localDate: Date?): String? {
        if (localDate != null) {
            // The third argument is true when localDate falls in the same calendar year as now.
            // Because now is fixed when the class loads, it is not reread on each call.
            return LocalizationHelper.formatMediumDate(localDate, context, DateUtils.isSameYear(now, localDate))
        }
        return null
    }

    /**
     * The visibility of both views follows the value alone. A null or empty value hides the label
     * and the value even when a label id is given. For example, an estimatedRevenue of "" would
     * hide the third row, though every caller returns before that case.
     */
    private fun assignRow(labelView: TextView, valueView: TextView, label: Int?, value: String?) {
        labelView.visibility = if (!value.isNullOrEmpty()) View.VISIBLE else View.GONE
        valueView.visibility = if (!value.isNullOrEmpty()) View.VISIBLE else View.GONE
        // A null label skips setText, so the label view keeps its earlier text. Only rows whose
        // value is also null are given a null label here, so that stale text is never visible.
        if (label != null) {
            labelView.setText(label)
        }
        // A null value clears the value view's text, and assignRow has already hidden that view
        // for such values.
        valueView.setText(value)
    }

    companion object {
        // Captured once when the class loads; used to decide whether the year is shown in dates.
        val now: Date = CalendarUtils.getCalendarInstance().time
    }
}
