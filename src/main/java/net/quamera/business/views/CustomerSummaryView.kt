/*
 * Shows a customer's statistics, and a tap anywhere on the view toggles rows 2 and 3 along with
 * the show/hide label and its arrow. assign fills every stat and stores the expand callback. That
 * callback fires only when the view expands, never when it collapses. setBookingCount later
 * replaces just the appointment count.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerSummaryBinding
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfLessOrNull

class CustomerSummaryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        DataBindingUtils.inflateView<ViewCustomerSummaryBinding>(this, R.layout.view_customer_summary)

    /**
     * Starts collapsed, so the first tap expands. The rows' initial visibility comes from the
     * layout, since init does not set it.
     */
    private var isExpanded = false
    /**
     * Null until assign runs, so expanding before then notifies no one.
     */
    private var expandClickedListener: (() -> Unit)? = null

    init {
        setOnClickListener {
            if (isExpanded) {
                isExpanded = false
                binding.showHide.text = resources.getString(R.string.more_stats)
                binding.showHide.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.arrow_bottom_small_gray, 0)
                binding.row2.visibility = View.GONE
                binding.row3.visibility = View.GONE
            } else {
                isExpanded = true
                binding.showHide.text = resources.getString(R.string.hide)
                binding.showHide.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.arrow_top_small_gray, 0)
                binding.row2.visibility = View.VISIBLE
                binding.row3.visibility = View.VISIBLE
                expandClickedListener?.invoke()
            }
        }
    }

    fun assign(customer: CustomerDetailed, bookingsCount: Int?, expandClickedListener: () -> Unit) {
        // The count passes through zeroIfLessOrNull, unlike setBookingCount, which prints its
        // count as given.
        binding.appointments.text = bookingsCount.zeroIfLessOrNull().toString()
        binding.noShows.text = customer.noShows.toString()
        binding.cancellations.text = customer.canceled.toString()
        // The safe calls yield null when there is no config or default currency, and that null is
        // then assigned as the text.
        val totalRevenue = QuameraApplication.getConfig()?.getDefaultCurrency()?.parseDouble(customer.revenue)
        binding.totalRevenue.text = totalRevenue
        // With no recent visit, lastVisit is not reset and keeps its previous text.
        customer.recentVisit?.let {
            binding.lastVisit.text = LocalizationHelper.formatMediumDate(
                DateFormatUtils.formatAsDate(it, DateFormatUtils.FORMAT_ONLY_DATE), context
            )
        }
        binding.discount.text = StringUtils.formatValue(
            customer.customerMergedData.discount.toString(), StringUtils.Format1Value.PERCENT)
        binding.trustedClient.text = resources.getString(
            when (customer.customerMergedData.trusted) {
                true -> R.string.yes
                false -> R.string.no
            }
        )
        this.expandClickedListener = expandClickedListener
    }

    fun setBookingCount(count: Int) {
        binding.appointments.text = count.toString()
    }
}
