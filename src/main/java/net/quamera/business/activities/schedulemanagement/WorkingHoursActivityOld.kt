/*
 * Shows and edits a weekly schedule of hours per day: a business's opening hours (during
 * onboarding or in settings), or one staff resource's working hours (while adding or editing it),
 * with the mode taken from the launching intent. onCreate reads the extras, builds the seven day
 * rows and then either renders hours passed in or loads them from the server. Tapping a day opens
 * a per-day editor; its result arrives in onActivityResult, updates workingHours and re-renders
 * the rows. Two lists are kept: workingHours is what is shown and saved, while
 * workingHoursDurableToClosing keeps each day's last open hours and is handed to the day editor.
 * Saving checks for overlaps and then does one of three things: returns the hours to the caller,
 * sends resource hours (with a forced resend on a later result), or patches business hours and may
 * align resources' hours to them.
 */
package net.quamera.business.activities.schedulemanagement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityWorkingHoursBinding
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.details.BusinessOpeningHoursRequest
import net.quamera.business.lib.connection.request.business.resources.AlignResourceWorkingHoursRequest
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest
import net.quamera.business.lib.connection.request.business.schedule.ShiftRequest
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.resources.ResourceResponse
import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse
import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.lib.data.business.details.BusinessOpeningHoursParams
import net.quamera.business.lib.data.business.schedule.ResourceWorkingHoursParams
import net.quamera.business.lib.data.resources.ResourceDetails
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel
import net.quamera.business.mvvm.onboarding.WorkingHoursCopyViewModel
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.deepCopy
import net.quamera.business.views.WorkingHoursWithDateView
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableItem

class WorkingHoursActivityOld() : BaseActivity() {
    
    /**
     * Top window inset in pixels, collected by the Compose header in confViews and converted to dp
     * for its top padding; it is 0 until the first inset arrives.
     */
    private val headerInsetTop = MutableStateFlow(0)

    /**
     * Pushes the inset both into the Compose header's flow and to the onboarding header, since
     * which of the two is visible depends on state.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean  {
        headerInsetTop.value = insetTop
        binding.onboardingHeader.applyWindowInsetTop(insetTop)
        return true
    }

    /**
     * States in which activity can be opened
     */
    enum class State {
        /**
         * Setting business opening hours during onboarding
         */
        ONBOARDING,

        /**
         * Setting business opening hours
         */
        BUSINESS,

        /**
         * Setting working hours when user is adding new resource
         */
        ADDING_RESOURCE,

        /**
         * Editing resource working hours
         */
        EDITING_RESOURCE
    }

    /**
     * Set in onCreate before initData, which reads the day rows from it, so nothing may use it
     * earlier.
     */
    private lateinit var binding: ActivityWorkingHoursBinding
    /**
     * Read from the "state" extra in initData; every later branch on mode reads it, so the extra
     * must be present or the cast fails.
     */
    private lateinit var state: State
    /**
     * Resource id from the "staffer_id" extra, 0 when absent; used when loading and saving
     * resource hours.
     */
    private var stafferId: Int = 0
    private lateinit var stafferName: String

    /**
     * Maps each Day to its row view; it is filled in initData and read with getValue, so every Day
     * constant needs an entry or confViews and confWorkingHours throw.
     */
    private val workingHoursViews = mutableMapOf<Day, WorkingHoursWithDateView>()
    /**
     * Hours currently shown and sent on save; while it is null, getHours yields a fresh
     * HoursWithDay(day) for every day.
     */
    private var workingHours: ArrayList<HoursWithDay>? = null
    /**
     * Free-text note sent with business opening hours; it is set from the loaded business and from
     * the "text" result.
     */
    private var openingHoursNote: String? = null
    private var originalOpeningHoursNote: String? = null

    /**
     * From the "profile_setup_flow" extra; it only switches the save button label to confirm in
     * the modes other than ADDING_RESOURCE and ONBOARDING.
     */
    private var profileSetupFlow = false

    /**
     * Working hours from entire week
     */
    private var workingHoursDurableToClosing: ArrayList<HoursWithDay>? = null


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A successful result for request code 127 carries the note under "text"; a missing extra
        // sets the note to null.
        if (requestCode == 127) {
            if (resultCode == Activity.RESULT_OK) {
                openingHoursNote = data?.getStringExtra("text")
            }
        } else if (requestCode == 126) {
            if (resultCode == Activity.RESULT_OK) {
                // The day editor returns the day's new hours; workingHours is changed in place for
                // that day, or left as is if it has no entry for the day.
                val newHoursWithDay = data?.getSerializableExtra("hours") as HoursWithDay
                workingHours?.let { hours -> changeHoursForGivenDay(hours, newHoursWithDay) }

                // Only open days are written into workingHoursDurableToClosing, so it keeps the
                // last open hours of a day the user then closes; e.g. Monday set to 9–17 and later
                // closed leaves workingHours closed but the durable list at 9–17, which is passed
                // to the day editor next time.
                if (newHoursWithDay.isClosed().not()) {
                    workingHoursDurableToClosing?.let { hours ->
                        changeHoursForGivenDay(hours, newHoursWithDay)
                    }
                }
                confWorkingHours()

                // Checked after workingHours was updated, so it tests the hours just returned;
                // e.g. during onboarding, opening Monday offers to copy its hours, while closing
                // Monday does not.
                if (shouldShowCopyModal(newHoursWithDay)) {
                    // open working hours copy modal
                    postDelayedAction {
                        // Navigation to the copy modal is deferred through postDelayedAction
                        // instead of happening inside the result callback.
                        navigateTo(WorkingHoursCopyViewModel.EntryDataObject(newHoursWithDay))
                    }
                }
            }
        } else if (requestCode == 142) {
            // A RESULT_OK for request code 142 resends the current resource hours with force set
            // to true; any other result does nothing.
            if (resultCode == Activity.RESULT_OK) {
                requestEditingResourceWorkingHours(true)
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.WORKING_HOURS_COPY.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val exitDataObject = data?.getSerializableExtra("exit_data_object")
                // Safe cast: a missing extra or one of another type is ignored and the hours stay
                // untouched.
                val dataObject = exitDataObject as? WorkingHoursCopyViewModel.ExitDataObject

                dataObject?.let {
                    handleWorkingHoursCopy(
                        dataObject.selectedHoursWithDay,
                        dataObject.selectedDays
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initData, which reads the seven day rows from it.
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_working_hours)
        setContentView(binding.root)

        // initData runs before confViews because the header, labels and click handlers all branch
        // on state and stafferName, which are set there.
        initData()
        confViews()

        // ADDING_RESOURCE always has hours, because initData fills an empty week. EDITING_RESOURCE
        // loads from the server only when the caller passed no hours. ONBOARDING and BUSINESS
        // always load the business details.
        when (state) {
            State.ADDING_RESOURCE -> {
                confWorkingHours()
            }
            State.EDITING_RESOURCE -> {
                if (workingHours?.isNotEmpty() == true) {
                    confWorkingHours()
                } else {
                    requestStaffer(stafferId)
                }
            }
            else -> {
                requestBusinessDetails()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen view on every resume, and only in onboarding.
        if (state == State.ONBOARDING) {
            analyticsResolver.screenOpen(SegmentScreen.REGISTRATION_BUSINESS_HOURS)
        }
    }

    private fun initData() {
        state = intent.getSerializableExtra("state") as State
        // The id is read as a Serializable and cast to Int?, so an absent extra gives 0.
        stafferId = intent.getSerializableExtra("staffer_id") as Int? ?: 0
        stafferName = intent.getStringExtra("staffer_name") ?: ""
        profileSetupFlow = intent.getBooleanExtra("profile_setup_flow", false)

        workingHoursViews[Day.MONDAY] = binding.monday
        workingHoursViews[Day.TUESDAY] = binding.tuesday
        workingHoursViews[Day.WEDNESDAY] = binding.wednesday
        workingHoursViews[Day.THURSDAY] = binding.thursday
        workingHoursViews[Day.FRIDAY] = binding.friday
        workingHoursViews[Day.SATURDAY] = binding.saturday
        workingHoursViews[Day.SUNDAY] = binding.sunday

        when (state) {
            State.ADDING_RESOURCE, State.EDITING_RESOURCE -> {
                // Resource modes take the week from the "hours" extra. Only ADDING_RESOURCE fills
                // a missing list with an empty week here, which lets EDITING_RESOURCE see an empty
                // list in onCreate and fetch the staffer instead.
                workingHoursDurableToClosing = intent.getSerializableExtra("hours") as ArrayList<HoursWithDay>?

                if (state == State.ADDING_RESOURCE) {
                    fillInWorkingHoursDurableToClosingIfNullOrEmpty()
                }

                // The displayed list starts with the same entries as the durable one; in
                // EDITING_RESOURCE with no extra, both stay null.
                workingHours = workingHoursDurableToClosing?.deepCopy() as ArrayList<HoursWithDay>?
            }
            else -> {}
        }
    }

    private fun confViews() {
        binding.header.apply {
            visibility = View.VISIBLE
            // The Compose header is hidden during onboarding, where the separate onboarding header
            // is shown instead.
            if (state == State.ONBOARDING) {
                visibility = View.GONE
            }

            setContent {
                // Collecting the flow recomposes the header whenever onApplyWindowInsetTop reports
                // a new inset; the pixel value is converted to dp with the current density.
                val rememberedHeaderInsetTop by headerInsetTop.collectAsStateWithLifecycle()

                val paddingTop = with(LocalDensity.current) {
                    rememberedHeaderInsetTop.toDp()
                }
                Header(
                    params = HeaderParams.createSimple(
                        stringResource(
                            if (state != State.BUSINESS) {
                                // Every mode except BUSINESS gets the working hours title,
                                // onboarding included, although the header is hidden there.
                                R.string.working_hours
                            } else {
                                R.string.business_hours
                            }
                        ),
                        ClickableItem.Show(::onBackPressedAction)
                    ),
                    modifier = Modifier.padding(top = paddingTop)
                )
            }
        }

        if (stafferName.isNotEmpty()) {
            binding.stafferName.visibility = View.VISIBLE
            binding.stafferName.text = stafferName
        } else {
            binding.stafferName.visibility = View.GONE
        }

        // The note row is shown only in BUSINESS mode, so the note can be edited only there, even
        // though the onboarding save also sends it.
        binding.note.visibility = if (state == State.BUSINESS) View.VISIBLE else View.GONE

        // onboarding header
        binding.onboardingHeader.visibility = if (state == State.ONBOARDING) View.VISIBLE else View.GONE

        binding.save.apply {
            setText(
                when (state) {
                    // ADDING_RESOURCE shows OK and ONBOARDING shows continue; the other modes show
                    // confirm when profileSetupFlow is set, otherwise save.
                    State.ADDING_RESOURCE -> R.string.ok
                    State.ONBOARDING -> R.string.continue_label
                    else -> if (profileSetupFlow) R.string.confirm else R.string.save
                }
            )
        }

        binding.onboardingHeader.setListener {
            onBackPressedAction()
        }

        binding.save.setOnClickListener {
            when (state) {
                State.ADDING_RESOURCE -> {
                    // Adding a resource sends nothing to the server: the hours go back to the
                    // caller under the "hours" extra, with no overlap check.
                    NavigationUtilsOld.finishWithResult(
                        this,
                        Activity.RESULT_OK,
                        Intent().putExtra("hours", workingHours)
                    )
                }
                State.EDITING_RESOURCE -> {
                    // Editing first sends without force; conflicts reported by the server are
                    // handled in requestEditingResourceWorkingHours.
                    requestEditingResourceWorkingHours(false)
                }
                else -> {
                    // ONBOARDING and BUSINESS both save business opening hours.
                    requestSaveBusinessOpeningHours()
                }
            }
        }

        // working hours from the entire week
        Day.values().forEach { day ->
            workingHoursViews.getValue(day).setOnClickListener {
                // Rows are wired in Day.values() order, and each opens the day editor for its own
                // day.
                openHoursForDayActivity(day)
            }
        }

        // notes
        binding.note.setOnClickListener {
            // Opens a text input prefilled with the current note, with its title and hint taken
            // from string resources.
            NavigationUtilsOld.Input.startActivity(
                this,
                getString(R.string.opening_hours_note),
                getString(R.string.booking_note),
                openingHoursNote,
                8,
                true
            )
        }
    }

    private fun shouldShowCopyModal(hoursWithDay: HoursWithDay): Boolean {
        // The copy offer appears only during onboarding, and only when the day is open after the
        // update.
        return (state == State.ONBOARDING && isBusinessWorkingOnSelectedDay(hoursWithDay.day))
    }

    // region working hours
    private fun openHoursForDayActivity(day: Day) {
        // Both editors get the day's current hours and the day's entry from the durable list; that
        // entry may be null when the list is null or lacks the day.
        when (state) {
            State.ADDING_RESOURCE, State.EDITING_RESOURCE -> {
                NavigationUtilsOld.WorkingHoursDay.startActivityForResourceWorkingHours(
                    this,
                    getHours(day),
                    workingHoursDurableToClosing?.firstOrNull { it.day == day }
                )
            }
            else -> {
                NavigationUtilsOld.WorkingHoursDay.startActivityForBusinessWorkingHours(
                    this,
                    getHours(day),
                    workingHoursDurableToClosing?.firstOrNull { it.day == day }
                )
            }
        }
    }

    /**
     * Redraws all seven rows from workingHours; each change to that list in this class is followed
     * by a call here.
     */
    private fun confWorkingHours() {
        Day.values().forEach { day ->
            val hoursWithDay = getHours(day)
            val dayView = workingHoursViews.getValue(day)

            when (state) {
                State.ADDING_RESOURCE, State.EDITING_RESOURCE -> {
                    dayView.assignForResourceWorkingHours(hoursWithDay)
                }
                else -> {
                    dayView.assignForBusinessWorkingHours(hoursWithDay)
                }
            }
        }
    }

    /**
     * Only open days are checked, and each interval only against the next one in list order, so
     * overlap is found between neighbours. E.g. [9–12, 11–14] fails, while [9–10, 10–11] passes
     * because touching ends do not count. The last interval is compared with null and passes.
     */
    private fun validateHours(): Boolean {
        workingHours?.filterNot { it.isClosed() }?.forEach { dayHours ->
            dayHours.hours?.forEachIndexed { index, hw1 ->
                val hw2 = dayHours.hours?.getOrNull(index + 1)
                if (hw1.intersects(hw2)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns false when either side is null. Otherwise it is true when this start lies strictly
     * inside target, or when this end is after target start and this start is before target end.
     * For 9–12 against 11–14, the first test fails (9 is not after 11) and the second holds (12 >
     * 11 and 9 < 14).
     */
    private fun HoursWithoutDay?.intersects(target: HoursWithoutDay?): Boolean {
        target?.let { nnTarget ->
            this?.let { nnThis ->
                if (nnThis.startHour > nnTarget.startHour && nnThis.startHour < nnTarget.endHour) {
                    return true
                } else if (nnThis.endHour > nnTarget.startHour && nnThis.startHour < nnTarget.endHour) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Rebuilds all seven days in Day.values() order: selected days take the copied hours list and
     * the others keep their hours from getHours, so days missing before now get an entry.
     */
    private fun copyHoursToSelectedDays(selectedDayHours: HoursWithDay, selectedDays: List<Day>) {
        val newHours: MutableList<HoursWithDay> = mutableListOf()

        Day.values().forEach { nnDay ->
            if (selectedDays.contains(nnDay)) {
                newHours.add(HoursWithDay(nnDay, selectedDayHours.hours))
            } else {
                newHours.add(HoursWithDay(nnDay, getHours(nnDay).hours))
            }
        }

        // Replaces the list object rather than its entries; the durable list is updated separately
        // by handleWorkingHoursCopy.
        workingHours = ArrayList(newHours)
        confWorkingHours()
    }

    private fun isBusinessWorkingOnSelectedDay(day: Day?): Boolean {
        return getHours(day).isClosed().not()
    }

    /**
     * Falls back to a new HoursWithDay for the day when the list is null or has no entry, so
     * callers always get a value.
     */
    private fun getHours(day: Day?): HoursWithDay {
        workingHours?.let { hours ->
            hours.firstOrNull { it.day == day }?.let {
                return it
            }
        }

        return HoursWithDay(day)
    }

    /**
     * Changes and returns the same list; when no entry has the day nothing happens, so the list
     * never grows here.
     */
    private fun changeHoursForGivenDay(
        hours: ArrayList<HoursWithDay>,
        newHours: HoursWithDay
    ): ArrayList<HoursWithDay> {
        val index = hours.indexOfFirst { it.day == newHours.day }
        if (index >= 0) {
            hours[index] = newHours
        }
        return hours
    }
    // endregion

    // region requests
    /**
     * Request obtaining business details
     */
    private fun requestBusinessDetails() {
        // The progress dialog stays up until the callback, whose UI and state work is posted with
        // runOnUiThread.
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(BusinessDetailsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId())) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()

                // A null response only hides the progress dialog, without drawing the rows.
                response?.let { nnResponse ->
                    if (nnResponse.hasException()) {
                        hideProgressDialog()
                        showErrorToastAndReportEventIfNeeded(nnResponse)
                        // A failed load closes the screen after the error toast.
                        onBackPressedAction()
                        return@runOnUiThread
                    }

                    val business = BasicResponsesUtils.handleObtainedBusiness(nnResponse as BusinessDetailsResponse)

                    // A missing or empty list of opening hours becomes an empty seven-day week; a
                    // non-empty list is used as it is, even if it lacks some days.
                    workingHoursDurableToClosing = ArrayList(business.businessOpeningHours ?: emptyList())
                    fillInWorkingHoursDurableToClosingIfNullOrEmpty()
                    workingHours = workingHoursDurableToClosing?.deepCopy() as? ArrayList<HoursWithDay>
                    // Both note fields start from the loaded description.
                    originalOpeningHoursNote = business.openHoursDesc
                    openingHoursNote = business.openHoursDesc

                    confWorkingHours()
                }
            }
        }
    }

    /**
     * Request obtaining staffer
     */
    private fun requestStaffer(stafferId: Int) {
        showProgressDialog()

        val requestResource = QuameraApplication.getRetrofit().create(ResourceRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(requestResource.get(stafferId)) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()

                response?.let { nnResponse ->
                    if (nnResponse.hasException()) {
                        showErrorToastAndReportEventIfNeeded(nnResponse)
                        onBackPressedAction()
                        return@runOnUiThread
                    }

                    val resource: ResourceDetails? = (nnResponse as ResourceResponse).resource
                    // The safe cast gives null when workingHours is not an ArrayList, and the fill
                    // step then replaces it with an empty week.
                    workingHoursDurableToClosing = resource?.workingHours as? ArrayList<HoursWithDay>
                    fillInWorkingHoursDurableToClosingIfNullOrEmpty()
                    workingHours = workingHoursDurableToClosing?.deepCopy() as? ArrayList<HoursWithDay>

                    confWorkingHours()
                }
            }
        }
    }

    /**
     * Call request to ensure aligning resources working hours to match business ones
     */
    private fun requestAlignResourcesWorkingHours() {
        showProgressDialog()

        val requestAlign = QuameraApplication.getRetrofit().create(AlignResourceWorkingHoursRequest::class.java)
        // Only the business id is posted; which resources get aligned is left to the server.
        QuameraApplication.getConnectionHandlerAsync().addRequest(requestAlign.post(QuameraApplication.getBusinessId())) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()

                response?.let { nnResponse ->
                    if (nnResponse.hasException()) {
                        showErrorToastAndReportEventIfNeeded(nnResponse)
                        return@runOnUiThread
                    }

                    // During onboarding, success moves on to the services step instead of
                    // finishing; otherwise it shows a saved toast and finishes with RESULT_OK.
                    if (state == State.ONBOARDING) {
                        analyticsResolver.reportOnBoardingOpeningHoursAdded()

                        navigateTo(OnBoardingServicesViewModel.EntryDataObject())
                        return@runOnUiThread
                    }

                    UiUtils.showSuccessToast(this, R.string.saved)
                    NavigationUtilsOld.finishWithResult(this, RESULT_OK, null)
                }
            }
        }
    }

    /**
     * Request saving resource working hours starting from today
     * @param force Flag mark if is new selected working hours should be applied even if future availabilities would be affected
     */
    private fun requestEditingResourceWorkingHours(force: Boolean) {
        // Overlapping hours stop the save here with no message, unlike the business path, which
        // shows an error toast.
        if (validateHours().not()) return

        showProgressDialog()

        // Hours apply from today's date as formatted by DateFormatUtils, and a null list is sent
        // as an empty one.
        val shiftParams = ResourceWorkingHoursParams(
            resourceId = stafferId,
            hoursApplyFrom = DateFormatUtils.formatOnlyDate(CalendarUtils.getCalendarInstance()) ,
            workingHours = workingHours?.toList() ?: emptyList(),
            force = force
        )

        val request =
            QuameraApplication.getRetrofit().create(ShiftRequest::class.java).changeResourceWorkingHours(
                QuameraApplication.getBusinessId(),
                stafferId,
            shiftParams
            )

        QuameraApplication.getConnectionHandlerAsync().addRequest(request) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()

                response?.let { nnResponse ->
                    if (nnResponse.hasException()) {
                        hideProgressDialog()
                        showErrorToastAndReportEventIfNeeded(nnResponse)
                        return@runOnUiThread
                    }

                    // The call itself succeeded but may still report failures; a non-empty errors
                    // list stops the save and shows a confirm dialog instead of finishing.
                    val errors = (response as WorkScheduleResponse).failed?.errors

                    if (errors.isNullOrEmpty().not()) {
                        // Only the first error is shown, with its lines joined by single spaces;
                        // the buttons offer to apply anyway or cancel.
                        NavigationUtilsOld.ConfirmWithImageDialog.startActivity(
                            this@WorkingHoursActivityOld,
                            R.drawable.warning_large,
                            errors?.first()?.title,
                            errors?.first()?.lines?.joinToString( " "),
                            getString(R.string.apply_anyway),
                            getString(R.string.cancel)
                        )
                        return@runOnUiThread
                    }

                    UiUtils.showSuccessToast(this@WorkingHoursActivityOld, resources.getString(R.string.saved))
                    // This path finishes with RESULT_FIRST_USER, not RESULT_OK.
                    NavigationUtilsOld.finishWithResult(this@WorkingHoursActivityOld, RESULT_FIRST_USER, null)
                }
            }
        }
    }

    /**
     * Request saving Business opening hours ([workingHours]) and business open hours description ([openingHoursNote])
     */
    private fun requestSaveBusinessOpeningHours() {
        // Uses the same neighbour-overlap check as the resource path.
        if (validateHours().not()) {
            UiUtils.showErrorToast(this, R.string.busines_opening_hours_error)
            return
        }

        // A null hours list is sent as empty, and the note may be null.
        val data = BusinessOpeningHoursParams(workingHours ?: emptyList(), openingHoursNote)
        resolve<BusinessDetailsResponse>(
            (getRequestEndpoint(BusinessOpeningHoursRequest::class.java) as BusinessOpeningHoursRequest).patch(
                QuameraApplication.getBusinessId(),
                data
            ),
            false,
            callback = { response: BusinessDetailsResponse ->
                val business = BasicResponsesUtils.handleObtainedBusiness(response)

                if (state == State.ONBOARDING) {
                    analyticsResolver.reportOnBoardingBusinessHours(business)
                }

                if (state == State.ONBOARDING || StaffersAndAppliancesUtils.hasOnlyOneStaffer()) {
                    // Onboarding, and businesses for which hasOnlyOneStaffer holds, align
                    // resources at once; other businesses are asked first.
                    requestAlignResourcesWorkingHours()
                } else {
                    showApplyToResourcesModal()
                }
            },
            errorCallback = { response: BaseResponse ->
                showErrorToastAndReportEventIfNeeded(response)
            }
        )
    }

    /**
     * Shows popup asking business user if he wants to apply new working hours to resources as well
     */
    private fun showApplyToResourcesModal() {
        // Yes sends the align request, which then finishes or moves on. No shows a saved toast and
        // finishes with RESULT_OK without that request.
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                    CircleModalIconParams.Type.Info
                ),
                header = getString(R.string.opening_hours_apply_to_resources),
                paragraph = null,
                firstButton = ConfirmDialogViewModel.ButtonData(
                    getString(R.string.yes),
                    ActionButtonParams.Type.Primary(
                        ActionButtonParams.PrimaryColor.Black,
                    ),
                    onClick = {
                        requestAlignResourcesWorkingHours()
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    getString(R.string.no),
                    ActionButtonParams.Type.Secondary(
                        ActionButtonParams.SecondaryColor.White
                    ),
                    onClick = {
                        UiUtils.showSuccessToast(this, R.string.saved)
                        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
                    }
                )
            )
        )
    }

    /**
     * Handle data after working hours copy modal
     * Apply changes from modal
     *
     * @param selectedHoursWithDay hours to be copied
     * @param selectedDays days to be copied to
     */
    private fun handleWorkingHoursCopy(selectedHoursWithDay: HoursWithDay?, selectedDays: List<Day>?) {
        // The block gets both values. After copying, each open day is written into the durable
        // list, so later day edits start from the copied hours.
        selectedHoursWithDay?.safeLet(selectedDays) { hoursWithDay, days ->
            copyHoursToSelectedDays(hoursWithDay, days)

            workingHours?.forEach { hoursWithDay ->
                if (hoursWithDay.isClosed().not()) {
                    workingHoursDurableToClosing?.let { hours ->
                        changeHoursForGivenDay(hours, hoursWithDay)
                    }
                }
            }

            // copyHoursToSelectedDays already drew the rows once; this draws them again after the
            // durable list changes.
            confWorkingHours()
        }
    }
    // endregion

    /**
     * Fills [workingHoursDurableToClosing] with empty hours for every day of the week
     * when it is null or empty
     */
    private fun fillInWorkingHoursDurableToClosingIfNullOrEmpty() {
        // Null and empty are handled the same way; a partly filled list is kept as it is, so the
        // days it lacks stay missing.
        if (workingHoursDurableToClosing.isNullOrEmpty()) {
            workingHoursDurableToClosing = arrayListOf(
                HoursWithDay(Day.MONDAY, arrayListOf()),
                HoursWithDay(Day.TUESDAY, arrayListOf()),
                HoursWithDay(Day.WEDNESDAY, arrayListOf()),
                HoursWithDay(Day.THURSDAY, arrayListOf()),
                HoursWithDay(Day.FRIDAY, arrayListOf()),
                HoursWithDay(Day.SATURDAY, arrayListOf()),
                HoursWithDay(Day.SUNDAY, arrayListOf())
            )
        }
    }

    /**
     * During onboarding, errors also trigger a Datadog registration error action and an event
     * tagged "business_hours"; other modes only show a toast built from the response.
     */
    private fun showErrorToastAndReportEventIfNeeded(response: BaseResponse) {
        when (state) {
            State.ONBOARDING -> {
                OnBoardingUtils.apply {
                    reportDatadogRegistrationErrorAction(externalToolsResolver)
                    showErrorToastAndReportEvent(
                        activity = this@WorkingHoursActivityOld,
                        response = response,
                        screenName = "business_hours"
                    )
                }
            }
            else -> {
                UiUtils.showToastFromException(this, response)
            }
        }
    }
}
