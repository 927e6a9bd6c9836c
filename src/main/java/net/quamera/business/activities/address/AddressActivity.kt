/*
 * Lets the user edit or confirm a street address (street, second line, city, postcode), geocodes
 * it, and either returns the resulting Location to the caller or, for a business, saves it on the
 * business details. onCreateWithData copies the entry data into fields through initData, then
 * confViews sets up the views by state, readOnly and duringSetup and fills the inputs through
 * confLocation. A Save click runs onSaveClicked, then saveAddress, then requestResolveStreetHint,
 * whose coordinates feed updateLocation. updateLocation then calls either finishWithLocation or
 * requestUpdateBusinessLocation. Editing the inputs re-checks whether Save is enabled and drops
 * the venue. Onboarding analytics are sent only in the BUSINESS state during setup.
 */
package net.quamera.business.activities.address

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivityAddressBinding
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.ResolveSearchStreetHintsRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.ResolveSearchStreetHintsResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.BusinessWithAddress
import net.quamera.business.lib.data.business.Traveling
import net.quamera.business.lib.data.business.venue.BaseRentingVenue
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.cust.Coordinate
import net.quamera.business.mvvm.address.AddressHintsViewModel
import net.quamera.business.mvvm.customers.CustomerAddressHintsViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.AfterTextSingleTextWatcher
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.analytics.AnalyticsConstants.AddressConfirmationEntrySource
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.extensions.getCastedSerializable
import net.quamera.business.utils.extensions.inflateActivity
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.putIfNotNull
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class AddressActivity : BaseControllerActivity<AddressActivity.EntryDataObject>() {
    data class EntryDataObject @JvmOverloads constructor(val location: Location?,
                          val originalLocation: Location?,
                          val hideClear: Boolean,
                          val duringSetup: Boolean,
                          val state: State,
                          val venue: BaseRentingVenue? = null,
                          val readOnly: Boolean = false,
                          val extraInfo: String? = null,
                          val forceSkipNoBuildingNumberModal: Boolean = false,
                          val entrySource: AddressConfirmationEntrySource? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ADDRESS)

    /**
     * Chooses the header and button texts. It also decides the outcome of Save: BUSINESS writes
     * the address to the business details, and every other state returns the location to the
     * caller.
     */
    enum class State {
        BUSINESS, CUSTOMER, TRAVELING_APPOINTMENT, VENUE
    }

    /**
     * Both headers take the inset because confViews shows one or the other, depending on
     * duringSetup.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        binding.onboardingHeader.applyWindowInsetTop(insetTop)
        return true
    }

    private lateinit var binding: ActivityAddressBinding
    /**
     * Start at 0.0 and are seeded from the entry coordinates in initData. A successful street-hint
     * response overwrites them before updateLocation builds the Coordinate.
     */
    private var latitude = 0.0
    private var longitude = 0.0

    private var duringSetup = false
    private var location: Location? = null
    private var originalLocation: Location? = null
    /**
     * Set to null on any edit of the street, second line, city or postcode, and on a picked city
     * or postcode. So the is_shared_location analytics flag holds only while the entry venue is
     * untouched.
     */
    private var venue: BaseRentingVenue? = null

    private lateinit var state: State
    private var hideClear = false
    private var readOnly = false
    private var extraInfo: String? = null
    private var forceSkipNoBuildingNumberModal = false
    private var entrySource: AddressConfirmationEntrySource? = null

    /**
     * The last geocoding query. requestResolveStreetHint reads it back when it builds the request.
     */
    private var hint: String? = null
    private var businessDetails: BusinessDetails? = null
    private var config: Config? = null

    /**
     * When true, the postcode input is hidden, validate does not require it, and updateLocation
     * sends DEFAULT_ZIP_CODE instead.
     */
    private var hasNoZipCodes = false

    /**
     * Shared by the street, city and postcode inputs, the fields validate requires. The second
     * line gets a separate watcher that only drops the venue, because it does not affect whether
     * Save is enabled.
     */
    private val textWatcher = object : AfterTextChangedWatcher() {
        override fun afterTextChanged(s: Editable) {
            validateSaveButtonEnableState()
            venue = null
        }
    }

    /**
     * For code 97 with OK, the extras carry either a city (is_city true) or a postcode under
     * "zip", and the matching input is set. For code 96, OK closes this screen without a location,
     * and result code 1 reloads the location from the extras and refills the inputs. For code 94
     * with OK, the screen also closes without a location.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 97 && resultCode == Activity.RESULT_OK) {
            data?.takeIf { it.getBooleanExtra("is_city", false) }?.let {
                binding.city.setText(it.getStringExtra("city"))
            } ?: run {
                binding.postcode.setText(data?.getStringExtra("zip"))
            }
            venue = null
        } else if (requestCode == 96) {
            if (resultCode == Activity.RESULT_OK) {
                finishWithoutLocation()
            } else if (resultCode == 1) {
                // Only the inputs are refilled here. latitude and longitude keep their previous
                // values until the next geocoding response.
                location = data.getCastedSerializable("location")
                confLocation()
            }
        } else if (requestCode == 94 && resultCode == Activity.RESULT_OK) {
            finishWithoutLocation()
        }
    }

    /**
     * Returns a null location without applyResultOk, unlike finishWithoutLocation. Callers can
     * therefore tell a cancel from a completed flow.
     */
    override fun backPressed() {
        reportEventIfNeeded("cancel_clicked", location)
        finishWithResult(ExitDataObject(location = null))
    }

    /**
     * A successful result from either address-hints screen, or from a nested AddressActivity,
     * closes this screen with an OK result and no location, so the chain of screens unwinds.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if ((data is AddressHintsViewModel.ExitDataObject || data is CustomerAddressHintsViewModel.ExitDataObject || data is ExitDataObject)
            && data.isResultOk()) {
            finishWithoutLocation()
        }
    }

    /**
     * initData must run before confViews, because confViews reads state, businessDetails and the
     * flags that initData sets. The view_opened event reports the entry location.
     */
    override fun onCreateWithData(data: EntryDataObject) {
        binding = inflateActivity(R.layout.activity_address)
        setContentView(binding.root)
        initData(data)
        confViews()
        reportEventIfNeeded("view_opened", location)

        if (duringSetup) {
            // forceSkipNoBuildingNumberModal selects which source label goes with the onboarding
            // search event.
            analyticsResolver.reportOnBoardingAddressSearch(businessDetails, location, getScreenVersion(), if (forceSkipNoBuildingNumberModal) "google_maps_biz_name" else "google_maps_address")
        }
    }

    override fun onResume() {
        super.onResume()
        if (duringSetup) analyticsResolver.screenOpen(SegmentScreen.REGISTRATION_CONFIRM_ADDRESS)

        // Runs on every resume and replaces the entry originalLocation with the cached business
        // location, or with null if nothing is cached. Both isAddressTheSame callers then compare
        // against this value.
        val details = cacheResolver.getBusinessDetails()
        originalLocation = details?.location
    }

    private fun initData(data: EntryDataObject) {
        hideClear = data.hideClear
        duringSetup = data.duringSetup
        state = data.state
        location = data.location
        originalLocation = data.originalLocation
        venue = data.venue
        readOnly = data.readOnly
        extraInfo = data.extraInfo
        forceSkipNoBuildingNumberModal = data.forceSkipNoBuildingNumberModal
        entrySource = data.entrySource

        // Defaults to false when the config or its country config is missing.
        hasNoZipCodes = QuameraApplication.getConfig()?.countryConfig?.hasNoZipCodes() ?: false

        // Seeds the coordinates only when both are present. Otherwise both stay 0.0.
        safeLet(location?.coordinate?.latitude, location?.coordinate?.longitude) { latitude, longitude ->
            this.latitude = latitude
            this.longitude = longitude
        }

        businessDetails = QuameraApplication.getBusinessDetails(this)
        config = QuameraApplication.getConfig()
    }

    private fun confViews() {
        binding.header.setListener { backPressed() }
        binding.onboardingHeader.setListener { backPressed() }

        when {
            duringSetup -> {
                binding.header.visibility = View.GONE
                binding.onboardingHeader.visibility = View.VISIBLE
            }
            else -> {
                binding.header.visibility = View.VISIBLE
                binding.onboardingHeader.visibility = View.GONE
            }
        }

        when (state) {
            State.BUSINESS -> {
                binding.header.setText(R.string.your_address)
                binding.save.setText(R.string.continue_label)
                binding.clear.setText(R.string.reset)
                val businessLocation = businessDetails?.location
                // Reset appears only for BUSINESS, when it is not hidden and the business already
                // has a non-empty location.
                binding.clear.visibility = if (!hideClear && businessLocation != null && !businessLocation.isEmpty()) View.VISIBLE else View.GONE
            }
            State.TRAVELING_APPOINTMENT -> {
                binding.header.setText(R.string.customer_address)
                binding.save.setText(R.string.save)
                binding.clear.visibility = View.GONE
            }
            else -> {
                binding.header.setText(R.string.address)
                binding.save.setText(R.string.save)
                binding.clear.visibility = View.GONE
            }
        }

        binding.address.isEnabled = !readOnly
        binding.address2.isEnabled = !readOnly
        binding.city.isEnabled = !readOnly
        binding.postcode.isEnabled = !readOnly
        binding.addressVisibility.isEnabled = !readOnly
        binding.venueName.isEnabled = !readOnly
        binding.venueYourRoom.isEnabled = !readOnly
        // Runs after the state-specific setup, so readOnly overrides the clear visibility set
        // above.
        if (readOnly) {
            binding.save.visibility = View.GONE
            binding.clear.visibility = View.GONE
        }

        if ("us" == QuameraApplication.getApiCountry()) {
            binding.address.setHintAndLabel(getString(R.string.company_info_business_street_line_1))
            binding.address2.setHintAndLabel(getString(R.string.company_info_business_street_line_2))
        }
        binding.isVenue.setOnCheckedChangeListener { _, checked ->
            binding.venueName.visibility = if (checked) View.VISIBLE else View.GONE
            binding.venueYourRoom.visibility = if (checked) View.VISIBLE else View.GONE
        }

        if (state == State.BUSINESS) {
            businessDetails?.let {
                // For a traveling-only business, the visibility toggle is shown only during setup,
                // and checked means the address is not hidden. requestUpdateBusinessLocation reads
                // it back only when shouldHandleHideAddress is true.
                if (it.traveling?.isTravelingOnly == true) {
                    binding.onboardingHeader.setDescription(R.string.company_info_business_traveling_location_hint)

                    binding.addressVisibility.visibility = if (duringSetup) View.VISIBLE else View.GONE
                    binding.addressVisibility.setChecked(businessDetails?.traveling?.isHideAddress == false)
                }
            }

            // The elvis operator binds tighter than &&. So the venue option needs the config flag
            // plus either no traveling data or a visible address. Example: canCreateUmbrella true
            // and isHideAddress true gives false, and the option is hidden.
            val canCreateVenue = config?.canCreateUmbrella == true && businessDetails?.traveling?.let { !it.isHideAddress } ?: true
            binding.isVenue.visibility = if (canCreateVenue) View.VISIBLE else View.GONE
            binding.venueHint.visibility = if (canCreateVenue) View.VISIBLE else View.GONE
            // Pre-checked when the business already has a renting venue id, which also shows the
            // venue inputs through the listener above.
            binding.isVenue.isChecked = businessDetails?.rentingVenue?.id != null
        }

        binding.venueHint.setOnClickListener {
            navigateTo(
                HintDialogViewModel.EntryDataObject(
                    getString(R.string.company_info_business_venue_hint_title),
                    getString(R.string.company_info_business_venue_hint_description)
                )
            )
        }

        binding.save.setOnClickListener { onSaveClicked() }
        // Called before the text watchers are attached, so filling the inputs does not clear
        // venue. The initial Save state comes from the validateSaveButtonEnableState call at the
        // end.
        confLocation()

        // The city is chosen on a separate hints screen. The picked value comes back through
        // legacyBeBackWithData.
        binding.city.setOnClickListener {
            NavigationUtilsOld.AddressInputWithHints.startActivityForCity(this, binding.city.text, duringSetup)
        }
        binding.clear.setOnClickListener {
            reportEventIfNeeded("reset_clicked", location)
            when (state) {
                State.BUSINESS -> {
                    // During setup, Reset closes the screen with clear=true. Otherwise it opens
                    // the address hints screen.
                    if (duringSetup) finishWithResult(ExitDataObject(location = null, clear = true))
                    else NavigationUtilsOld.AddressHints.startActivity(this, false)
                }
                else -> {}
            }
        }

        // Hide the soft keyboard on the Done action of the postcode input
        if ("ie" == QuameraApplication.getApiCountry()) {
            binding.postcode.setFocusable(true)
            binding.postcode.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideSoftKeyboard(binding.postcode)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        } else {
            // Outside "ie", the postcode is chosen on a hints screen, like the city, instead of
            // being typed.
            binding.postcode.setOnClickListener {
                NavigationUtilsOld.AddressInputWithHints.startActivityForZip(this, binding.postcode.text, duringSetup)
            }
        }

        binding.address.addTextChangedListener(textWatcher)
        binding.city.addTextChangedListener(textWatcher)
        binding.postcode.addTextChangedListener(textWatcher)
        binding.address2.addTextChangedListener(AfterTextSingleTextWatcher {
            venue = null
        })

        // Move to the next field on the Next action
        binding.address.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.address2.setFocus()
                return@OnEditorActionListener true
            }
            false
        })
        binding.address2.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Clicks the city input rather than focusing it, so Next opens the city picker.
                binding.city.performClick()
                return@OnEditorActionListener true
            }
            false
        })

        binding.extraInfo.setTextAndVisibility(extraInfo)
        // Sets the initial Save state from the values filled by confLocation.
        validateSaveButtonEnableState()
    }

    /**
     * A null location clears the inputs. When zip codes are not used, the postcode is hidden and
     * never filled.
     */
    private fun confLocation() {
        binding.address.setText(location?.address)
        binding.city.setText(location?.city)
        binding.address2.setText(location?.address2)
        if (hasNoZipCodes) {
            binding.postcode.visibility = View.GONE
        } else {
            binding.postcode.setText(location?.zipCode)
        }
    }

    /**
     * The proceed event reports the entry location, not the edited inputs. Only BUSINESS checks
     * the street for a building number before saving. Other states save directly.
     */
    private fun onSaveClicked() {
        reportEventIfNeeded("proceed_clicked", location)
        if (state == State.BUSINESS) {
            var hasDigits = false
            // Any digit anywhere counts: "5th Avenue" passes the check, while "Main Street" opens
            // the confirmation dialog.
            binding.address.text.forEach { if (it.isDigit()) hasDigits = true }
            if (forceSkipNoBuildingNumberModal || hasDigits) {
                saveAddress()
                return
            }

            // The street has no building number, so ask the user to confirm it
            reportNoBuildingNumberEvent("view_opened")

            navigateTo(ConfirmDialogViewModel.EntryDataObject(
                    icon = CircleModalIconParams(
                            content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                            type = CircleModalIconParams.Type.Warning
                    ),
                    header = getString(R.string.address_no_building_number_title),
                    paragraph = getString(R.string.address_no_building_number_description),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                            getString(R.string.address_no_building_number_set),
                            ActionButtonParams.Type.Primary(
                                    primaryColor = ActionButtonParams.PrimaryColor.Black
                            )
                    ) {
                        // Only reports the event and does not call saveAddress, so the address is
                        // not saved from this button.
                        reportNoBuildingNumberEvent("proceed_clicked")
                    },
                    secondButton = ConfirmDialogViewModel.ButtonData(
                            getString(R.string.address_no_building_number_not_have),
                            ActionButtonParams.Type.Secondary(
                                    secondaryColor = ActionButtonParams.SecondaryColor.White
                            )
                    ) {
                        // This button accepts the address without a number and saves it anyway.
                        reportNoBuildingNumberEvent("no_building_number_clicked")

                        saveAddress()
                    },
            ))
            return
        }

        saveAddress()
    }

    /**
     * validate runs again here because validateSaveButtonEnableState can leave Save enabled
     * without checking, in the traveling appointment state.
     */
    private fun saveAddress() {
        if (!validate()) {
            UiUtils.showErrorToast(this, R.string.booking_traveling_address_required)
            return
        }

        // The query puts the city first, then the street, then the postcode.
        requestResolveStreetHint(formatAddressToHint())
    }

    /**
     * True only in the BUSINESS state for a traveling-only business. False when there is no
     * traveling data.
     */
    private fun shouldHandleHideAddress() = businessDetails?.traveling?.let { it.isTravelingOnly && state == State.BUSINESS } ?: false

    private fun validateSaveButtonEnableState() {
        // In the traveling appointment state, with traveling data present and isTravelingOnly not
        // false, the method returns early and Save keeps whatever enabled state it had.
        if (state == State.TRAVELING_APPOINTMENT && businessDetails?.traveling != null && businessDetails?.traveling?.isTravelingOnly != false) return
        binding.save.isEnabled = validate()
    }

    private fun validate(): Boolean {
        val address: CharSequence? = binding.address.text
        val city: CharSequence? = binding.city.text
        val postcode: CharSequence? = binding.postcode.text

        // TextUtils.isEmpty treats null and "" as empty, so whitespace alone counts as filled. The
        // postcode is skipped when hasNoZipCodes is true.
        return !TextUtils.isEmpty(address)
                && !TextUtils.isEmpty(city)
                && (hasNoZipCodes || !TextUtils.isEmpty(postcode))
    }

    /**
     * Example: city "Dublin", street "Main St 5" and postcode "D01" give "Dublin, Main St 5, D01".
     * The separators mean the result is never empty.
     */
    private fun formatAddressToHint(): String {
        return StringBuilder().apply {
            append(binding.city.text).append(", ")
            append(binding.address.text).append(", ")
            append(binding.postcode.text)
        }.toString()
    }

    private fun finishWithoutLocation() {
        finishWithResult(ExitDataObject(location = null).applyResultOk())
    }

    private fun finishWithLocation(location: Location) {
        finishWithResult(ExitDataObject(location = location).applyResultOk())
    }

    /**
     * The UI work runs on the UI thread, so the views can be touched. A null response only hides
     * the progress dialog. A response without both coordinates changes nothing, and the user stays
     * on the screen.
     */
    private fun requestResolveStreetHint(hint: String) {
        this.hint = hint
        showProgressDialog()
        QuameraApplication.getRetrofit().create(ResolveSearchStreetHintsRequest::class.java).run {
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    get(this@AddressActivity.hint?.takeIf { it.isNotEmpty() }, null)) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.apply {
                        if (hasException()) {
                            showErrorToastAndReportEventIfNeeded(response)
                        } else {
                            // The cast assumes the handler returns this response type for this
                            // request.
                            response as ResolveSearchStreetHintsResponse
                            safeLet(response.latitude, response.longitude) { latitude, longitude ->
                                this@AddressActivity.latitude = latitude
                                this@AddressActivity.longitude = longitude
                                updateLocation()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the Location only from the current inputs plus the geocoded coordinates. Other fields
     * of the entry location, such as recipient, are not carried over.
     */
    private fun updateLocation() {
        val address = binding.address.text
        val address2 = binding.address2.text
        val city = binding.city.text
        val coordinate = Coordinate(latitude, longitude)
        val zipCodeCheckedForEmpty = if (hasNoZipCodes) DEFAULT_ZIP_CODE else binding.postcode.text

        val location = Location(address = address, address2 = address2, city = city, coordinate = coordinate, zipCode = zipCodeCheckedForEmpty)

        if (state == State.BUSINESS) requestUpdateBusinessLocation(location)
        else finishWithLocation(location)
    }

    /**
     * The builder starts from the current business details, so the fields not set here are kept.
     * With the venue option checked, the business location gets the room text as recipient, and a
     * new venue is attached. That venue has the entered name, the location without the recipient,
     * and rentingVenueId cleared.
     */
    private fun requestUpdateBusinessLocation(location: Location) {
        val builder = BusinessDetailsParams.Builder(businessDetails)
        if (binding.isVenue.isChecked) {
            builder.location(location.copy(recipient = binding.venueYourRoom.text))
            builder.rentingVenueId(null)
            builder.rentingVenue(BusinessWithAddress().apply {
                name = binding.venueName.text
                setLocation(location)
            })
        } else {
            builder.location(location)
        }
        if (shouldHandleHideAddress()) {
            val travelingBuilder = Traveling.Builder(businessDetails?.traveling)
            // The checkbox means "show address", so it is inverted into hideAddress.
            travelingBuilder.hideAddress(!binding.addressVisibility.isChecked())
            builder.traveling(travelingBuilder.build())
        }

        showProgressDialog()
        QuameraApplication.getRetrofit(RequestType.Quamera(true)).create(BusinessDetailsRequest::class.java).run {
            // On error, parseException first tries to show a postcode error on the input, and the
            // toast is shown only when that fails. On success, this screen opens the business
            // location map but does not finish itself.
            QuameraApplication.getConnectionHandlerAsync().addRequest(put(QuameraApplication.getBusinessId(), builder.build())) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    response?.apply {
                        if (hasException()) {
                            if (!parseException(response, location)) showErrorToastAndReportEventIfNeeded(response, location)
                        } else {
                            response as BusinessDetailsResponse

                            val details = BasicResponsesUtils.handleObtainedBusiness(response)
                            if (duringSetup) {
                                analyticsResolver.reportOnBoardingLocationChosen()
                                // The final flag is true only when there was a non-empty original
                                // location and the saved address differs from it.
                                analyticsResolver.reportOnBoardingAddress(details, getScreenVersion(), originalLocation?.isEmpty() == false && !isAddressTheSame(originalLocation, location))
                            }
                            NavigationUtilsOld.BusinessLocationMap.startActivity(this@AddressActivity, duringSetup, if (duringSetup) getScreenVersion() else null)
                            analyticsResolver.reportBusinessInfoUpdated(details)
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares only the four text fields, so coordinates and recipient are ignored. A null
     * original matches only a location whose four fields are all null.
     */
    private fun isAddressTheSame(original: Location?, new: Location) =
        original?.address == new.address &&
                original?.address2 == new.address2 &&
                original?.city == new.city &&
                original?.zipCode == new.zipCode

    /**
     * Depends on whether a location was passed in. Only the legacy result-code-1 branch replaces
     * it later.
     */
    private fun getScreenVersion(): String = if (location == null) "type_your_address" else "confirm_your_address"

    /**
     * Inspects only the first error. It returns true, meaning the error was handled inline and no
     * toast is needed, only for the "location.zipcode" field.
     */
    private fun parseException(response: BaseResponse, location: Location?): Boolean {
        if (response.exception is RequestConnectionException) {
            val errors = (response.exception as RequestConnectionException).errors
            val firstError = errors?.firstOrNull()
            if (firstError != null && "location.zipcode" == firstError.field) {
                binding.postcode.showError(firstError.getDescription())

                OnBoardingUtils.reportErrorEventIfNeeded(analyticsResolver, response, "location_form", location)
                return true
            }
        }
        return false
    }

    /**
     * During setup, the onboarding helper both shows the error and reports it. Otherwise only a
     * toast is shown.
     */
    private fun showErrorToastAndReportEventIfNeeded(response: BaseResponse, location: Location? = null) {
        if (duringSetup) OnBoardingUtils.showErrorToastAndReportEvent(this, response, "location_form", location)
        else UiUtils.showToastFromException(this, response)
    }

    private fun reportNoBuildingNumberEvent(eventAction: String) {
        analyticsResolver.reportBusinessOnBoardingAction(eventAction, "building_number")
    }

    /**
     * Each *_adjusted property is added only when that field differs from originalLocation.
     * Example: original city "A" and new city "B" add city_adjusted "B", while an unchanged city
     * is omitted. is_address_adjusted also requires a non-empty original.
     */
    private fun reportEventIfNeeded(eventAction: String, newLocation: Location?) {
        if (state == State.BUSINESS && duringSetup) {
            val locationAdjusted = originalLocation?.isEmpty() == false && newLocation != null && !isAddressTheSame(originalLocation, newLocation)
            val streetAdjusted = newLocation?.takeIf { it.address != originalLocation?.address }?.address
            val apartmentAdjusted = newLocation?.takeIf { it.address2 != originalLocation?.address2 }?.address2
            val cityAdjusted = newLocation?.takeIf { it.city != originalLocation?.city }?.city
            val zipCodeAdjusted = newLocation?.takeIf { it.zipCode != originalLocation?.zipCode }?.zipCode
            analyticsResolver.reportBusinessOnBoardingAction(
                eventAction = eventAction,
                screenName = "address_confirmation",
                additionalProperties = buildMap {
                    put("is_address_adjusted", locationAdjusted)
                    put("entry_source", entrySource)
                    put("is_shared_location", venue != null)
                    putIfNotNull("street_adjusted", streetAdjusted)
                    putIfNotNull("apartment_adjusted", apartmentAdjusted)
                    putIfNotNull("city_adjusted", cityAdjusted)
                    putIfNotNull("zip_code_adjusted", zipCodeAdjusted)
                }
            )
        }
    }

    /**
     * location is null on cancel, reset or an unwinding chain of screens. clear is true only after
     * Reset during setup.
     */
    class ExitDataObject(val location: Location?, val clear: Boolean = false) : BaseExitDataObject()

    companion object {
        /**
         * Sent as the zip code when the country config reports no zip codes.
         */
        private const val DEFAULT_ZIP_CODE = "0"
    }
}
