/*
 * Lets the user set three permission toggles (checkout, all calendars, client info) for a staffer
 * at a chosen access level and returns them as overrides. On creation it loads one of two things:
 * the staffer's saved overrides, or the business defaults for the selected level. Each response
 * fills both the private granted fields, which keep the loaded values, and the state flows the UI
 * binds to. Toggle handlers change only the flows. Apply reports an analytics event comparing the
 * loaded and current values, then finishes with the flow values.
 */
package net.quamera.business.mvvm.staffers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.resources.ResourcePermissionOverridesRequest
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.resources.PermissionOverrides
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.business.utils.analytics.segment.SegmentEventProperty
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class StafferPermissionsOverrideViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<StafferPermissionsOverrideViewModel.EntryDataObject>(resolvers) {

    /**
     * Label text: the selected-role string formatted with the translated name of the selected
     * access level.
     */
    val selectedRole: String = StringUtils.formatSafe(
        getString(R.string.staffer_selected_role),
        resourcesResolver.translateEnum(data.selectedAccessLevel)
    )

    /**
     * Loaded values, kept as the baseline for the analytics "from" properties; they stay null
     * until a response arrives, or when the response has no value for that setting.
     */
    private var checkoutPermissionGranted: Boolean? = null
    private var allCalendarsPermissionGranted: Boolean? = null
    private var clientInfoPermissionGranted: Boolean? = null

    /**
     * Current toggle states; null means nothing was loaded or chosen, and Apply passes such nulls
     * into PermissionOverrides unchanged.
     */
    val checkoutChecked = MutableStateFlow<Boolean?>(null)
    val allCalendarsChecked = MutableStateFlow<Boolean?>(null)
    val clientInfoChecked = MutableStateFlow<Boolean?>(null)

    init {
        // Saved overrides are loaded only when a staffer id exists and the level is unchanged. A
        // null id, or switching from STAFF to ADVANCED, loads defaults instead. The let block
        // yields Unit, which is non-null, so the elvis branch runs only when takeIf returns null.
        data.takeIf { it.stafferId != null && it.currentAccessLevel == it.selectedAccessLevel }
            ?.let { requestGetPermissionOverrides(it.stafferId!!) }
            ?: requestGetPermissionOverridesDefault(data.selectedAccessLevel)
    }

    override fun getNameForScreenOpenEvent(data: EntryDataObject) =
        SegmentScreen.STAFF_MEMBER_CUSTOMIZE_PERMISSIONS

    override fun backPressed() {
        // Built without permissionOverrides and without applyResultOk, unlike the result from
        // onApplyClick.
        finishWithResult(ExitDataObject())
    }

    fun onCheckoutCheckChange(toggled: Boolean) {
        checkoutChecked.update { toggled }
    }

    fun onAllCalendarsCheckChange(toggled: Boolean) {
        allCalendarsChecked.update { toggled }
    }

    fun onClientInfoCheckChange(toggled: Boolean) {
        clientInfoChecked.update { toggled }
    }

    fun onApplyClick() {
        // Runs before finishing, so the event reads the same flow values that go into the result.
        reportSegmentStafferPermissionsOverrideSubmittedEvent()
        finishWithResult(
            ExitDataObject(
                permissionOverrides = PermissionOverrides(
                    allCalendars = allCalendarsChecked.value,
                    checkout = checkoutChecked.value,
                    clientInfo = clientInfoChecked.value,
                )
            ).applyResultOk()
        )
    }

    private fun requestGetPermissionOverrides(stafferId: Int) {
        resolve(
            request = getRequestEndpoint(ResourcePermissionOverridesRequest::class.java).get(
                businessId = getBusinessId(),
                resourceId = stafferId,
            ),
            onSuccess = {
                checkoutPermissionGranted = it.checkout
                allCalendarsPermissionGranted = it.allCalendars
                clientInfoPermissionGranted = it.clientInfo

                checkoutChecked.update { checkoutPermissionGranted }
                allCalendarsChecked.update { allCalendarsPermissionGranted }
                clientInfoChecked.update { clientInfoPermissionGranted }
            }
        )
    }

    /**
     * The defaults response holds one section per level. STAFF takes only checkout from basic.
     * ADVANCED and RECEPTION take only calendars and client info from their own section. Any other
     * level, or a missing section, leaves the values null.
     */
    private fun requestGetPermissionOverridesDefault(accessLevel: AccessLevel) {
        resolve(
            request = getRequestEndpoint(ResourcePermissionOverridesRequest::class.java).getDefault(
                businessId = getBusinessId(),
            ),
            onSuccess = { response ->
                when (accessLevel) {
                    AccessLevel.STAFF -> {
                        checkoutPermissionGranted = response.basic?.checkout
                        checkoutChecked.update { checkoutPermissionGranted }
                    }
                    AccessLevel.ADVANCED -> {
                        allCalendarsPermissionGranted = response.advanced?.allCalendars
                        clientInfoPermissionGranted = response.advanced?.clientInfo

                        allCalendarsChecked.update { allCalendarsPermissionGranted }
                        clientInfoChecked.update { clientInfoPermissionGranted }
                    }
                    AccessLevel.RECEPTION -> {
                        allCalendarsPermissionGranted = response.reception?.allCalendars
                        clientInfoPermissionGranted = response.reception?.clientInfo

                        allCalendarsChecked.update { allCalendarsPermissionGranted }
                        clientInfoChecked.update { clientInfoPermissionGranted }
                    }
                    else -> {}
                }
            }
        )
    }

    private fun reportSegmentStafferPermissionsOverrideSubmittedEvent() {
        analyticsResolver.reportSegmentEvent(
            event = SegmentEvent.STAFF_MEMBER_CUSTOMIZE_PERMISSIONS_FORM_SUBMITTED,
            properties = buildMap<SegmentEventProperty, Any?> {
                // The id is added only when present, so an entry without a staffer sends no id.
                data.stafferId?.let { put(SegmentEventProperty.STAFF_MEMBER_ID, it) }
                // A setting is reported only if its current value is non-null, while its "from"
                // may still be null. For example, checking checkout when nothing was loaded sends
                // FROM null and TO true.
                checkoutChecked.value?.let {
                    put(SegmentEventProperty.CHECKOUT_VALUE_FROM, checkoutPermissionGranted)
                    put(SegmentEventProperty.CHECKOUT_VALUE_TO, it)
                }
                allCalendarsChecked.value?.let {
                    put(SegmentEventProperty.CALENDAR_VALUE_FROM, allCalendarsPermissionGranted)
                    put(SegmentEventProperty.CALENDAR_VALUE_TO, it)
                }
                clientInfoChecked.value?.let {
                    put(SegmentEventProperty.CLIENTS_DATA_VALUE_FROM, clientInfoPermissionGranted)
                    put(SegmentEventProperty.CLIENTS_DATA_VALUE_TO, it)
                }
            }
        )
    }

    /**
     * init compares currentAccessLevel with selectedAccessLevel to decide whether saved or default
     * overrides are loaded.
     */
    data class EntryDataObject(
        val stafferId: Int?,
        val currentAccessLevel: AccessLevel?,
        val selectedAccessLevel: AccessLevel
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.STAFFER_PERMISSIONS_OVERRIDE
    )

    /**
     * permissionOverrides stays null when the screen is left by back.
     */
    class ExitDataObject(
        val permissionOverrides: PermissionOverrides? = null,
    ) : BaseExitDataObject()
}
