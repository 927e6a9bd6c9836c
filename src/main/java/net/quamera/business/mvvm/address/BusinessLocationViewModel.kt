/*
 * Backs the business location screen: it keeps the business details in a state flow and derives
 * from them the formatted address, the map camera or a placeholder, the location-type label and
 * whether the traveling views are visible. Taps open the address, location-type or traveling-fee
 * screens. When one of those screens returns an OK result, the details are reloaded, every derived
 * state recomputes, and a changed flag is set. On back press the screen finishes and reports that
 * flag to the caller.
 */
package net.quamera.business.mvvm.address

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.cust.Coordinate
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.traveling.TravelingFeeViewModel
import net.quamera.business.mvvm.venue.JoinOrLeaveVenueViewModel
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class BusinessLocationViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<BusinessLocationViewModel.EntryDataObject>(resolvers) {

    companion object {
        private const val ZOOMED_IN_MAP_ZOOM_LEVEL: Float = 19f
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BUSINESS_LOCATION)

    class ExitDataObject(val businessChanged: Boolean) : BaseExitDataObject()

    /**
     * Once set to true by an OK child result, it is never reset for the rest of this screen's
     * life.
     */
    private var businessChanged = false

    /**
     * Read once at construction, so changing the cached flag later does not affect this instance.
     */
    private val googleMapRenderDisabled: Boolean =
        cacheResolver.getFlag("disable_google_map_render", false)

    /**
     * Single source for every derived state below; assigning a new value here is what refreshes
     * the address, map, label and visibility.
     */
    private val businessDetails: MutableStateFlow<BusinessDetails?> =
        MutableStateFlow(getBusinessDetails())

    private val location = businessDetails.mapAsStateInViewModelScope(initialValue = null) {
        BusinessUtils.getBusinessLocation(it)
    }
    val addressFormatted = location.mapAsStateInViewModelScope(
        initialValue = ""
    ) {
        BusinessUtils.getAddressFormatted(it, true, true, cacheResolver).orEmpty()
    }

    val mapParams = location.mapAsStateInViewModelScope(initialValue = MapParams.PlaceHolder) {
        if (googleMapRenderDisabled) {
            // map rendering is disabled, show the placeholder instead
            MapParams.PlaceHolder
        } else {
            // A null location is not turned into the placeholder here; createMapState centres it
            // at 0,0 instead.
            createMapState(coordinate = it?.coordinate)
        }
    }

    val locationTypeText = businessDetails.mapAsStateInViewModelScope(initialValue = "") {
        getString(
            when {
                // Order matters: with no traveling data the label is "my place". If
                // isTravelingOnly is true it is traveling only. If isTravelingOnly is false or
                // null, the combined label is used.
                it?.traveling == null -> R.string.company_info_business_location_type_my_place
                it.traveling?.isTravelingOnly == true -> R.string.company_info_business_location_type_traveling
                else -> R.string.company_info_business_location_type_my_place_and_traveling
            }
        )
    }

    val travelingViewsVisible = businessDetails.mapAsStateInViewModelScope(initialValue = false) {
        it?.traveling != null
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is TravelingFeeViewModel.ExitDataObject,
            is AddressHintsViewModel.ExitDataObject,
            is BusinessLocationTypeViewModel.ExitDataObject,
            is JoinOrLeaveVenueViewModel.ExitDataObject -> {
                // All four result types are handled the same way; a result that is not OK leaves
                // both the details and the flag untouched.
                if ((data as BaseExitDataObject).isResultOk()) {
                    businessDetails.value = getBusinessDetails()
                    businessChanged = true
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject(businessChanged = businessChanged))
    }

    fun onAddressClicked() {
        // Reads the details fresh rather than from the flow. A business renting a venue goes to
        // the venue screen to leave or edit it; any other business goes to address hints.
        getBusinessDetails()?.rentingVenue?.let { rentingVenue ->
            navigateTo(
                JoinOrLeaveVenueViewModel.EntryDataObject(
                    BusinessSetupPathType.BUSINESS_SETTINGS,
                    JoinOrLeaveVenueViewModel.Mode.LeaveOrEdit(rentingVenue)
                )
            )
        } ?: run {
            navigateTo(AddressHintsViewModel.EntryDataObject(BusinessSetupPathType.BUSINESS_SETTINGS))
        }
    }

    fun onLocationTypeClicked() {
        navigateTo(BusinessLocationTypeViewModel.EntryDataObject(BusinessSetupPathType.BUSINESS_SETTINGS))
    }

    fun onTravelFeeClicked() {
        navigateTo(TravelingFeeViewModel.EntryDataObject(BusinessSetupPathType.BUSINESS_SETTINGS))
    }

    /**
     * Map carries the camera to draw; PlaceHolder is shown before the first location arrives and
     * whenever map rendering is disabled.
     */
    sealed interface MapParams {
        data class Map(val cameraPosition: CameraPosition) : MapParams

        data object PlaceHolder : MapParams
    }

    /**
     * A missing latitude or longitude becomes 0, so a null coordinate yields a camera at (0, 0)
     * with zoom 19.
     */
    private fun createMapState(coordinate: Coordinate?): MapParams.Map {
        val position = CameraPosition.fromLatLngZoom(
            LatLng(
                coordinate?.latitude.zeroIfNull(),
                coordinate?.longitude.zeroIfNull()
            ),
            ZOOMED_IN_MAP_ZOOM_LEVEL
        )

        return MapParams.Map(cameraPosition = position)
    }
}
