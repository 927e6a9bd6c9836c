/*
 * Lets the user find an address by typing into a search box and picking from server hints, or from
 * a row built from the device's current location. onCreate reads the intent extras and config,
 * sets up the views, and, for a business address only, asks for the device location. A location
 * fix is reverse-geocoded into currentLocation, and then hints are requested again. Each change to
 * the search text goes through requestHints, which cancels earlier calls and posts a new
 * venue-street or street-hint request. Every response replaces the shared hints list, after which
 * the adapter rebuilds its row types and confSearchResults switches between the list, empty and
 * enable-location layouts. Picking a row opens AddressActivity, and an OK result from it is passed
 * back through onActivityResult to finish this screen.
 */
package net.quamera.business.activities.address

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityAddressHintsBinding
import net.quamera.business.lib.connection.request.business.GetSearchStreetHintsRequest
import net.quamera.business.lib.connection.request.business.ResolveSearchStreetHintsRequest
import net.quamera.business.lib.connection.request.business.venue.SearchVenueStreetRequest
import net.quamera.business.lib.connection.request.utils.GeocoderReverseRequest
import net.quamera.business.lib.connection.response.business.ResolveSearchStreetHintsResponse
import net.quamera.business.lib.connection.response.business.SearchStreetHintsResponse
import net.quamera.business.lib.connection.response.business.venue.SearchVenueStreetResponse
import net.quamera.business.lib.connection.response.utils.GeocoderReverseResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.StreetHint
import net.quamera.business.lib.data.business.venue.BaseRentingVenue
import net.quamera.business.lib.data.cust.Coordinate
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.views.AddressHintsHeaderView
import net.quamera.business.views.SearchView
import net.quamera.business.views.StreetHintView
import net.quamera.business.views.VenueHintView
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.QuameraHandler
import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.StringUtils

import retrofit2.Call

class AddressHintsActivityOld : BaseActivity() {

    private lateinit var binding: ActivityAddressHintsBinding

    /**
     * Read from the "during_setup" extra. It chooses which header is shown, whether analytics and
     * onboarding error events are sent, and is passed on to AddressActivity.
     */
    var duringSetup: Boolean = false
    /**
     * Read from the "business_address" extra, defaulting to true. It picks the venue-street search
     * over plain street hints and is the only case in which the device location is requested.
     */
    private var isBusinessAddress = true
    /**
     * The reverse-geocoded current location. It stays null until the geocoder succeeds, and while
     * it is null the enable-location layout can appear in business mode.
     */
    private var currentLocation: Location? = null
    /**
     * Kept so that requestHints can cancel a street-hint request that is still running before it
     * starts a new one.
     */
    private var streetHintCall: Call<SearchStreetHintsResponse>? = null
    private var venueStreetHintCall: Call<SearchVenueStreetResponse>? = null
    private var hasNoZipCodes = false
    private var businessDetails: BusinessDetails? = null
    /**
     * The raw device fix from LocationUtils. When the search text is empty it is sent as the geo
     * parameter of the venue-street search.
     */
    private var location: android.location.Location? = null
    /**
     * Holds a mix of StreetHint and BaseRentingVenue items. After every change the adapter's
     * notifyDataChanged must run, because row types and indexes come from a separate list built
     * from this one.
     */
    private val hints = ArrayList<Any>()
    /**
     * Holds the pending hint request, so a newer search can remove an older one before it runs.
     */
    private val hintsHandler = QuameraHandler()
    /**
     * Stays null until the first failed or declined location request. The null check in
     * registerLocationBroadcastReceiver makes sure it is registered only once.
     */
    private var locationReceiver: LocationReceiver? = null
    private var streetHintsAdapter = StreetHintsAdapter()

    private val searchListener = object : SearchView.SearchListener {
        override fun onFocusChanged(hasFocus: Boolean) {
        }

        // Both branches call requestHints. With empty text the list is first cleared and rebuilt
        // so that only the header row is left, and the next request then searches by location
        // instead of by query.
        override fun onSearch(text: String, onClick: Boolean) {
            if (text.isEmpty()) {
                hints.clear()
                streetHintsAdapter.notifyDataChanged()
                hideEmptyLayout()
                showEnableLocationLayoutIfNeeded()
                requestHints(text)
            } else {
                requestHints(text)
            }
            // The manual add-address option shows only while some text has been typed.
            binding.addAddressLayout.visibility = if (text.length > 0) VISIBLE else GONE
        }
    }

    private inner class LocationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A change to the location providers, such as the user turning location on, triggers a
            // new location attempt without showing the enable prompt again.
            if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
                requestLocation(false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both address request codes finish this screen with the OK result from the address
        // screen, and other results are ignored. A declined enable-location resolution instead
        // registers the provider receiver and shows the enable-location layout.
        when (requestCode) {
            NavigationUtils.ActivityStartParams.ADDRESS.requestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    NavigationUtilsOld.finishWithResult(this, resultCode, data)
                }
            }

            REQUEST_CODE_ADDRESS -> {
                if (resultCode == Activity.RESULT_OK) {
                    NavigationUtilsOld.finishWithResult(this, resultCode, data)
                }
            }

            REQUEST_CODE_ENABLE_LOCATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    requestLocation(false)
                } else {
                    registerLocationBroadcastReceiver()
                    hideProgressDialog()
                    showEnableLocationLayoutIfNeeded()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_address_hints, null, false)
        setContentView(binding.root)

        // initData has to run first, because confViews reads duringSetup, isBusinessAddress and
        // businessDetails.
        initData()
        confViews()
        if (isBusinessAddress) {
            requestLocation(true)
        }

        // Focus is set in a delayed action instead of directly inside onCreate.
        postDelayedAction {
            binding.search.setFocus()
        }
    }

    override fun onResume() {
        super.onResume()

        if (duringSetup) {
            analyticsResolver.screenOpen(SegmentScreen.REGISTRATION_ENTER_ADDRESS)
        }
    }

    override fun onDestroy() {
        // The receiver registered after a failed or declined location request goes with the screen.
        locationReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        // Both headers receive the inset, because either one may be the visible header depending
        // on duringSetup.
        binding.header.applyWindowInsetTop(insetTop)
        binding.onboardingHeader.applyWindowInsetTop(insetTop)
        return true
    }

    private fun initData() {
        // Counts as true only when the country config says so; a missing config gives false. The
        // value is passed to the header row.
        hasNoZipCodes = QuameraApplication.getConfig()?.countryConfig?.hasNoZipCodes() == true
        duringSetup = intent.getBooleanExtra("during_setup", false)
        isBusinessAddress = intent.getBooleanExtra("business_address", true)
        businessDetails = QuameraApplication.getBusinessDetails(this)
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }
        binding.onboardingHeader.setListener { onBackPressedAction() }

        if (duringSetup) {
            binding.header.visibility = GONE
            binding.onboardingHeader.visibility = VISIBLE
        } else {
            binding.header.visibility = VISIBLE
            binding.onboardingHeader.visibility = GONE
        }

        if (isBusinessAddress) {
            binding.header.setText(R.string.your_address)
        } else {
            binding.header.setText(R.string.address)
        }
        // Businesses that only travel get a different description under the onboarding header.
        if (businessDetails?.traveling?.isTravelingOnly() == true) {
            binding.onboardingHeader.setDescription(R.string.company_info_business_traveling_location_hint)
        }
        binding.search.setSearchListener(searchListener)
        binding.addAddress.setOnClickListener {
            // Opens the address screen with no selected location. In business mode it passes the
            // existing business location as well.
            navigateTo(
                AddressActivity.EntryDataObject(
                    null,
                    if (isBusinessAddress) businessDetails?.location else null,
                    !isBusinessAddress,
                    duringSetup,
                    if (isBusinessAddress) AddressActivity.State.BUSINESS else AddressActivity.State.CUSTOMER,
                )
            )
        }
        binding.enableLocation.setOnClickListener {
            // The enable-location button asks for location again and allows the enable prompt.
            requestLocation(true)
        }
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        binding.recyclerView.adapter = streetHintsAdapter
    }

    private fun showEnableLocationLayoutIfNeeded() {
        // Shows the enable-location layout only when there is no current location, the screen is
        // in business mode, and the adapter has at most one row (nothing, or the header alone). It
        // never hides the layout itself, so callers must hide it on their other paths.
        if (currentLocation == null && isBusinessAddress && streetHintsAdapter.itemCount <= 1) {
            binding.noLocationLayout.visibility = VISIBLE
            binding.recyclerView.visibility = GONE
            binding.emptyLayout.visibility = GONE
        }
    }

    /**
     * Example: with empty search text and no hints, the adapter holds only the header row, so the
     * count is 1. The list stays visible, and the enable-location layout replaces it if
     * currentLocation is still null. A count of 0 happens only when text is present and there are
     * no results, which shows the empty layout.
     */
    private fun confSearchResults() {
        val count = streetHintsAdapter.itemCount
        if (count == 0) {
            binding.recyclerView.visibility = GONE
            binding.emptyLayout.visibility = VISIBLE
            if (binding.search.text.isNullOrEmpty()) {
                showEnableLocationLayoutIfNeeded()
            } else {
                binding.noLocationLayout.visibility = GONE
            }
        } else {
            hideEmptyLayout()
            if (binding.search.text.isNullOrEmpty() && streetHintsAdapter.itemCount <= 1) {
                showEnableLocationLayoutIfNeeded()
            } else {
                binding.noLocationLayout.visibility = GONE
            }
        }
    }

    private fun hideEmptyLayout() {
        binding.recyclerView.visibility = VISIBLE
        binding.emptyLayout.visibility = GONE
    }

    private fun requestHints(text: String?) {
        // Cancels both kinds of call and any pending posted request, so that only the request for
        // the latest text is sent.
        venueStreetHintCall?.cancel()
        streetHintCall?.cancel()
        hintsHandler.safeRemoveCallbacksAndMessages()
        hintsHandler.postDelayedAction {
            // The device location is read when the delayed action runs, so a fix that arrives in
            // between is used.
            if (isBusinessAddress) {
                requestVenueStreetHints(location, text)
            } else {
                requestStreetHints(text)
            }
        }
    }

    /**
     * Does nothing if a receiver already exists, so repeated failures do not register it more than
     * once.
     */
    private fun registerLocationBroadcastReceiver() {
        if (locationReceiver == null) {
            locationReceiver = LocationReceiver()
            val filter = IntentFilter()
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            registerReceiver(locationReceiver, filter)
        }
    }

    private fun requestLocation(showEnableLocationPrompt: Boolean) {
        // If location settings need a resolution, its result comes back to onActivityResult under
        // REQUEST_CODE_ENABLE_LOCATION. With showEnablePrompt set to false, a provider-change
        // retry does not prompt again.
        LocationUtils.requestLocation(
            activity = this,
            showEnablePrompt = showEnableLocationPrompt,
            showStandardDeclinedInfo = false,
            resolutionRequestCode = REQUEST_CODE_ENABLE_LOCATION,
            listener = object : LocationUtils.OnLocationListener {
                override fun onLocationFailed(failureReason: LocationUtils.FailureReason) {
                    // After a failure the receiver waits for the providers to change, and the
                    // layout invites the user to enable location.
                    registerLocationBroadcastReceiver()
                    showEnableLocationLayoutIfNeeded()
                }

                override fun onLocationReady(location: android.location.Location) {
                    // The fix is stored before geocoding starts, so a later venue search can use
                    // it even if the geocoder fails.
                    this@AddressHintsActivityOld.location = location
                    requestReverseGeocoder(location.latitude, location.longitude)
                }
            }
        )
    }

    private fun requestStreetHints(text: String?) {
        // An empty text is sent as a null query. The stored call lets requestHints cancel it.
        streetHintCall = QuameraApplication.getRetrofit().create(GetSearchStreetHintsRequest::class.java).get(text?.takeIf { it.isNotEmpty() })?.also {
            QuameraApplication.getConnectionHandlerAsync().addRequest(it) { response: BaseResponse? ->
                runOnUiThread {
                    // A null response or one with an exception is ignored quietly, and the earlier
                    // hints stay on screen.
                    if (response != null && !response.hasException()) {
                        val r = response as SearchStreetHintsResponse
                        hints.clear()
                        r.hints?.let { streetHints ->
                            hints.addAll(streetHints)
                        }
                        streetHintsAdapter.notifyDataChanged()
                        confSearchResults()
                    }
                }
            }
        }
    }

    private fun requestResolveStreetHint(hint: StreetHint) {
        // Turns a chosen hint into a full Location. The dialog is hidden on every response,
        // including a null one.
        showProgressDialog()
        QuameraApplication.getConnectionHandlerAsync().addRequest(QuameraApplication.getRetrofit().create(ResolveSearchStreetHintsRequest::class.java).get(hint.hint?.takeIf { it.isNotEmpty() }, hint.locationId?.takeIf { it.isNotEmpty() })) {
            runOnUiThread {
                hideProgressDialog()
                if (it != null) {
                    if (!it.hasException()) {
                        val response = it as ResolveSearchStreetHintsResponse
                        // The street, city and zip come from the response. A coordinate is
                        // attached only when both latitude and longitude are present; otherwise it
                        // is null.
                        val select = Location(
                            response.street,
                            null,
                            null,
                            response.city,
                            Coordinate(response.latitude, response.longitude).takeIf { response.latitude != null && response.longitude != null },
                            response.zip,
                            null
                        )

                        // The business flow keeps duringSetup and passes the existing business
                        // location. The customer flow always passes false and no previous
                        // location.
                        if (isBusinessAddress) {
                            navigateTo(
                                AddressActivity.EntryDataObject(
                                    select,
                                    businessDetails?.location,
                                    true,
                                    duringSetup,
                                    AddressActivity.State.BUSINESS,
                                )
                            )
                        } else {
                            navigateTo(
                                AddressActivity.EntryDataObject(
                                    select,
                                    null,
                                    false,
                                    false,
                                    AddressActivity.State.CUSTOMER,
                                )
                            )
                        }
                    } else {
                        // An error is shown as a toast, and during setup it is also reported as an
                        // onboarding event tagged "location_search".
                        showErrorToastAndReportEventIfNeeded(it)
                    }
                }
            }
        }
    }

    private fun requestReverseGeocoder(latitude: Double, longitude: Double) {
        QuameraApplication.getConnectionHandlerAsync().addRequest(QuameraApplication.getRetrofit().create(GeocoderReverseRequest::class.java).get(latitude, longitude)) { response ->
            runOnUiThread {
                if (response != null && !response.hasException()) {
                    // A resolved current location fills the header row and hides the
                    // enable-location layout. Hints are then requested again for the current
                    // search text; with no text that runs the location-based search.
                    currentLocation = (response as GeocoderReverseResponse).location
                    streetHintsAdapter.notifyDataChanged()
                    binding.noLocationLayout.visibility = GONE
                    binding.recyclerView.visibility = VISIBLE
                    binding.emptyLayout.visibility = GONE
                    requestHints(binding.search.text)
                }
            }
        }
    }

    private fun requestVenueStreetHints(location: android.location.Location?, text: String?) {
        // The geo parameter is sent only when the text is empty, and the query only when it is
        // not, so each request searches either by location or by text. With no text and no fix,
        // both parameters are null.
        venueStreetHintCall = QuameraApplication.getRetrofit().create(SearchVenueStreetRequest::class.java).get(
            locationGeo = formatLocation(location).takeIf { text.isNullOrEmpty() },
            query = text?.takeIf { it.isNotEmpty() }
        )

        venueStreetHintCall?.also {
            QuameraApplication.getConnectionHandlerAsync().addRequest(it) { response: BaseResponse? ->
                runOnUiThread {
                    if (response != null && !response.hasException()) {
                        val r = response as SearchVenueStreetResponse
                        hints.clear()
                        // Each result item can add its street hint, its venue, both or neither, in
                        // that order. An item that has both adds two entries and so two rows.
                        r.hints?.forEach {
                            it.hint?.let {
                                hints.add(it)
                            }
                            it.venue?.let {
                                hints.add(it)
                            }
                        }
                        streetHintsAdapter.notifyDataChanged()
                        confSearchResults()
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no fix. Otherwise it joins the latitude and longitude strings
     * with StringUtils.format2Values in its COMMA style.
     */
    private fun formatLocation(location: android.location.Location?): String? {
        if (location != null) {
            val latitude = location.latitude.toString().replace(",", ".")
            val longitude = location.longitude.toString().replace(",", ".")
            return StringUtils.format2Values(latitude, longitude, StringUtils.Format2Values.COMMA)
        }
        return null
    }

    private fun showErrorToastAndReportEventIfNeeded(response: BaseResponse) {
        // During setup the error goes through the onboarding helper; otherwise only a toast built
        // from the response is shown.
        if (duringSetup) {
            OnBoardingUtils.showErrorToastAndReportEvent(this, response, "location_search")
        } else {
            UiUtils.showToastFromException(this, response)
        }
    }

    /**
     * Shows an optional header row followed by one row per hint, working directly on the
     * activity's hints and currentLocation.
     */
    inner class StreetHintsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val ITEM_HEADER = 0
        private val ITEM_STREET_HINT = 1
        private val ITEM_VENUE_HINT = 2
        /**
         * One entry per row. It is rebuilt only in notifyDataChanged, so it can go out of step
         * with hints if hints changes without that call.
         */
        private val viewTypes = ArrayList<Int>()

        fun notifyDataChanged() {
            viewTypes.clear()
            // The header row appears only while the search text is empty, so typed searches show
            // results alone.
            if (binding.search.text.isNullOrEmpty()) {
                viewTypes.add(ITEM_HEADER)
            }
            // Example: with empty text and hints holding a StreetHint and then a venue, the list
            // becomes header, street, venue, and the item count is 3.
            hints.forEach {
                when (it) {
                    is StreetHint -> {
                        viewTypes.add(ITEM_STREET_HINT)
                    }

                    is BaseRentingVenue -> {
                        viewTypes.add(ITEM_VENUE_HINT)
                    }
                }
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Builds a header view for the header type and a venue view for the venue type. Every
            // other type gets a street-hint view.
            if (viewType == ITEM_HEADER) {
                val headerView = AddressHintsHeaderView(this@AddressHintsActivityOld)
                headerView.setListener {
                    // The header row opens the address screen of this screen's flow (business or
                    // customer), prefilled with the reverse-geocoded current location, which may
                    // still be null.
                    navigateTo(
                        AddressActivity.EntryDataObject(
                            currentLocation,
                            if (isBusinessAddress) businessDetails?.location else null,
                            isBusinessAddress,
                            duringSetup,
                            if (isBusinessAddress) AddressActivity.State.BUSINESS else AddressActivity.State.CUSTOMER,
                        )
                    )
                }
                return HeaderViewHolder(headerView)
            }
            if (viewType == ITEM_VENUE_HINT) {
                val venueHintView = VenueHintView(this@AddressHintsActivityOld)
                venueHintView.listener = object : VenueHintView.Listener {
                    override fun onVenueClicked(venue: BaseRentingVenue) {
                        // Tapping a venue goes to the flow for joining or leaving that venue, not
                        // to the address screen.
                        NavigationUtilsOld.JoinOrLeaveVenue.startActivityWithSearchVenue(this@AddressHintsActivityOld, venue, duringSetup)
                    }

                }
                return VenueViewHolder(venueHintView)
            }
            val streetHintView = StreetHintView(this@AddressHintsActivityOld)
            streetHintView.setListener {
                // Tapping a street hint resolves it on the server before the address screen opens.
                requestResolveStreetHint(it)
            }
            return StreetViewHolder(streetHintView)
        }

        override fun getItemCount(): Int {
            return viewTypes.size
        }

        override fun getItemViewType(position: Int): Int {
            return viewTypes[position]
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The header row, when shown, has no entry in hints
            val index = if (viewTypes.contains(ITEM_HEADER)) position - 1 else position
            if (holder is HeaderViewHolder) {
                // The header shows the current location, which may be null, and whether the
                // country has zip codes.
                holder.view.assign(currentLocation, hasNoZipCodes)
            } else if (holder is StreetViewHolder) {
                holder.view.assign(hints[index] as StreetHint)
            } else if (holder is VenueViewHolder) {
                holder.view.assign(hints[index] as BaseRentingVenue)
            }
        }

        private inner class StreetViewHolder(streetHintView: StreetHintView) : RecyclerView.ViewHolder(streetHintView) {
            val view = streetHintView
        }

        private inner class VenueViewHolder(venueHintView: VenueHintView) : RecyclerView.ViewHolder(venueHintView) {
            val view = venueHintView
        }

        private inner class HeaderViewHolder(view: AddressHintsHeaderView) : RecyclerView.ViewHolder(view) {
            val view = view
        }
    }

    companion object {
        /**
         * The two request codes differ, so onActivityResult can tell an address result apart from
         * a location-settings resolution.
         */
        private const val REQUEST_CODE_ADDRESS = 210
        private const val REQUEST_CODE_ENABLE_LOCATION = 4
    }
}
