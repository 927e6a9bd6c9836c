/*
 * Collects a booking filter (a date range that starts today and ends seven days later, plus
 * services, staffers and booking statuses) and passes it to SelectCustomersForMessageBlastActivity
 * when search is tapped. Date picks go through DatePickerViewModel and return in beBackWithData,
 * where pickerStartedForFromDate decides which end of the range the result belongs to. Service,
 * staffer and status picks return through legacyBeBackWithData, keyed by the request codes in the
 * companion. Each returned selection replaces its stored list and relabels its button. When the
 * blast screen returns OK, its recipients become this activity's result; back returns an empty
 * result.
 */
package net.quamera.business.activities.customer

import android.app.Activity
import android.content.Intent
import android.view.View
import java.util.Calendar
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivitySearchCustomerByBookingBinding
import net.quamera.business.lib.data.BookingStatus
import net.quamera.business.lib.data.business.blast.MessageBlastRecipients
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.stats.DatePickerViewModel
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class SearchCustomerByBookingActivity : BaseControllerActivity<SearchCustomerByBookingActivity.EntryDataObject>() {
    companion object {
        /**
         * legacyBeBackWithData acts on a result only when its request code equals one of these
         * values; any other code falls through its when untouched.
         */
        private const val REQUEST_CODE_SERVICES = 146
        private const val REQUEST_CODE_STAFFERS = 147
        private const val REQUEST_CODE_STATUS = 148
    }

    /**
     * Added once to selectedDateTo in initData so the default range covers a week.
     */
    private val DAYS_IN_WEEK = 7

    private lateinit var binding: ActivitySearchCustomerByBookingBinding

    /**
     * Set just before each date picker launch and read when the picker's result arrives, so the
     * chosen day is stored in the end of the range that picker was opened for.
     */
    private var pickerStartedForFromDate = false
    private var templateId: Int? = null
    /**
     * Each end starts as the current moment from its own CalendarUtils instance; initData shifts
     * only the end. For example, opening on a Monday gives Monday through the following Monday.
     */
    private var selectedDateFrom: Calendar? = CalendarUtils.getCalendarInstance()
    private var selectedDateTo: Calendar? = CalendarUtils.getCalendarInstance()
    /**
     * An empty list means "no filter"; the search button sends null instead of an empty list for
     * each of these three selections.
     */
    private var selectedServicesIds: ArrayList<Int> = ArrayList()
    private var selectedStaffersIds: ArrayList<Int> = ArrayList()
    private var selectedBookingStatuses: ArrayList<BookingStatus> = ArrayList()

    /**
     * The binding must exist before initData and confViews run, and initData must run first so the
     * to-date label already shows the shifted date.
     */
    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_search_customer_by_booking)
        setContentView(binding.root)

        initData(data)
        confViews()
    }

    private fun initData(data: EntryDataObject) {
        templateId = data.templateID
        // Mutates the calendar in place, and Calendar.DATE rolls over month and year ends. Because
        // the two ends are separate instances, the start date is unaffected.
        selectedDateTo?.add(Calendar.DATE, DAYS_IN_WEEK)
    }

    private fun confViews() {
        binding.header.setListener { backPressed() }

        binding.fromDate.setOnClickListener { onFromDateClicked() }
        binding.fromDate.text =
            LocalizationHelper.formatMediumDateWithWeekday(selectedDateFrom?.time, this, false)
        binding.toDate.setOnClickListener { onToDateClicked() }
        binding.toDate.text =
            LocalizationHelper.formatMediumDateWithWeekday(selectedDateTo?.time, this, false)

        binding.services.setOnClickListener {
            NavigationUtilsOld.SelectMultipleServices.startActivityForServices(
                this,
                getString(R.string.services),
                selectedServicesIds,
                true,
                null
            )
        }
        // With a single staffer the staffer filter is hidden, so selectedStaffersIds stays empty
        // and the search sends null for staffers.
        binding.staffers.visibility =
            if (StaffersAndAppliancesUtils.hasOnlyOneStaffer()) View.GONE else View.VISIBLE
        binding.staffers.setOnClickListener {
            NavigationUtilsOld.SelectMultipleStaffers.startActivity(this, selectedStaffersIds)
        }
        binding.status.setOnClickListener {
            NavigationUtilsOld.SelectBookingStatus.startActivity(this, selectedBookingStatuses)
        }

        // Default labels match the initial empty selections, which stand for "any".
        binding.staffers.text = resources.getString(R.string.booking_any_staffer)
        binding.services.text = resources.getString(R.string.all_services)
        binding.status.text =
            resources.getString(R.string.customers_filter_bookings_selection_any_status)

        // Dates are sent as date-only strings, and each empty filter list is turned into null
        // before the blast screen's entry data is built.
        binding.search.setOnClickListener {
            navigateTo(
                SelectCustomersForMessageBlastActivity.EntryDataObject.create(
                    templateId,
                    DateFormatUtils.formatOnlyDate(selectedDateFrom),
                    DateFormatUtils.formatOnlyDate(selectedDateTo),
                    if (selectedServicesIds.isEmpty()) null else selectedServicesIds,
                    if (selectedStaffersIds.isEmpty()) null else selectedStaffersIds,
                    selectedBookingStatuses.takeIf { it.isNotEmpty() })
            )
        }
    }

    /**
     * Passes the current end as maxDate so the picker is bounded by it; onToDateClicked mirrors
     * this with the start as minDate.
     */
    private fun onFromDateClicked() {
        pickerStartedForFromDate = true
        navigateTo(
            DatePickerViewModel.EntryDataObject(
                getString(R.string.from),
                selectedDateFrom,
                maxDate = selectedDateTo
            )
        )
    }

    private fun onToDateClicked() {
        pickerStartedForFromDate = false
        navigateTo(
            DatePickerViewModel.EntryDataObject(
                getString(R.string.to),
                selectedDateTo,
                minDate = selectedDateFrom
            )
        )
    }

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_SERVICES -> {
                if (resultCode == Activity.RESULT_OK) {
                    selectedServicesIds =
                        data?.getSerializableExtra("selected_services") as ArrayList<Int>
                    // Choosing "all services" clears the list, so the search sends null rather
                    // than every individual id, and the generic label is shown.
                    if (data.getBooleanExtra("selected_all_services", false)) {
                        binding.services.text = resources.getString(R.string.all_services)
                        selectedServicesIds.clear()
                    } else {
                        // One id shows the service name returned in the extras. Several show the
                        // count through the x_selected format, so three ids produce that string
                        // formatted with 3.
                        binding.services.text = if (selectedServicesIds.size == 1) {
                            data?.getStringExtra("selected_service_name")
                        } else {
                            String.formatSafe(resources.getString(R.string.x_selected), selectedServicesIds.size)
                        }
                    }
                }
            }
            REQUEST_CODE_STAFFERS -> {
                if (resultCode == Activity.RESULT_OK) {
                    selectedStaffersIds =
                        data?.getSerializableExtra("selected_staffers") as ArrayList<Int>
                    // Same three-way labelling as services: empty means any staffer, one shows the
                    // returned name, and more shows a count. There is no separate "all" flag here.
                    binding.staffers.text = if (selectedStaffersIds.isEmpty()) {
                        resources.getString(R.string.booking_any_staffer)
                    } else if (selectedStaffersIds.size == 1) {
                        data?.getStringExtra("selected_staffer_name")
                    } else {
                        String.formatSafe(resources.getString(R.string.x_selected), selectedStaffersIds.size)
                    }
                }
            }
            REQUEST_CODE_STATUS -> {
                if (resultCode == Activity.RESULT_OK) {
                    selectedBookingStatuses =
                        data?.getSerializableExtra("selected_statuses") as ArrayList<BookingStatus>
                    binding.status.text = if (selectedBookingStatuses.isEmpty()) {
                        resources.getString(R.string.customers_filter_bookings_selection_any_status)
                    } else if (selectedBookingStatuses.size == 1) {
                        // A single status is labelled by translating the enum value itself,
                        // because no name extra is read for statuses.
                        TextUtils.translateEnum(this@SearchCustomerByBookingActivity, selectedBookingStatuses[0])
                    } else {
                        String.formatSafe(resources.getString(R.string.x_selected), selectedBookingStatuses.size)
                    }
                }
            }
        }
    }

    override fun beBackWithData(data: BaseExitDataObject) {
        when (data) {
            is DatePickerViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // The returned day is stored as-is. Range bounds were only handed to the
                    // picker, so this step does not compare the start and end again.
                    if (pickerStartedForFromDate) {
                        selectedDateFrom = data.selectedDay
                        binding.fromDate.text =
                            LocalizationHelper.formatMediumDateWithWeekday(selectedDateFrom?.time, this)
                    } else {
                        selectedDateTo = data.selectedDay
                        binding.toDate.text =
                            LocalizationHelper.formatMediumDateWithWeekday(selectedDateTo?.time, this)
                    }
                }
            }

            is SelectCustomersForMessageBlastActivity.ExitDataObject -> {
                // Only an OK result finishes this screen and forwards the recipients; a non-OK
                // return leaves the filter screen open with its selections intact.
                if (data.isResultOk()) {
                    finishWithResult(
                        ExitDataObject(messageBlastRecipients = data.messageBlastRecipients).applyResultOk()
                    )
                }
            }
        }
    }

    override fun backPressed() {
        // Finishes without applyResultOk and with null recipients, so the caller receives the
        // default, non-OK exit data.
        finishWithResult(ExitDataObject())
    }

    //entry data is optional
    class EntryDataObject(val templateID: Int? = null) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.SEARCH_CUSTOMER_BY_BOOKING
    )

    //exit data is optional
    class ExitDataObject(
        val messageBlastRecipients: MessageBlastRecipients? = null
    ) : BaseExitDataObject()
}
