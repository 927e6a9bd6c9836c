/*
 * Shows one renting venue and lets the business join it with a suite number, leave it after a
 * confirmation, or pick a different address. The venue comes from the launching intent. onCreate
 * reads the intent extras into the venue fields and then wires the views. onResume reloads the
 * cached business details and shows the join, leave or edit controls depending on whether the
 * business already has a renting venue. Each network call goes through the shared async connection
 * handler and handles its reply inside runOnUiThread, hiding the progress dialog first. A
 * successful update either moves onboarding forward when duringSetup is set or finishes with
 * RESULT_OK.
 */
package net.quamera.business.activities.venue

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.address.AddressActivity
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.databinding.ActivityJoinOrLeaveVenueBinding
import net.quamera.business.lib.connection.request.business.CategoriesRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.CategoriesResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.venue.BaseRentingVenue
import net.quamera.business.lib.data.business.venue.RentingVenue
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.traveling.TravelingFeeViewModel
import net.quamera.business.mvvm.venue.VenueEditViewModel
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.BusinessCategoryUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

/**
 * duringSetup splits the screen into an onboarding mode and a company-info mode. Header choice,
 * button labels, error reporting and analytics all branch on it.
 */
class JoinOrLeaveVenueActivityOld : BaseActivity() {
    private lateinit var binding: ActivityJoinOrLeaveVenueBinding
    private var businessDetails: BusinessDetails? = null
    /**
     * Set to true only after the venue is fetched again following an edit. It makes a back press
     * finish with RESULT_OK instead of a plain back.
     */
    private var venueChanged = false
    private var duringSetup = false
    /**
     * Holds the full venue from the "venue" extra. Only this field enables the edit button's
     * navigation, so it stays null when only a search result was passed.
     */
    private var venue: RentingVenue? = null
    /**
     * Assigned in initData from either extra. If neither extra is present, the first read in
     * updateVenue (reached from confViews) throws UninitializedPropertyAccessException.
     */
    private lateinit var baseRentingVenue: BaseRentingVenue
    private var categories: List<Category>? = null
    private var venueLocation: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate<ActivityJoinOrLeaveVenueBinding>(
            layoutInflater,
            R.layout.activity_join_or_leave_venue,
            null,
            false
        )
        setContentView(binding.root)
        // initData must run before confViews, because confViews ends with updateVenue, which reads
        // baseRentingVenue and venueLocation.
        initData()
        confViews()
        // Reports only during setup, and reads the suite field, so it needs binding to be set up
        // first.
        reportEventIfNeeded("view_opened")
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so coming back from the address or edit screens shows the
        // current venue membership.
        businessDetails = QuameraApplication.getBusinessDetails(this)
        updateViewState()
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        // Both headers get the inset because which one is visible depends on duringSetup.
        binding.header.applyWindowInsetTop(insetTop)
        binding.onboardingHeader.applyWindowInsetTop(insetTop)
        return true
    }

    override fun onBackPressedAction() {
        reportEventIfNeeded("cancel_clicked")
        // After an edited venue was fetched again, backing out still reports RESULT_OK so the
        // caller knows to refresh.
        if (venueChanged) {
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
        } else {
            super.onBackPressedAction()
        }
    }

    private fun initData() {
        var searchVenue: BaseRentingVenue? = null
        intent?.run {
            // A missing extra yields null through the nullable casts, leaving that source unused.
            venue = getSerializableExtra("venue") as RentingVenue?
            searchVenue = getSerializableExtra("search_venue") as BaseRentingVenue?
            duringSetup = getBooleanExtra("during_setup", false)
        }
        venue?.let {
            baseRentingVenue = it
            venueLocation = it.location
        }
        // Applied after the venue extra, so when both are present the search venue wins for the
        // displayed name, cover and location. The venue field still keeps the full venue for
        // editing.
        searchVenue?.let {
            baseRentingVenue = it
            venueLocation = it.location
        }
    }

    private fun confViews() {
        binding.header.visibility = if (duringSetup) View.GONE else View.VISIBLE
        binding.headerDescription.visibility = if (duringSetup) View.GONE else View.VISIBLE
        binding.onboardingHeader.visibility = if (duringSetup) View.VISIBLE else View.GONE
        binding.header.setListener {
            onBackPressedAction()
        }
        binding.onboardingHeader.setListener {
            onBackPressedAction()
        }
        binding.coverLayout.clipToOutline = true
        // During setup the screen asks a yes/no question, so the labels become yes/no and leave
        // uses the secondary button style.
        if (duringSetup) {
            binding.save.setText(R.string.yes)
            binding.leaveVenue.setText(R.string.no)
            binding.addVenue.setText(R.string.no)
            ContextUtils.setTextAppearance(
                binding.leaveVenue as TextView,
                this,
                R.style.SecondActionButton
            )
        }
        // Done hides the keyboard and consumes the action. Any other IME action returns false and
        // keeps its default handling.
        binding.address3.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    ViewUtils.hideSoftKeyboard(binding.address3)
                    true
                }
                else -> false
            }
        }
        binding.editVenue.setOnClickListener {
            venue?.let {
                navigateTo(VenueEditViewModel.EntryDataObject(it))
            }
        }
        // Starts from the current details and overwrites only address3 with the suite field. The
        // venue id is sent only when the business has no venue yet, so saving while already a
        // member updates just the suite number.
        binding.save.setOnClickListener {
            reportEventIfNeeded("proceed_yes_clicked")
            val builder = BusinessDetailsParams.Builder(businessDetails)
            builder.location = builder.location.copy(address3 = binding.address3.text)
            if (businessDetails?.rentingVenue == null) {
                builder.rentingVenueId(baseRentingVenue.id)
            }
            requestUpdateBusinessDetails(builder.build())
        }
        // Opens the address picker seeded with the venue location. Its result comes back in
        // onActivityResult under the ADDRESS request code.
        binding.addVenue.setOnClickListener {
            reportEventIfNeeded("proceed_no_clicked")
            navigateTo(
                AddressActivity.EntryDataObject(
                    venueLocation, null, true,
                    duringSetup, AddressActivity.State.BUSINESS
                )
            )
        }
        binding.leaveVenue.setOnClickListener {
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    CircleModalIconParams(
                        CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                        CircleModalIconParams.Type.Info
                    ),
                    getString(R.string.are_you_sure),
                    firstButton = ConfirmDialogViewModel.ButtonData(getString(R.string.ok_continue)) {
                        // Confirming clears the venue id and blanks address3, so the old suite
                        // number does not remain on the business location. The cancel button's
                        // action is empty.
                        val builder = BusinessDetailsParams.Builder(businessDetails)
                        builder.rentingVenueId(null)
                        builder.location = builder.location.copy(address3 = "")
                        requestUpdateBusinessDetails(builder.build())
                    },
                    secondButton = ConfirmDialogViewModel.ButtonData(getString(R.string.cancel), ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White)) {},
                    paragraph = getString(R.string.company_info_business_venue_leave_description)
                )
            )
        }
        // Fills name, address and cover from the venue fields set by initData.
        updateVenue()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int, data: Intent? // To access any passed data from the finished activity.
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // When an address result is OK, this screen finishes with RESULT_OK too. A result with
        // clear set goes through onBackPressedAction, which returns RESULT_OK only when
        // venueChanged is true. Any other exit, including a null data intent, does nothing.
        if (requestCode == NavigationUtils.ActivityStartParams.ADDRESS.requestCode) {
            val exitDataObject: AddressActivity.ExitDataObject? = data?.getSerializableExtra("exit_data_object") as AddressActivity.ExitDataObject?
            if (exitDataObject != null && exitDataObject.isResultOk()) {
                NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
            } else if (exitDataObject != null && exitDataObject.clear) {
                onBackPressedAction()
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.VENUE_EDIT.requestCode) {
            // After a successful edit, the business is fetched again so the edited venue is shown.
            if (resultCode == Activity.RESULT_OK) {
                requestBusinessDetails()
            }
        }
    }

    private fun updateVenue() {
        binding.name.text = baseRentingVenue.name
        binding.address.text = BusinessUtils.getAddressFormatted(venueLocation, withAddress2 = true, multiline = true)
        // With a cover photo, the thumbnail is shown at full opacity. Without one, the categories
        // are fetched to show a category placeholder instead, dimmed to 0.4 in
        // requestBusinessCategories.
        if (!baseRentingVenue.coverPhoto.isNullOrEmpty()) {
            GlideModule.load(
                this,
                ThumbnailsUtils.getThumbnailCoverUrl(this, baseRentingVenue.coverPhoto),
                binding.cover
            )
            binding.cover.alpha = 1.0f
        } else {
            requestBusinessCategories()
        }
    }

    private fun updateViewState() {
        val businessDetails = businessDetails
        businessDetails?.run {
            // The suite number is prefilled only for a business that already belongs to a venue.
            if (rentingVenue != null) {
                location?.let { binding.address3.setText(it.address3) }
            }
            // Edit is offered only outside setup, when the business has a venue and the freshly
            // read cached status is PAID.
            binding.editVenue.visibility =
                if (duringSetup || rentingVenue == null || BusinessStatus.PAID != QuameraApplication.getBusinessDetails(this@JoinOrLeaveVenueActivityOld)?.status) View.GONE else View.VISIBLE
            binding.addVenue.visibility = if (rentingVenue == null) View.VISIBLE else View.GONE
            binding.leaveVenue.visibility = if (rentingVenue != null) View.VISIBLE else View.GONE
            // Outside setup the title and save label switch between the edit wording and the join
            // wording. During setup, confViews already set yes/no.
            if (!duringSetup) {
                if (rentingVenue != null) {
                    binding.header.setText(R.string.company_info_business_venue_address)
                    binding.save.setText(R.string.save)
                } else {
                    binding.header.setText(R.string.company_info_business_venue_work_here)
                    binding.save.setText(R.string.company_info_business_venue_join)
                }
            }
        }
    }

    private fun requestBusinessCategories() {
        showProgressDialog()
        val categoriesRequest = QuameraApplication.getRetrofit().create(
            CategoriesRequest::class.java
        )
        val businessId = QuameraApplication.getBusinessId()
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            categoriesRequest.getForBusiness(businessId, 1, 1000)
        ) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()
                // A null response only hides the progress dialog. A response with an exception
                // shows the error and stops.
                response?.run {
                    if (hasException()) {
                        showErrorToastAndReportEventIfNeeded(response)
                        return@runOnUiThread
                    }
                    val categoriesResponse = response as CategoriesResponse
                    categories = categoriesResponse.categories
                    // Uses the venue's primary category first, then the business's. If both are
                    // null, the cover is left unchanged.
                    val categoryId = baseRentingVenue.primaryCategoryId
                        ?: QuameraApplication.getBusinessDetails(this@JoinOrLeaveVenueActivityOld)?.primaryCategoryId
                    categoryId?.let {
                        GlideModule.load(
                            this@JoinOrLeaveVenueActivityOld, BusinessCategoryUtils.getCoverOrPlaceholderForCategory(
                                it, categories
                            ), binding.cover
                        )
                        binding.cover.alpha = 0.4f
                    }
                }
            }
        }
    }

    private fun requestBusinessDetails() {
        showProgressDialog()
        val businessRequest = QuameraApplication.getRetrofit().create(
            BusinessDetailsRequest::class.java
        )
        val businessId = QuameraApplication.getBusinessId()
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            businessRequest.get(businessId)
        ) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()
                response?.run {
                    if (hasException()) {
                        showErrorToastAndReportEventIfNeeded(response)
                        return@runOnUiThread
                    }
                    val businessDetailsResponse = response as BusinessDetailsResponse
                    // The fetched copy replaces businessDetails and all three venue fields, so
                    // updateVenue redraws from the edited data.
                    businessDetails = BasicResponsesUtils.handleObtainedBusiness(businessDetailsResponse)
                    baseRentingVenue = businessDetails?.rentingVenue!!
                    venue = businessDetails?.rentingVenue
                    venueLocation = businessDetails?.rentingVenue?.location
                    updateVenue()
                    // Set after a successful refresh, so a failed or null response leaves the
                    // back-press result unchanged.
                    venueChanged = true
                }
            }
        }
    }

    /**
     * Sends the built params with a PUT for the current business id. Both the save button and the
     * leave confirmation end here.
     */
    fun requestUpdateBusinessDetails(businessDetailsParams: BusinessDetailsParams) {
        showProgressDialog()
        val businessRequest = QuameraApplication.getRetrofit(RequestType.Quamera(true)).create(
            BusinessDetailsRequest::class.java
        )
        val businessId = QuameraApplication.getBusinessId()
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            businessRequest.put(businessId, businessDetailsParams)
        ) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()
                response?.run {
                    if (hasException()) {
                        showErrorToastAndReportEventIfNeeded(response)
                        return@runOnUiThread
                    }
                    val businessDetailsResponse = response as BusinessDetailsResponse
                    businessDetails = BasicResponsesUtils.handleObtainedBusiness(businessDetailsResponse)
                    // During setup, a business that now has a venue goes to the traveling fee
                    // screen if traveling is set, otherwise to the next onboarding step. A
                    // business that just left a venue finishes with RESULT_OK. Outside setup, a
                    // success toast is shown and the screen finishes with RESULT_OK.
                    if (duringSetup) {
                        if (businessDetails?.rentingVenue != null) {
                            if (businessDetails?.traveling != null) {
                                navigateTo(
                                    TravelingFeeViewModel.EntryDataObject(
                                        type = BusinessSetupPathType.REGISTRATION
                                    )
                                )
                            } else {
                                OnBoardingUtils.goToNextOnBoardingStepAfterAddress(this@JoinOrLeaveVenueActivityOld)
                            }
                        } else {
                            NavigationUtilsOld.finishWithResult(this@JoinOrLeaveVenueActivityOld, Activity.RESULT_OK, null)
                        }
                    } else {
                        UiUtils.showSuccessToast(this@JoinOrLeaveVenueActivityOld, R.string.saved)
                        NavigationUtilsOld.finishWithResult(this@JoinOrLeaveVenueActivityOld, Activity.RESULT_OK, null)
                    }
                }
            }
        }
    }

    /**
     * Onboarding errors go through the onboarding helper with the "join_venue" tag. Other errors
     * show a toast built from the exception.
     */
    private fun showErrorToastAndReportEventIfNeeded(response: BaseResponse) {
        if (duringSetup) {
            OnBoardingUtils.showErrorToastAndReportEvent(this, response, "join_venue")
        } else {
            UiUtils.showToastFromException(this, response)
        }
    }

    /**
     * Only reports during setup. The extra map is built with letNotEmpty from the current suite
     * field text, under the key suite_number.
     */
    private fun reportEventIfNeeded(eventAction: String) {
        if (duringSetup) {
            val suiteNumber: String? = binding.address3.text?.toString()
            analyticsResolver.reportBusinessOnBoardingAction(
                eventAction, "shared_location",
                suiteNumber?.letNotEmpty { mapOf("suite_number" to it) }
            )
        }
    }
}
