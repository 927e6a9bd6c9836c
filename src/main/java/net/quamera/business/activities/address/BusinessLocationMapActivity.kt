/*
 * Shows a map for confirming or adjusting a business pin, either for the logged-in business or,
 * when "for_venue" is set, for a location passed in the intent. initData loads the starting
 * coordinates and the map camera is centered on them with a 500 m circle. Each camera move
 * overwrites latitude and longitude with the map center and marks the pin as moved. On save, an
 * unmoved pin goes straight to selectNextActivity; a moved pin is checked against the server's
 * geolocation limits, may need confirmation in a dialog, and then requestUpdateLocation either
 * returns the location to the caller (venue) or sends updated business details. During setup,
 * success reports onboarding analytics and advances onboarding; otherwise it shows a toast and
 * finishes.
 */
package net.quamera.business.activities.address

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.MapBaseActivity
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.databinding.ActivityBusinessLocationMapBinding
import net.quamera.business.lib.connection.request.business.CheckNewGeolocationRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.NewGeolocationLimitsResponse
import net.quamera.business.lib.data.cust.Coordinate
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.traveling.TravelingFeeViewModel
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

class BusinessLocationMapActivity : MapBaseActivity() {

    private lateinit var binding: ActivityBusinessLocationMapBinding

    private lateinit var googleMap: GoogleMap
    /**
     * Supplies the address text that getUpdatedLocation copies; after a successful business update
     * it is replaced by the location the server returned.
     */
    private var location: Location? = null
    private var forVenue: Boolean = false
    /**
     * Set only in the non-venue flow, from the cached details and later from the update response.
     */
    private var businessDetails: BusinessDetails? = null
    private var duringSetup: Boolean = false
    /**
     * Decides on save whether the server limit check runs; reset after a setup step completes.
     */
    private var isMapPinMoved = false
    /**
     * Counts camera move starts for the onboarding analytics event and is reset with
     * isMapPinMoved.
     */
    private var pinMovedCount = 0
    /**
     * Current map center; 0.0 means no coordinate was known, and the startup camera move is
     * skipped.
     */
    private var latitude = 0.0
    /**
     * The start coordinates are the "default" location in onboarding analytics and become the
     * current ones after each setup step.
     */
    private var startLatitude = 0.0
    private var longitude = 0.0
    private var startLongitude = 0.0
    private var pageSource: String? = null

    /**
     * True only after a business update succeeds; back navigation then returns the rebuilt
     * location instead of a plain back.
     */
    private var changed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtils.inflateActivity(this, R.layout.activity_business_location_map) as ActivityBusinessLocationMapBinding
        setContentView(binding.root)
        // Must run before confViews, which reads duringSetup and location to pick headers, button
        // text and address lines.
        initData()
        confViews()
        initialize(binding.map)
        setUpMapIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        if (duringSetup) analyticsResolver.screenOpen(SegmentScreen.REGISTRATION_CONFIRM_LOCATION_PIN)
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        binding.onboardingHeader.applyWindowInsetTop(insetTop)
        return true
    }

    override fun onBackPressedAction() {
        // Result code 1 with the current coordinates lets the caller pick up a location already
        // saved on the server.
        if (changed) {
            val i = Intent()
            i.putExtra("location", getUpdatedLocation() as Serializable)
            NavigationUtilsOld.finishWithResult(this, 1, i)
        } else
            super.onBackPressedAction()
    }

    private fun initData() {
        forVenue = intent.getBooleanExtra("for_venue", false)
        // The venue flow never sets duringSetup or businessDetails, so it always uses the normal
        // header and the no-network save path.
        if (!forVenue) {
            duringSetup = intent.getBooleanExtra("during_setup", false)
            businessDetails = QuameraApplication.getBusinessDetails(this)
            location = businessDetails?.location
        } else {
            location = intent.getSerializableExtra("location") as Location?
        }
        // Each coordinate part is copied only when non-null; for example latitude 40.7 with a null
        // longitude leaves longitude at 0.0, so the camera is not moved at startup.
        location?.coordinate?.apply {
            latitude?.apply {
                startLatitude = this
                this@BusinessLocationMapActivity.latitude = this
            }
            longitude?.apply {
                startLongitude = this
                this@BusinessLocationMapActivity.longitude = this
            }
        }
        pageSource = intent.getStringExtra("page_source")
    }


    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }
        binding.onboardingHeader.setListener { onBackPressedAction() }
        binding.addressHeader.setOnClickListener { onBackPressedAction() }
        // Setup mode shows addressHeader and onboardingHeader; otherwise only header is visible.
        binding.addressHeader.visibility = if (duringSetup) View.VISIBLE else View.GONE
        binding.header.visibility = if (!duringSetup) View.VISIBLE else View.GONE
        binding.onboardingHeader.visibility = if (!duringSetup) View.GONE else View.VISIBLE
        val headerText = getString(R.string.company_info_buisness_profile_map_pin_in_right_place)
        binding.onboardingHeader.setText(
            StringUtils.formatSafe(headerText, QuameraApplication.getLoggedInAccount()?.firstName)
        )
        binding.save.setText(if (duringSetup) R.string.continue_label else R.string.save)
        binding.addressLine1.text = BusinessUtils.getAddressOnlyLine1And2(location)
        binding.addressLine2.text = BusinessUtils.getAddressOnlyCityAndZipcode(location)

        binding.save.setOnClickListener {
            // An untouched pin skips both the limit check and the update request.
            if (isMapPinMoved) {
                checkNewLocationLimits()
            } else {
                selectNextActivity()
            }
        }
    }

    private fun setUpMapIfNeeded() {
        // Guards against requesting the map twice; the listeners below are registered only once.
        if (::googleMap.isInitialized.not()) {
            binding.map.getMapAsync { mMap ->
                mMap?.let {
                    googleMap = mMap
                    googleMap.uiSettings.isMapToolbarEnabled = false
                    // The circle is drawn at the starting coordinates and is not redrawn while the
                    // camera moves, only after an update.
                    updateCircleLocation()
                    try {
                        // Either coordinate being exactly 0.0 counts as unknown; otherwise the
                        // camera jumps to street-level zoom 16.
                        if (latitude != 0.0 && longitude != 0.0) {
                            googleMap.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(latitude, longitude), 16F
                                )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The saved position is always the camera target, so the user positions the
                    // map under a fixed pin rather than dragging a marker.
                    googleMap.setOnCameraMoveListener {
                        Log.d("MapActivity", "on move")
                        isMapPinMoved = true
                        latitude = googleMap.cameraPosition.target.latitude
                        longitude = googleMap.cameraPosition.target.longitude
                    }
                    googleMap.setOnCameraMoveStartedListener {
                        Log.d("MapActivity", "move started")
                        pinMovedCount++
                    }
                    googleMap.setOnCameraMoveCanceledListener {
                        Log.d("MapActivity", "move cancelled")
                    }
                }
            }
        }
    }

    /**
     * Only the coordinate comes from the map; address, city and zip code are kept from the loaded
     * location and are not re-derived.
     */
    private fun getUpdatedLocation() = Location(
        address = location?.address,
        address2 = location?.address2,
        city = location?.city,
        coordinate = Coordinate(latitude, longitude),
        zipCode = location?.zipCode
    )

    private fun requestUpdateLocation() {
        val updatedLocation = getUpdatedLocation()
        // The venue flow makes no request: after the delayed action it redraws the circle and
        // returns the location with RESULT_OK.
        if (forVenue) {
            postDelayedAction {
                updateCircleLocation()
                val i = Intent()
                i.putExtra("location", updatedLocation as Serializable)
                NavigationUtilsOld.finishWithResult(this, RESULT_OK, i)
            }
        } else {
            // Parameters are seeded from the cached business details with only the location
            // overridden.
            businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck()
            val params = BusinessDetailsParams.Builder(businessDetails)
            params.location(updatedLocation)
            showProgressDialog()
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                QuameraApplication.getRetrofit(RequestType.Quamera(true))
                    .create(BusinessDetailsRequest::class.java)
                    .put(QuameraApplication.getBusinessId(), params.build())
            ) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    // A null response only hides the progress dialog and leaves the user on this
                    // screen.
                    if (response != null) {
                        if (response.hasException()) {
                            showErrorToastAndReportEventIfNeeded(response)
                            return@runOnUiThread
                        }

                        // The server's result replaces both businessDetails and location, so the
                        // circle, analytics and a later back press use the returned data.
                        businessDetails =
                            BasicResponsesUtils.handleObtainedBusiness(response as BusinessDetailsResponse)
                        location = businessDetails?.location
                        changed = true
                        analyticsResolver.reportBusinessInfoUpdated(businessDetails)
                        updateCircleLocation()

                        selectNextActivity()
                    }
                }
            }
        }
    }

    /**
     * For example 40.5 and -73.25 become "40.5,-73.25"; used for both the limit request and
     * analytics.
     */
    private fun formatLatLong(lat: Double, lng: Double) = "$lat,$lng"

    private fun showDialogsIfNeeded(isInCountry: Boolean, isInSoftLimit: Boolean) {
        // location in country and within the soft limit: save right away, no dialog needed
        if (isInCountry && isInSoftLimit) {
            requestUpdateLocation()
        } else {
            navigateTo(
                another = ConfirmDialogViewModel.EntryDataObject(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(iconId = R.drawable.control_info_large),
                        type = CircleModalIconParams.Type.Info,
                    ),
                    header = getString(R.string.company_info_business_profile_map_pin_dialog_header),
                    paragraph = getString(
                        if (isInCountry) R.string.company_info_business_profile_map_pin_far_from_address
                        else R.string.company_info_business_profile_map_pin_invalid_country
                    ),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.company_info_business_profile_map_adjust_pin),
                        onClick = {},
                    ),
                    secondButton = if (isInCountry) {
                        ConfirmDialogViewModel.ButtonData(
                            text = getString(R.string.continue_label),
                            type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                            onClick = {
                                requestUpdateLocation()
                            },
                        )
                    } else {
                        null
                    }
                ),
            )
        }
    }

    private fun updateCircleLocation() {
        if (::googleMap.isInitialized) {
            // Clearing first removes the previous circle, so at most one circle is shown; the
            // radius is in meters.
            googleMap.clear()
            googleMap.addCircle(
                CircleOptions()
                    .center(
                        LatLng(
                            latitude,
                            longitude
                        )
                    )
                    .radius(500.0)
                    .strokeWidth(1F)
                    .strokeColor(ContextCompat.getColor(this, R.color.contentTertiary))
                    .fillColor(ContextCompat.getColor(this, R.color.adjust_image_grid_color))
            )
        }
    }

    // region New limits

    private fun checkNewLocationLimits() {
        showProgressDialog()
        // The check uses the current map center; nothing is saved here, saving happens through
        // showDialogsIfNeeded.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            QuameraApplication.getRetrofit()
                .create(CheckNewGeolocationRequest::class.java)
                .get(
                    QuameraApplication.getBusinessId(),
                    formatLatLong(latitude, longitude)
                )
        ) { response ->
            runOnUiThread {
                hideProgressDialog()
                if (response == null) return@runOnUiThread
                if (response.hasException()) {
                    showErrorToastAndReportEventIfNeeded(response)
                    return@runOnUiThread
                }

                // A response without an exception is treated as the limits result carrying the
                // inCountry and inSoftLimit flags.
                response as NewGeolocationLimitsResponse
                showDialogsIfNeeded(response.inCountry, response.inSoftLimit)
            }
        }
    }

    // endregion


    private fun selectNextActivity() {
        if (duringSetup) {
            // The event compares the starting and adjusted coordinates and how many camera moves
            // it took.
            analyticsResolver.reportOnBoardingEditLocationPin(
                isLocationAdjusted = isMapPinMoved,
                locationDefault = formatLatLong(startLatitude, startLongitude),
                locationAdjusted = formatLatLong(latitude, longitude),
                locationMapMoves = pinMovedCount,
            )
            analyticsResolver.reportOnBoardingMapLocation(
                businessDetails = businessDetails,
                pageSource = pageSource,
            )
            analyticsResolver.reportOnBoardingMapAccepted()
            // Resetting the tracking and moving the baseline to the saved point means a return to
            // this screen measures only new moves.
            isMapPinMoved = false
            pinMovedCount = 0
            startLatitude = latitude
            startLongitude = longitude
            startNextSetupActivity()
        } else {
            UiUtils.showSuccessToast(this, R.string.saved)
            // RESULT_OK with no data; the caller gets no location here, unlike the back-press
            // path.
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, null)
        }
    }

    private fun startNextSetupActivity() {
        // Reads the business from the application cache rather than the field, then routes to the
        // traveling fee step when traveling is set, otherwise to the next onboarding step.
        val businessDetails = QuameraApplication.getBusinessDetails(this)
        if (businessDetails?.traveling != null) {
            navigateTo(
                TravelingFeeViewModel.EntryDataObject(type = BusinessSetupPathType.REGISTRATION),
            )
        } else {
            OnBoardingUtils.goToNextOnBoardingStepAfterAddress(this)
        }
    }

    private fun showErrorToastAndReportEventIfNeeded(response: BaseResponse) {
        // Differentiate analytics events between onboarding & normal flow
        if (duringSetup) {
            // Onboarding errors go through a helper that also reports an event tagged
            // "map_location"; the normal flow only shows a toast.
            OnBoardingUtils.showErrorToastAndReportEvent(this, response, "map_location")
        } else {
            UiUtils.showToastFromException(this, response)
        }
    }
}
