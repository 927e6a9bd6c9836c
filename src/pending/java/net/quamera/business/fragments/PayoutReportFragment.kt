/*
 * Lets the user pick a start and an end date and asks the server to email a payout report for that
 * range. Tapping either date label records which end is being chosen and opens the shared date
 * dialog. The result comes back through onActivityResult, which stores the date, clears the other
 * end if the two now overlap the wrong way, and enables the generate button only once both are
 * set. The generate button sends the request on the async connection handler and shows a toast
 * with the outcome on the UI thread.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentPayoutReportBinding
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.SendStatisticsReportRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.SendStatisticsEmail
import net.quamera.business.lib.data.business.StatisticsReportType
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.header.TextHeaderView
import java.util.Calendar

class PayoutReportFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so every click handler and onActivityResult depend on the view
     * having been created first.
     */
    private lateinit var binding: FragmentPayoutReportBinding

    /**
     * Null means the user has not chosen this end of the range yet, or the date was cleared
     * because it crossed the other one.
     */
    private var fromCalendar: Calendar? = null
    private var toCalendar: Calendar? = null

    /**
     * These flags tell onActivityResult which end the returned date belongs to, since both pickers
     * share one dialog and one request code.
     */
    private var selectingFrom = false
    private var selectingTo = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 32 are handled, and only when the result is OK; a
        // cancelled picker leaves both dates and the flags unchanged.
        if (requestCode == 32) {
            if (resultCode == Activity.RESULT_OK) {
                // Any OK result that arrives while selectingFrom is false is treated as the end
                // date.
                if (selectingFrom) {
                    selectingFrom = false
                    fromCalendar = data?.getSerializableExtra("selected_calendar") as Calendar
                    binding.fromDate.text = LocalizationHelper.formatDateWithMonthName(fromCalendar?.time, contextActivity)
                    // A new start after the current end clears the end. For example, picking the
                    // 10th as start while the end is the 5th resets the end label to the prompt
                    // text.
                    toCalendar?.let {
                        if (it.before(fromCalendar)) {
                            toCalendar = null
                            binding.toDate.text = getContextString(R.string.recurring_select_date)
                        }
                    }

                } else {
                    selectingTo = false
                    toCalendar = data?.getSerializableExtra("selected_calendar") as Calendar
                    binding.toDate.text = LocalizationHelper.formatDateWithMonthName(toCalendar?.time, contextActivity)
                    // Picking an end before the current start clears the start in the same way, so
                    // a stored range is never reversed.
                    fromCalendar?.let {
                        if (toCalendar != null && toCalendar!!.before(it)) {
                            fromCalendar = null
                            binding.fromDate.text = getContextString(R.string.recurring_select_date)
                        }
                    }
                }
                // Both dates must be non-null, so clearing either end after a crossing disables
                // the button again.
                binding.generateReport.isEnabled = fromCalendar != null && toCalendar != null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payout_report, container, false)
        binding.header.setOnHeaderStatusListener(object : TextHeaderView.OnHeaderStatusListener {
            override fun onLeftObjClicked() {
                // Closing through the header's left control reports a cancelled result with no
                // data.
                getViewManager().onCloseWithResult(this@PayoutReportFragment, Activity.RESULT_CANCELED, null)
            }

            override fun onRightObjClicked() {
            }
        })
        binding.from.setOnClickListener { onFromClicked() }
        binding.fromDate.setOnClickListener { onFromClicked() }
        binding.to.setOnClickListener { onToClicked() }
        binding.toDate.setOnClickListener { onToClicked() }
        binding.generateReport.setOnClickListener {
            // The progress dialog stays up until the listener runs; it is hidden even when the
            // response is null.
            showProgressDialog()

            val sendReportRequest: SendStatisticsReportRequest = QuameraApplication.getRetrofit().create(SendStatisticsReportRequest::class.java)
            val email = SendStatisticsEmail(StatisticsReportType.PAYOUT_REPORT, DateUtils.formatCalendarForApiString(fromCalendar), DateUtils.formatCalendarForApiString(toCalendar))
            QuameraApplication.getConnectionHandlerAsync().addRequest(sendReportRequest.post(QuameraApplication.getBusinessId(), email), object : RequestResultListener {
                override fun onRequestResultReady(baseResponse: BaseResponse?) {
                    // UI work here runs via runOnUiThread so the toasts and the dialog change
                    // happen on the main thread.
                    contextActivity.runOnUiThread {
                        hideProgressDialog()

                        // A null response hides the dialog but shows no toast at all.
                        baseResponse?.let {
                            if (it.hasException()) {
                                UiUtils.showToastFromException(contextActivity, it)
                            } else {
                                UiUtils.showSuccessToast(contextActivity, getContextString(R.string.pos_report_will_be_send))
                            }
                        }
                    }
                }
            })
        }

        return binding.root
    }

    private fun onFromClicked() {
        selectingFrom = true
        // With no date chosen yet, the dialog opens on the current date; nothing is stored until
        // a result arrives.
        val initialCalendar = fromCalendar ?: CalendarUtils.getCalendarInstance()
        onDateSelectionDialogRequested(getContextString(R.string.from), initialCalendar, CalendarUtils.getCalendarInstance())
    }

    private fun onToClicked() {
        selectingTo = true
        // selectingFrom is cleared so that onActivityResult takes its end-date branch.
        selectingFrom = false
        val initialCalendar = toCalendar ?: CalendarUtils.getCalendarInstance()
        onDateSelectionDialogRequested(getContextString(R.string.to), initialCalendar, CalendarUtils.getCalendarInstance())
    }

    companion object {
        fun newInstance(): PayoutReportFragment {
            val fragment = PayoutReportFragment()
            // Registers request code 354 with no target fragment.
            fragment.setTargetFragment(null, 354)
            return fragment
        }
    }
}
