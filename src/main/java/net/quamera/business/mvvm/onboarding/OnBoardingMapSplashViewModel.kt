/*
 * Shows the onboarding map screen, which has a header hint and a map whose camera starts at a
 * fallback point and moves once a location request succeeds or fails. The init block picks the
 * hint from the cached business, seeds mapParams, registers a location broadcast receiver and
 * makes the first location request. Every location result goes through setMapParams, which puts
 * PlaceHolder in place of a map whenever the cached render flag is set. The receiver registered in
 * init is unregistered in activityDestroyed, so the two calls must stay paired.
 */
package net.quamera.business.mvvm.onboarding

import android.location.Location

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.mvvm.postEvent

class OnBoardingMapSplashViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<OnBoardingMapSplashViewModel.EntryDataObject>(resolvers) {

    /**
     * Asks for a location again when the broadcast reports access granted; a denied report leaves
     * the current map state as it is.
     */
    private val locationBroadcastReceiver = LocationUtils.LocationReceiver { granted ->
        if (granted) {
            requestLocation()
        }
    }
    /**
     * Read once at construction, so a later change to the cached flag has no effect on this
     * screen; when true, every emitted state, the initial one included, is PlaceHolder.
     */
    private val googleMapRenderDisabled: Boolean = cacheResolver
        .getFlag("disable_google_map_render", false)

    val headerDescription: String
    val mapParams: MutableStateFlow<MapParams>

    sealed interface MapParams {
        data object PlaceHolder : MapParams

        data class Map(
            val cameraPosition: CameraPosition,
            val isMyLocationEnabled: Boolean,
        ) : MapParams
    }

    override fun getNameForScreenOpenEvent(data: EntryDataObject) =
        SegmentScreen.REGISTRATION_YOUR_ADDRESS

    init {
        val currentBusiness = cacheResolver.getBusinessDetails()

        // The safe calls turn a missing business or missing traveling info into false, so the
        // general location hint is used.
        headerDescription = if (currentBusiness?.traveling?.isTravelingOnly() == true) {
            getString(R.string.company_info_business_traveling_location_hint)
        } else {
            getString(R.string.company_info_business_location_hint)
        }

        // The seed uses no location, so the camera sits at FALLBACK_LAT_LNG with zoom 0 until a
        // location callback replaces it.
        mapParams = MutableStateFlow(
            value = if (googleMapRenderDisabled) MapParams.PlaceHolder else createMapState(location = null)
        )

        // Registered before the first request, so an access change during that request triggers
        // another request through the receiver.
        utilsResolver.registerSystemReceiver(locationBroadcastReceiver, LocationUtils.LocationReceiver.intentFilter)
        requestLocation()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun activityDestroyed() {
        utilsResolver.unregisterSystemReceiver(locationBroadcastReceiver)
    }

    fun onEnterAddressClicked() {
        goToAddressHintsEvent.postEvent(true)
    }

    private fun requestLocation() {
        val onLocationListener = object : LocationUtils.OnLocationListener {
            override fun onLocationReady(location: Location) {
                setMapParams(location)
            }

            // A failure rebuilds the same fallback map as the initial state, with the my-location
            // layer turned off.
            override fun onLocationFailed(reason: LocationUtils.FailureReason) {
                setMapParams(location = null)
            }
        }
        utilsResolver.locationUtilsRequestLocation(
            true,
            false,
            4,
            onLocationListener
        )
    }

    private fun setMapParams(location: Location?) {
        mapParams.value =
            if (!googleMapRenderDisabled) {
                createMapState(location)
            } else {
                MapParams.PlaceHolder
            }
    }

    /**
     * Example: a fix at 52.5, 13.4 gives a camera there at zoom 16 with my-location on, while null
     * gives 0.0, 0.0 at zoom 0 with it off.
     */
    private fun createMapState(location: Location?): MapParams.Map {
        val latLng = location
            ?.let { LatLng(it.latitude, it.longitude) }
            ?: FALLBACK_LAT_LNG
        val zoomLevel = location?.let { 16f } ?: FALLBACK_ZOOM_LEVEL

        return MapParams.Map(
            cameraPosition = CameraPosition.fromLatLngZoom(latLng, zoomLevel),
            isMyLocationEnabled = location != null,

            )
    }

    companion object {
        val FALLBACK_ZOOM_LEVEL = 0F
        val FALLBACK_LAT_LNG = LatLng(0.0, 0.0)
    }

    class EntryDataObject : BaseEntryDataObject(ActivityStartParams.ONBOARDING_MAP_SPLASH)

    class ExitDataObject : BaseExitDataObject()

}
