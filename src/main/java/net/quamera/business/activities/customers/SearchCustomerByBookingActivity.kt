/*
 * Collects booking filters (a date range, services, staffers and booking statuses) and hands them
 * to SelectCustomersForMessageBlastActivity so the user can pick message blast recipients.
 * onCreateWithData sets up the view, initData sets the defaults and confViews wires each filter
 * box to a picker screen. Picker results come back through legacyBeBackWithData, keyed by request
 * code, or through beBackWithData for the date picker. The selected* fields are the shared state
 * that the Search click reads. When recipients are chosen, this screen finishes and passes them
 * on. Backing out returns an ExitDataObject with no recipients.
 */
package net.quamera.business.activities.customers

import android.content.Intent
import android.view.View
import java.util.Calendar
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivitySearchCustomerByBookingBinding
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.lib.data.business.blast.MessageBlastRecipients
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.mvvm.stats.DatePickerViewModel
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.extensions.inflateActivity
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class SearchCustomerByBookingActivity : BaseControllerActivity<SearchCustomerByBookingActivity.EntryDataObject>() {

    /**
     * Assigned in onCreateWithData before confViews, so every listener and result handler can rely
     * on it.
     */
    private lateinit var binding: ActivitySearchCustomerByBookingBinding

    /**
     * Both dates start from CalendarUtils.getCalendarInstance(); initData then moves the end date
     * seven days later, giving a one-week default range.
     */
    private var selectedDateFrom: Calendar? = CalendarUtils.getCalendarInstance()
    private var selectedDateTo: Calendar? = CalendarUtils.getCalendarInstance()
    /**
     * An empty list means no filter on that field; the Search click turns empty lists into null.
     */
    private var selectedServicesIds: ArrayList<Int> = arrayListOf()
    private var selectedStaffersIds: ArrayList<Int> = arrayListOf()
    private var selectedBookingStatuses: ArrayList<BookingStatus> = arrayListOf()
    /**
     * Records which date box opened the date picker, because the picker's result does not say
     * which date it is for.
     */
    private var pickerStartedForFromDate = false
    private var templateId: Int? = null
    /**
     * Set in initData and passed on when Search is clicked.
     */
    private lateinit var selectCustomersForMessageBlastEntrySource: AnalyticsConstants.SelectCustomersForMessageBlastEntrySource

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            146 -> {
                if (resultCode == RESULT_OK) {
                    // Replaces the whole selection with the list the services picker returned.
                    selectedServicesIds = data?.getSerializableExtra("selected_services") as ArrayList<Int>
                    val selectedAllServices = data?.getBooleanExtra("selected_all_services", false) ?: false
                    // Choosing all services clears the id list so that Search sends null. One
                    // service shows its name from the extras, and more show a count, e.g. 3 ids
                    // format R.string.x_selected with 3.
                    val text = if (selectedAllServices) {
                        resources.getString(R.string.all_services).also {
                            selectedServicesIds.clear()
                        }
                    } else if (selectedServicesIds.size == 1) {
                        data?.getStringExtra("selected_service_name")
                    } else {
                        StringUtils.formatSafe(resources.getString(R.string.x_selected), selectedServicesIds.size)
                    }
                    binding.services.text = text
                }
            }
            147 -> {
                if (resultCode == RESULT_OK) {
                    selectedStaffersIds = data?.getSerializableExtra("selected_staffers") as ArrayList<Int>
                    // An empty staffer list is shown as any staffer. One id shows the returned
                    // name, and more show a count, as for services.
                    val text = if (selectedStaffersIds.isEmpty()) {
                        resources.getString(R.string.booking_any_staffer)
                    } else if (selectedStaffersIds.size == 1) {
                        data?.getStringExtra("selected_staffer_name")
                    } else {
                        StringUtils.formatSafe(resources.getString(R.string.x_selected), selectedStaffersIds.size)
                    }
                    binding.staffers.text = text
                }
            }
            148 -> {
                if (resultCode == RESULT_OK) {
                    selectedBookingStatuses = data?.getSerializableExtra("selected_statuses") as ArrayList<BookingStatus>
                    // One status is shown through TextUtils.translateEnum; two or more show the
                    // count.
                    val selectedStatusText = when {
                        selectedBookingStatuses.isEmpty() -> {
                            resources.getString(R.string.customers_filter_bookings_selection_any_status)
                        }
                        selectedBookingStatuses.size == 1 -> {
                            TextUtils.translateEnum(this, selectedBookingStatuses[0])
                        }
                        else -> StringUtils.formatSafe(resources.getString(R.string.x_selected), selectedBookingStatuses.size)
                    }
                    binding.status.text = selectedStatusText
                }
            }
        }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is DatePickerViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // Puts the picked day into the field chosen by the flag set in
                    // onFromDateClicked or onToDateClicked.
                    if (pickerStartedForFromDate) {
                        selectedDateFrom = data.selectedDay
                        binding.fromDate.text = LocalizationHelper.formatMediumDateWithWeekday(selectedDateFrom?.time, this)
                    } else {
                        selectedDateTo = data.selectedDay
                        binding.toDate.text = LocalizationHelper.formatMediumDateWithWeekday(selectedDateTo?.time, this)
                    }
                }
            }
            is SelectCustomersForMessageBlastActivity.ExitDataObject -> {
                if (data.isResultOk()) {
                    // Passes the chosen recipients on and closes this screen, so the caller gets
                    // them in one step.
                    finishWithResult(ExitDataObject(data.messageBlastRecipients).applyResultOk())
                }
            }
        }
    }

    /**
     * Finishes without applyResultOk and with null recipients.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * initData has to run before confViews, because confViews builds the date labels from the
     * already shifted end date.
     */
    override fun onCreateWithData(data: EntryDataObject) {
        binding = inflateActivity(R.layout.activity_search_customer_by_booking)
        setContentView(binding.root)
        initData(data)
        confViews()
    }

    private fun initData(data: EntryDataObject) {
        templateId = data.templateID
        // For example, if both calendars start on the 10th, the range becomes the 10th to the
        // 17th.
        selectedDateTo?.add(Calendar.DATE, DAYS_IN_WEEK)
        selectCustomersForMessageBlastEntrySource = data.selectCustomersForMessageBlastEntrySource
    }

    private fun confViews() {
        binding.header.setListener {
            backPressed()
        }
        binding.apply {
            fromDate.setOnClickListener {
                onFromDateClicked()
            }
            fromDate.text = LocalizationHelper.formatMediumDateWithWeekday(selectedDateFrom?.time, this@SearchCustomerByBookingActivity, false)
            toDate.setOnClickListener {
                onToDateClicked()
            }
            toDate.text = LocalizationHelper.formatMediumDateWithWeekday(selectedDateTo?.time, this@SearchCustomerByBookingActivity, false)
            services.setOnClickListener {
                // The current selection is passed to the picker, and its result arrives in
                // legacyBeBackWithData.
                NavigationUtilsOld.SelectMultipleServices.startActivityForServices(
                    this@SearchCustomerByBookingActivity,
                    getString(R.string.services),
                    selectedServicesIds,
                    true,
                    null)
            }
            // Hide Staffers selection box if there is only a single staffer in a business
            staffers.visibility = if (StaffersAndAppliancesUtils.hasOnlyOneStaffer()) View.GONE else View.VISIBLE
            staffers.setOnClickListener {
                NavigationUtilsOld.SelectMultipleStaffers.startActivity(this@SearchCustomerByBookingActivity, selectedStaffersIds)
            }
            status.setOnClickListener {
                NavigationUtilsOld.SelectBookingStatus.startActivity(this@SearchCustomerByBookingActivity, selectedBookingStatuses)
            }
            // These starting labels match the empty selection lists set in the field initialisers.
            staffers.text = resources.getString(R.string.booking_any_staffer)
            services.text = resources.getString(R.string.all_services)
            status.text = resources.getString(R.string.customers_filter_bookings_selection_any_status)
            search.setOnClickListener {
                // Dates are sent as date-only strings, so the time of day in the calendars plays
                // no part.
                val fromDate = DateFormatUtils.formatOnlyDate(selectedDateFrom)
                val toDate = DateFormatUtils.formatOnlyDate(selectedDateTo)
                // A non-empty list is passed as the same instance, so later edits to the field
                // would also show in it.
                val servicesIds = if (selectedServicesIds.isEmpty()) null else selectedServicesIds
                val staffersIds = if (selectedStaffersIds.isEmpty()) null else selectedStaffersIds
                val statuses = if (selectedBookingStatuses.isEmpty()) null else selectedBookingStatuses
                navigateTo(
                    SelectCustomersForMessageBlastActivity.EntryDataObject.create(
                        selectCustomersForMessageBlastEntrySource,
                        templateId,
                        fromDate,
                        toDate,
                        servicesIds,
                        staffersIds,
                        statuses
                    )
                )
            }
        }
    }

    private fun onFromDateClicked() {
        pickerStartedForFromDate = true
        // The current end date is passed as the upper limit for the start date.
        navigateTo(DatePickerViewModel.EntryDataObject(headerTitle = getString(R.string.from), selectedDay = selectedDateFrom, dateUpLimit = selectedDateTo))
    }

    private fun onToDateClicked() {
        pickerStartedForFromDate = false
        // The current start date is passed as the lower limit for the end date, mirroring
        // onFromDateClicked.
        navigateTo(DatePickerViewModel.EntryDataObject(headerTitle = getString(R.string.to), selectedDay = selectedDateTo, dateDownLimit = selectedDateFrom))
    }

    companion object {
        /**
         * The number of days added to the end date by default.
         */
        private const val DAYS_IN_WEEK = 7
    }

    /**
     * Holds the analytics entry source and an optional template id, both forwarded unchanged to
     * the recipient selection screen.
     */
    class EntryDataObject(
        val selectCustomersForMessageBlastEntrySource: AnalyticsConstants.SelectCustomersForMessageBlastEntrySource,
        val templateID: Int? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SEARCH_CUSTOMER_BY_BOOKING)

    /**
     * The recipients are null when the user leaves through back, and are set only on the result-OK
     * path.
     */
    class ExitDataObject(
        val messageBlastRecipients: MessageBlastRecipients? = null
    ) : BaseExitDataObject()
}
