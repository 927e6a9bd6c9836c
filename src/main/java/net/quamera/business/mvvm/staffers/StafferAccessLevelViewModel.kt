/*
 * Lets the user pick an access level for a staffer and returns that choice to the calling screen.
 * The current choice lives in one state flow. It starts from the entry data, or STAFF when that is
 * null. The per-level data list is built once. Tab params and button text are derived from the
 * list and the current choice. On continue, STAFF, ADVANCED and RECEPTION go on to the permissions
 * override screen, whose result comes back through beBackWithData and is forwarded in the exit
 * object. Any other level finishes here directly.
 */
package net.quamera.business.mvvm.staffers

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.R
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
import net.quamera.common.ui.tabs.ScrollableTabsParams
import net.quamera.common.ui.tabs.TabParams
import net.quamera.common.ui.tabs.TabsParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * The entry data stays public as `data`, and its fields are read again later: as the override
 * screen's current level and in the analytics event.
 */
class StafferAccessLevelViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<StafferAccessLevelViewModel.EntryDataObject>(
    resolvers = resolvers,
) {

    /**
     * Both fields may be null: a null accessLevel makes the selection start at STAFF, and a null
     * stafferId is only left out of the analytics properties.
     */
    class EntryDataObject(
        val stafferId: Int?,
        val accessLevel: AccessLevel?,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.STAFFER_ACCESS_LEVEL,
    )

    /**
     * accessLevel is always the selection at finish time; permissionOverrides is filled only when
     * the override screen returned an ok result.
     */
    class ExitDataObject(
        val accessLevel: AccessLevel,
        val permissionOverrides: PermissionOverrides? = null,
    ) : BaseExitDataObject()

    /**
     * One entry per selectable level; inaccessiblePermissions is null for levels with nothing
     * listed there (ADVANCED, RECEPTION), while detailedPermissions has 13 rows in a fixed order
     * for every non-owner level.
     */
    data class AccessLevelData(
        val accessLevel: AccessLevel,
        val name: String,
        val accessiblePermissions: List<String>,
        val inaccessiblePermissions: List<String>?,
        val detailedPermissions: List<Pair<String, Access>>,
    ) {
        /**
         * Per-row access state in detailedPermissions; rows not named for a level default to
         * INACCESSIBLE.
         */
        enum class Access {
            ACCESSIBLE,
            INACCESSIBLE,
            VIEW_ONLY,
        }
    }

    /**
     * Single source of truth for the choice: tab clicks write it, and the tabs, button text,
     * continue branching, finish and analytics all read its current value.
     */
    private val selectedAccessLevel = MutableStateFlow(data.accessLevel ?: AccessLevel.STAFF)
    /**
     * Built once during construction, so getString and resourcesResolver must already work while
     * the view model initialises.
     */
    val accessLevelsData = MutableStateFlow(createAccessLevelsData())
    /**
     * Null until the combine first emits; recomputed when either the list or the selection
     * changes, and each tab's click handler captures its own level.
     */
    val accessLevelsTabsParams = combineAsStateInViewModelScope(
        flow1 = accessLevelsData,
        flow2 = selectedAccessLevel,
        initialValue = null,
    ) { accessLevelsData: List<AccessLevelData>, selectedAccessLevel: AccessLevel ->
        ScrollableTabsParams(
            tabs = accessLevelsData.map { accessLevelData: AccessLevelData ->
                TabParams(
                    title = accessLevelData.name,
                    onClick = {
                        this@StafferAccessLevelViewModel.selectedAccessLevel.update { accessLevelData.accessLevel }
                    },
                )
            },
            selectedTabIndex = accessLevelsData.indexOfFirst { it.accessLevel == selectedAccessLevel },
            color = TabsParams.Color.BLACK,
            true,
        )
    }
    /**
     * Toggled by onAccessLevelDetailsExpandedChange; starts collapsed.
     */
    val accessLevelDetailsExpanded = MutableStateFlow(false)
    /**
     * Maps only the selection and reads the list's current value inside, so a change to the list
     * alone does not recompute the text; the name is null when the selection has no entry in the
     * list.
     */
    val buttonText = selectedAccessLevel.mapAsStateInViewModelScope(
        initialValue = "",
    ) { selectedAccessLevel: AccessLevel ->
        StringUtils.formatSafe(
            getString(R.string.staffer_access_level_continue_with),
            *arrayOf(
                accessLevelsData.value.firstOrNull { it.accessLevel == selectedAccessLevel }?.name,
            ),
        )
    }

    /**
     * The same screen name is reported whatever the entry data holds.
     */
    override fun getNameForScreenOpenEvent(data: EntryDataObject): SegmentScreen =
        SegmentScreen.STAFF_MEMBER_ROLE_AND_PERMISSIONS

    /**
     * Only results from the permissions override screen are handled; a result that is not ok
     * leaves this screen open so another level can be picked.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        (data as? StafferPermissionsOverrideViewModel.ExitDataObject)?.let { exitDataObject ->
            if (exitDataObject.isResultOk()) {
                // The exit carries the current selection plus the overrides chosen on the next
                // screen.
                finish(
                    isResultOk = true,
                    permissionOverrides = exitDataObject.permissionOverrides,
                )
            }
        }
    }

    /**
     * Back still sends an exit object with the current selection, only marked as not ok.
     */
    override fun backPressed() {
        finish(isResultOk = false)
    }

    fun onContinueClick() {
        // With the five levels covered by the exhaustive `when` below, MANAGER is the only
        // selectable level that skips the override screen.
        if (permissionOverridesAccessible) {
            // The selection event is reported only on the path that opens the override screen.
            reportSegmentStafferAccessLevelSelectedEvent()
            // currentAccessLevel is the level the screen was opened with (possibly null), not the
            // selection.
            navigateTo(
                StafferPermissionsOverrideViewModel.EntryDataObject(
                    stafferId = data.stafferId,
                    currentAccessLevel = data.accessLevel,
                    selectedAccessLevel = selectedAccessLevel.value,
                ),
            )
        } else {
            // Finishes ok with no permission overrides.
            finish(isResultOk = true)
        }
    }

    fun onAccessLevelDetailsExpandedChange() = accessLevelDetailsExpanded.update { !it }

    /**
     * Re-evaluated at each read, so it always reflects the selection at that moment.
     */
    private val permissionOverridesAccessible: Boolean
        get() = listOf(
            AccessLevel.STAFF,
            AccessLevel.ADVANCED,
            AccessLevel.RECEPTION,
        ).contains(selectedAccessLevel.value)

    /**
     * Both exit paths meet here; the selected level is always sent, and applyResult sets the ok
     * flag on the exit object.
     */
    private fun finish(
        isResultOk: Boolean,
        permissionOverrides: PermissionOverrides? = null,
    ) {
        finishWithResult(
            exitDataObject = ExitDataObject(
                accessLevel = selectedAccessLevel.value,
                permissionOverrides = permissionOverrides,
            ).applyResult(isResultOk),
        )
    }

    // The owner level is not offered for selection
    private fun createAccessLevelsData(): List<AccessLevelData> =
        AccessLevel.entries.filter { it != AccessLevel.OWNER }.map { accessLevel: AccessLevel ->
            AccessLevelData(
                accessLevel = accessLevel,
                name = resourcesResolver.translateEnum(accessLevel),
                accessiblePermissions = when (accessLevel) {
                    // Short summary lines; the full per-permission table comes from
                    // detailedPermissions.
                    AccessLevel.STAFF -> listOf(
                        getString(R.string.staffer_permission_personal_calendar),
                    )
                    AccessLevel.ADVANCED -> listOf(
                        getString(R.string.staffer_permission_all_calendars),
                        getString(R.string.staffer_permission_checkout_and_all_transactions),
                        getString(R.string.staffer_permission_add_edit_client_details),
                        getString(R.string.staffer_permission_gift_cards),
                    )
                    AccessLevel.RECEPTION -> listOf(
                        getString(R.string.staffer_permission_portfolio_and_reviews),
                        getString(R.string.staffer_permission_create_marketing_campaigns_no_boost),
                        getString(R.string.staffer_permission_resources),
                        getString(R.string.staffer_permission_manage_gift_cards_bundles_inventory),
                    )
                    AccessLevel.MANAGER -> listOf(
                        getString(R.string.staffer_permission_manage_resources),
                        getString(R.string.staffer_permission_business_settings_account_verification),
                        getString(R.string.staffer_permission_manage_boost_profile_promo)
                    )
                    // Never reached, since OWNER is filtered out first, but the `when` is used as
                    // a value and must cover every enum entry.
                    AccessLevel.OWNER -> emptyList()
                },
                inaccessiblePermissions = when (accessLevel) {
                    // Only STAFF and MANAGER list something they cannot do.
                    AccessLevel.STAFF -> listOf(getString(R.string.staffer_permission_client_contact_details))
                    AccessLevel.MANAGER -> listOf(getString(R.string.staffer_permission_security_and_subscription))
                    else -> null
                },
                detailedPermissions = getDetailedPermissions(
                    accessLevel = accessLevel,
                ),
            )
        }

    /**
     * Names only the rows a level is granted and leaves the rest to INACCESSIBLE defaults. E.g.
     * STAFF gives 13 pairs: personal calendar ACCESSIBLE and 12 INACCESSIBLE. ADVANCED gives 4
     * ACCESSIBLE, gift cards VIEW_ONLY and 8 INACCESSIBLE.
     */
    private fun getDetailedPermissions(accessLevel: AccessLevel): List<Pair<String, AccessLevelData.Access>> = when (accessLevel) {
        AccessLevel.STAFF -> getDetailedPermissions(
            personalCalendar = AccessLevelData.Access.ACCESSIBLE,
        )
        AccessLevel.ADVANCED -> getDetailedPermissions(
            personalCalendar = AccessLevelData.Access.ACCESSIBLE,
            allCalendars = AccessLevelData.Access.ACCESSIBLE,
            addEditClientDetails = AccessLevelData.Access.ACCESSIBLE,
            checkoutAndAllTransactions = AccessLevelData.Access.ACCESSIBLE,
            manageGiftCards = AccessLevelData.Access.VIEW_ONLY,
        )
        AccessLevel.RECEPTION -> getDetailedPermissions(
            personalCalendar = AccessLevelData.Access.ACCESSIBLE,
            allCalendars = AccessLevelData.Access.ACCESSIBLE,
            addEditClientDetails = AccessLevelData.Access.ACCESSIBLE,
            checkoutAndAllTransactions = AccessLevelData.Access.ACCESSIBLE,
            manageGiftCards = AccessLevelData.Access.ACCESSIBLE,
            manageBundledServicesInventory = AccessLevelData.Access.ACCESSIBLE,
            portfolioAndReviews = AccessLevelData.Access.ACCESSIBLE,
            createMarketingCampaigns = AccessLevelData.Access.ACCESSIBLE,
            manageResources = AccessLevelData.Access.VIEW_ONLY,
        )
        AccessLevel.MANAGER -> getDetailedPermissions(
            personalCalendar = AccessLevelData.Access.ACCESSIBLE,
            allCalendars = AccessLevelData.Access.ACCESSIBLE,
            addEditClientDetails = AccessLevelData.Access.ACCESSIBLE,
            checkoutAndAllTransactions = AccessLevelData.Access.ACCESSIBLE,
            manageGiftCards = AccessLevelData.Access.ACCESSIBLE,
            manageBundledServicesInventory = AccessLevelData.Access.ACCESSIBLE,
            portfolioAndReviews = AccessLevelData.Access.ACCESSIBLE,
            createMarketingCampaigns = AccessLevelData.Access.ACCESSIBLE,
            checkoutOptions = AccessLevelData.Access.ACCESSIBLE,
            manageResources = AccessLevelData.Access.ACCESSIBLE,
            manageShiftsCommissions = AccessLevelData.Access.ACCESSIBLE,
            boostProfilePromotion = AccessLevelData.Access.ACCESSIBLE,
            businessSettingsAndAccountVerification = AccessLevelData.Access.ACCESSIBLE,
        )
        // Unreachable for the same reason as the OWNER branch above; present for exhaustiveness.
        AccessLevel.OWNER -> emptyList()
    }

    /**
     * The list order here fixes the row order for every level, so the rows line up across tabs. A
     * new permission needs a parameter here, a row in this list, and a value in the levels that
     * grant it.
     */
    private fun getDetailedPermissions(
        personalCalendar: AccessLevelData.Access = AccessLevelData.Access.INACCESSIBLE,
        allCalendars: AccessLevelData.Access = AccessLevelData.Access.INACCESSIBLE,
        addEditClientDetails: AccessLevelData.Access = AccessLevelData.Access.INACCESSIBLE,
        checkoutAndAllTransactions: AccessLevelData.Access = AccessLevelData.Access.INACCESSIBLE,
        manageGiftCards: AccessLevelData.Access = AccessLevelData.Access.INACCESSIBLE,
        manageBundledServicesInventory: AccessLevelData.Access = AccessLevelData.Access.INACCESSIBLE,
        portfolioAndReviews: AccessLevelData.Access = AccessLevelData.Access.INACCESSIBLE,
        createMarketingCampaigns: AccessLevelData.Access = AccessLevelData.Access.INACCESSIBLE,
        checkoutOptions: AccessLevelData.Access = AccessLevelData.Access.INACCESSIBLE,
        manageResources: AccessLevelData.Access = AccessLevelData.Access.INACCESSIBLE,
        manageShiftsCommissions: AccessLevelData.Access = AccessLevelData.Access.INACCESSIBLE,
        boostProfilePromotion: AccessLevelData.Access = AccessLevelData.Access.INACCESSIBLE,
        businessSettingsAndAccountVerification: AccessLevelData.Access = AccessLevelData.Access.INACCESSIBLE,
    ): List<Pair<String, AccessLevelData.Access>> = listOf(
        getDetailedPermission(R.string.staffer_permission_personal_calendar, personalCalendar),
        getDetailedPermission(R.string.staffer_permission_all_calendars, allCalendars),
        getDetailedPermission(R.string.staffer_permission_add_edit_client_details, addEditClientDetails),
        getDetailedPermission(R.string.staffer_permission_checkout_and_all_transactions, checkoutAndAllTransactions),
        getDetailedPermission(R.string.staffer_permission_manage_gift_cards, manageGiftCards),
        getDetailedPermission(R.string.staffer_permission_manage_bundled_services_inventory, manageBundledServicesInventory),
        getDetailedPermission(R.string.staffer_permission_portfolio_and_reviews, portfolioAndReviews),
        getDetailedPermission(R.string.staffer_permission_create_marketing_campaigns, createMarketingCampaigns),
        getDetailedPermission(R.string.staffer_permission_checkout_options, checkoutOptions),
        getDetailedPermission(R.string.staffer_permission_manage_resources, manageResources),
        getDetailedPermission(R.string.staffer_permission_manage_shifts_commissions, manageShiftsCommissions),
        getDetailedPermission(R.string.staffer_permission_boost_profile_promotion, boostProfilePromotion),
        getDetailedPermission(R.string.staffer_permission_business_settings_account_verification, businessSettingsAndAccountVerification),
    )

    /**
     * Resolves the label at call time, which here is only while accessLevelsData is built during
     * construction.
     */
    private fun getDetailedPermission(
        @StringRes id: Int,
        access: AccessLevelData.Access,
    ): Pair<String, AccessLevelData.Access> = getString(id) to access

    /**
     * Sent just before navigating to the override screen, with both the starting role and the
     * newly selected role.
     */
    private fun reportSegmentStafferAccessLevelSelectedEvent() {
        analyticsResolver.reportSegmentEvent(
            SegmentEvent.STAFF_MEMBER_ROLE_WITH_PERMISSIONS_SELECTED,
            properties = buildMap {
                // The staffer id key is omitted entirely when there is no id.
                data.stafferId?.let { put(SegmentEventProperty.STAFF_MEMBER_ID, it) }
                // A missing starting level is sent as "none" instead of being omitted.
                put(SegmentEventProperty.CURRENT_ROLE, data.accessLevel?.toString() ?: "none")
                put(SegmentEventProperty.SELECTED_ROLE, selectedAccessLevel.value.toString())
            },
        )
    }
}
