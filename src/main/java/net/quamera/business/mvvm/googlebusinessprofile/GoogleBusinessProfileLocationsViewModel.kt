/*
 * Shows the Google Business Profile locations passed in through the entry data, tracks which one
 * the user has picked, and sends the user on to add, compare or cancel flows. The one shared state
 * is selectedLocationId: each list item's click writes it, and both itemsParams and
 * selectButtonText are derived from it. Selecting a location starts a compare request, and a
 * mismatch opens the update screen. An OK result from any of the three child screens comes back
 * through beBackWithData and closes this screen with OK. Every user action and the opening of the
 * screen send an analytics event.
 */
package net.quamera.business.mvvm.googlebusinessprofile

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import net.quamera.business.R
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocation
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.GoogleBusinessProfileUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.BorderParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class GoogleBusinessProfileLocationsViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<GoogleBusinessProfileLocationsViewModel.EntryDataObject>(resolvers) {

    /**
     * Computed once at construction and never updated. It picks the singular or plural strings and
     * decides whether a location is preselected. The preselection calls first() unconditionally,
     * so locations must not be empty.
     */
    private val isSingleLocation = data.locations.size == 1

    /**
     * Fixed at construction rather than observed, because the location list cannot change during
     * this ViewModel's life.
     */
    val title =
        getString(
            if (isSingleLocation)
                R.string.google_business_profile_locations_title_single
            else
                R.string.google_business_profile_locations_title
        )

    val addButtonDescriptionText =
        getString(
            if (isSingleLocation)
                R.string.google_business_profile_locations_add_description_single
            else
                R.string.google_business_profile_locations_add_description
        )

    // A single location is preselected; otherwise the user has to pick one
    private val selectedLocationId = MutableStateFlow(
        value = data.locations.first().locationId.takeIf { isSingleLocation }
    )

    /**
     * Rebuilds the whole list each time the selection changes, and starts as an empty list before
     * the first mapping. Only the item whose id equals the selection gets CardType.Selected. For
     * example, with locations A and B and no selection, both are Outlined; after B is clicked, B
     * becomes Selected and A stays Outlined. If two locations shared an id, both would show as
     * selected.
     */
    val itemsParams: StateFlow<List<ItemParams>> = selectedLocationId.mapAsStateInViewModelScope(
        initialValue = emptyList(),
        transform = { selectedId ->
            data.locations.map { location ->
                ItemParams(
                    listingBasicOptionParams = ListingBasicOptionParams(
                        textsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = location.address.orEmpty(),
                                style = QuameraTextStyle.LabelM
                            ),
                            line2 = TextParams.Basic(
                                text = location.title.orEmpty(),
                                style = QuameraTextStyle.ParagraphM,
                            )
                        ),
                        icon = ClickableContent(
                            content = IconParams(
                                iconId = R.drawable.brands_google_small,
                                iconTint = QuameraColor.Unspecified,
                                backgroundParams = BackgroundParams.Color(
                                    tint = QuameraColor.Transparent,
                                    borderParams = BorderParams(),
                                ),
                            ),
                        ),
                        onClick = { selectedLocationId.update { location.locationId } }
                    ),
                    cardType = if (selectedId == location.locationId)
                        CardType.Selected
                    else
                        CardType.Outlined,

                    )
            }
        }
    )

    /**
     * filterNotNull keeps this null until some location is selected; with a single location the
     * preselection makes it emit right away. The text depends only on whether there is one
     * location, not on which id is selected.
     */
    val selectButtonText: StateFlow<String?> = selectedLocationId.filterNotNull()
        .mapAsStateInViewModelScope(
            initialValue = null,
            transform = {
                getString(
                    if (isSingleLocation)
                        R.string.google_business_profile_locations_button_single
                    else
                        R.string.google_business_profile_locations_button
                )
            }
        )

    init {
        // Sent once per ViewModel instance, from the constructor.
        reportEvent("view_opened")
    }

    /**
     * Reacts only to the add, update and status screens. When one of them returns OK, this screen
     * also finishes with OK. Any other result, or any other exit type, is ignored and the list
     * stays open.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is GoogleBusinessProfileLocationAddViewModel.ExitDataObject,
            is GoogleBusinessProfileLocationUpdateViewModel.ExitDataObject,
            is GoogleBusinessProfileLocationStatusViewModel.ExitDataObject -> {
                // The cast gives access to isResultOk, so each of the three exit types must extend
                // BaseExitDataObject; otherwise this line throws.
                if ((data as BaseExitDataObject).isResultOk()) {
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            }
        }
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        // Back finishes with a default result, not marked OK, unlike a confirmed cancel.
        finishWithResult(ExitDataObject())
    }

    /**
     * Only sends the event and shows the dialog. The screen closes, with an OK result, only if the
     * user confirms.
     */
    fun onCancelClicked() {
        reportEvent("cancel_process_clicked")

        GoogleBusinessProfileUtils.showCancelConfirmDialog(
            viewModel = this,
            entrySource = data.entrySource,
            entryScreenName = SCREEN_NAME,
            resourcesResolver = resourcesResolver,
            analyticsResolver = analyticsResolver
        ) {
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    fun onAddButtonClicked() {
        reportEvent("add_location_clicked")
        // The add screen's outcome returns through beBackWithData, not through this method.
        navigateTo(
            GoogleBusinessProfileLocationAddViewModel.EntryDataObject(
                entrySource = data.entrySource,
                oauthToken = data.oauthToken,
                accountId = data.accountId,
                locationsCount = data.locations.size
            )
        )
    }

    fun onSelectButtonClicked() {
        reportEvent("proceed_clicked")
        // Reads the current selection once when clicked. Later changes to the selection do not
        // affect a request that is already running.
        StringUtils.letNotEmpty(selectedLocationId.value) { locationId ->
            GoogleBusinessProfileUtils.requestAndHandleLocationCompare(
                viewModel = this,
                businessId = getBusinessId(),
                entrySource = data.entrySource,
                entryScreenName = SCREEN_NAME,
                oauthToken = data.oauthToken,
                accountId = data.accountId,
                locationId = locationId,
                onDataDoesNotMatch = { locationCompareResponse ->
                    navigateTo(
                        GoogleBusinessProfileLocationUpdateViewModel.EntryDataObject(
                            entrySource = data.entrySource,
                            oauthToken = data.oauthToken,
                            accountId = data.accountId,
                            locationId = locationId,
                            locationCompareResponse = locationCompareResponse,
                        )
                    )
                },
                onExitProcessOnError = {
                    finishWithResult(ExitDataObject().applyResultOk())
                },
            )
        }
    }

    /**
     * Adds the screen name, entry source and location count, so every event from this screen
     * carries the same context.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportGoogleBusinessProfileAction(
            screenName = SCREEN_NAME,
            eventAction = eventAction,
            entrySource = data.entrySource,
            locationsCount = data.locations.size,
        )
    }

    companion object {
        /**
         * Tags the analytics events and is also passed to the shared utilities as entryScreenName.
         */
        private const val SCREEN_NAME = "location_selection"
    }

    /**
     * The token and account id are not used here; they are forwarded unchanged to the add, compare
     * and update steps.
     */
    class EntryDataObject(
        val entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource,
        val oauthToken: String,
        val accountId: String,
        val locations: List<GoogleBusinessProfileLocation>,
    ) : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.GOOGLE_BUSINESS_PROFILE_LOCATIONS)

    /**
     * Carries no payload; callers get only the result flag set by applyResultOk.
     */
    class ExitDataObject : BaseExitDataObject()

    /**
     * Pairs an option's content with its card style, so the selection state can be shown without
     * changing the content.
     */
    data class ItemParams(
        val listingBasicOptionParams: ListingBasicOptionParams,
        val cardType: CardType,
    )
}
