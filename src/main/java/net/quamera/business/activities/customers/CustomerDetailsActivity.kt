/*
 * Shows one business customer's profile: a collapsing header with name, avatar, badges, tags and
 * contact shortcuts, above a tab bar whose pages cover appointments, photos, details, payments or
 * fiscal receipts, vouchers, loyalty cards and documents. The customer id from EntryDataObject
 * drives a details request, and its first response builds the pager and tabs, binds the header
 * through assignCustomer and starts the bookings load. The payments or receipts, voucher, loyalty
 * card and document tabs load their first page only when first selected, each guarded by its own
 * loaded flag, and later pages are asked for by the tab views' listeners. Results from screens
 * opened here come back through beBackWithData or legacyBeBackWithData, which reload the customer,
 * bookings, forms or vouchers. Contact shortcuts fetch a phone or email from the server when it
 * holds the literal "LOCKED", then hand it to TelephoneUtils.
 */
package net.quamera.business.activities.customers

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.io.IOException
import kotlin.math.abs
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.data.ImageCropMode
import net.quamera.business.databinding.ActivityCustomerDetailsBinding
import net.quamera.business.lib.connection.request.business.InviteAgainRequest
import net.quamera.business.lib.connection.request.business.customers.CustomerAttachmentRequest
import net.quamera.business.lib.connection.request.business.customers.CustomerMorePhotosRequest
import net.quamera.business.lib.connection.request.business.customers.CustomerRequest
import net.quamera.business.lib.connection.request.business.customers.UnlockCustomerFieldRequest
import net.quamera.business.lib.connection.request.business.customforms.CustomFormRequest
import net.quamera.business.lib.connection.request.business.customforms.CustomFormSignatureRequest
import net.quamera.business.lib.connection.request.business.customforms.GetCustomFormsRequest
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRequest
import net.quamera.business.lib.connection.request.business.giftcards.VouchersRequest
import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardProgramsRequest
import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardsRequest
import net.quamera.business.lib.connection.request.business.pos.PosPaymentRowsRequest
import net.quamera.business.lib.connection.response.business.customers.UnlockCustomerFieldResponse
import net.quamera.business.lib.data.business.AttachedFile
import net.quamera.business.lib.data.business.InviteAgainParams
import net.quamera.business.lib.data.business.InviteStatus
import net.quamera.business.lib.data.business.PublishPhotoImageType
import net.quamera.business.lib.data.business.SimpleImage
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.business.customers.CustomerBookingState
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerMorePhoto
import net.quamera.business.lib.data.business.customers.CustomerMultiMode
import net.quamera.business.lib.data.business.customers.UnlockCustomerFieldType
import net.quamera.business.lib.data.business.customforms.CustomForm
import net.quamera.business.lib.data.business.customforms.CustomFormActionToTake
import net.quamera.business.lib.data.business.customforms.SignedCustomFormParams
import net.quamera.business.lib.data.business.giftcards.VoucherFilter
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCard
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.utils.getFirstParent
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.business.mvvm.appointment.AppointmentEditViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyCardDetailsViewModel
import net.quamera.business.mvvm.pos.BaseTransactionReceiptViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.CustomAppBarLayoutBehavior
import net.quamera.business.utils.DownloadUtils
import net.quamera.business.utils.FiscalReceiptListPaginationHelper
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.OnTabSelectedListener
import net.quamera.business.utils.TelephoneUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.getCastedSerializable
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.pos.PosTransactionUtils
import net.quamera.business.views.AvatarView
import net.quamera.business.views.BaseCustomerBadgesView
import net.quamera.business.views.BasePopupView
import net.quamera.business.views.CloudViewsListView
import net.quamera.business.views.CustomerContactShortcutsView
import net.quamera.business.views.TabItemView
import net.quamera.business.views.compose.frenchcertification.FiscalReceiptListParams
import net.quamera.business.views.compose.loyaltyprogram.CustomerLoyaltyCardsListParams
import net.quamera.business.views.customertabs.CustomerAppointmentsView
import net.quamera.business.views.customertabs.CustomerDetailsView
import net.quamera.business.views.customertabs.CustomerDocumentsView
import net.quamera.business.views.customertabs.CustomerFamilyAndFriendsView
import net.quamera.business.views.customertabs.CustomerLoyaltyCardsView
import net.quamera.business.views.customertabs.CustomerPaymentsView
import net.quamera.business.views.customertabs.CustomerPhotosView
import net.quamera.business.views.customertabs.CustomerPhysioView
import net.quamera.business.views.customertabs.CustomerVouchersView
import net.quamera.business.views.customertabs.FiscalReceiptListView
import net.quamera.business.views.header.HeaderWithRightButtonView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.buffer
import okio.source

/**
 * The customer is kept in a mutable field that listeners, request callbacks and the header all
 * read. Many actions silently do nothing while it is still null, which is the case until the first
 * details response arrives, so code added here should keep the same null checks.
 */
class CustomerDetailsActivity : BaseControllerActivity<CustomerDetailsActivity.EntryDataObject>() {

    private lateinit var binding: ActivityCustomerDetailsBinding

    /**
     * Set from the entry data in initData and sent with every event that reportEvent reports.
     */
    private lateinit var entrySource: AnalyticsConstants.CustomerDetailsEntrySource

    /**
     * Replaced whole by each details response, by customers returned from the edit screens, and by
     * the copy made after an unlock. It is also changed in place by the invite and
     * document-removal callbacks.
     */
    var customer: CustomerDetailed? = null
    /**
     * Comes from EntryDataObject and keeps the -1 default only before initData runs. Payments,
     * receipts, vouchers, forms, loyalty cards, unlocks and invites all use this id, while photo
     * and attachment calls use customerMergedData.id from the loaded customer.
     */
    private var customerId: Int = -1
    /**
     * -1 means no new booking is pending. onNewAppointmentRequested stores the customer's
     * bookingsCount here, and assignCustomer compares it with the refreshed total and then resets
     * it to -1.
     */
    private var customerBookingsCounterBeforeCreatingNewBooking: Int = -1
    /**
     * Total taken from allBookingsCount of the details response. It is passed to the summary view
     * and used in the pending-booking check in assignCustomer.
     */
    private var bookingsCount: Int? = null
    /**
     * URL from the details response that the physio history entry opens in a web view. When it is
     * null, tapping that entry does nothing.
     */
    private var customerHistoryOfTherapy: String? = null

    // bookings counts per state
    var upcomingBookingsCount: Int = 0
    /**
     * These counts are filled by requestCustomerBookings for whichever state is shown. The count
     * for the other state is fetched separately through requestJustCustomerBookingsCount.
     */
    var pastBookingsCount: Int = 0
    // booking state filter for called request
    private var customerBookingsState: CustomerBookingState = CustomerBookingState.ACTIVE

    // pager views
    lateinit var customerAppointmentsView: CustomerAppointmentsView
    /**
     * Each page view is created once in confViews and reused for the whole life of the activity.
     * They must exist before setupPagerAndTabs sets the adapter, because instantiateItem returns
     * these instances directly.
     */
    lateinit var customerPhotosView: CustomerPhotosView
    lateinit var customerGiftCardsView: CustomerVouchersView

    private lateinit var customerDetailsView: CustomerDetailsView
    private lateinit var customerPaymentsView: CustomerPaymentsView
    private lateinit var fiscalReceiptListView: FiscalReceiptListView
    lateinit var customerMembershipsView: CustomerVouchersView
    lateinit var customerPackagesView: CustomerVouchersView
    lateinit var customerDocumentsView: CustomerDocumentsView
    private lateinit var customerPhysioView: CustomerPhysioView
    private lateinit var customerFamilyAndFriendsView: CustomerFamilyAndFriendsView
    private lateinit var customerLoyaltyCardsView: CustomerLoyaltyCardsView

    /**
     * Maps pager positions to the prebuilt page views through viewTypes. Positions here must line
     * up one-to-one with the tabs added in setupPagerAndTabs, because onTabSelectedListener
     * indexes viewTypes with the tab position.
     */
    private val pagerAdapter = object : PagerAdapter() {

        // Filled only by setupAdapter, and never cleared. A second call would append a duplicate
        // set of pages, so setupAdapter must run once, and it does so only from the first details
        // response.
        val viewTypes: MutableList<PagerAdapterViewType> = mutableListOf()

        // Builds the page order from access level, business details, config and feature flags. The
        // family-and-friends check reads the loaded customer, which is why this runs inside the
        // details callback. Exactly one of fiscal receipts or payments is added, depending on the
        // "french_certification_enabled" flag.
        fun setupAdapter() {
            if (AccessLevelUtils.Feature.ALL_CALENDARS.isAccessible()) {
                viewTypes.add(PagerAdapterViewType.APPOINTMENTS)
            }
            if (cacheResolver.getBusinessDetails()?.physiotherapyEnabled == true) {
                viewTypes.add(PagerAdapterViewType.PHYSIO)
            }
            viewTypes.add(PagerAdapterViewType.PHOTOS)
            if (shouldShowFamilyAndFriendsTab()) {
                viewTypes.add(PagerAdapterViewType.FAMILY_AND_FRIENDS)
            }
            viewTypes.add(PagerAdapterViewType.DETAILS)
            if (cacheResolver.getFlag("french_certification_enabled")) {
                viewTypes.add(PagerAdapterViewType.FISCAL_RECEIPTS)
            } else {
                viewTypes.add(PagerAdapterViewType.PAYMENTS)
            }
            viewTypes.add(PagerAdapterViewType.MEMBERSHIPS)
            viewTypes.add(PagerAdapterViewType.PACKAGES)
            viewTypes.add(PagerAdapterViewType.GIFT_CARDS)
            if (FeatureFlags.FEATURE_LOYALTY_PROGRAM.isEnabled()) {
                viewTypes.add(PagerAdapterViewType.LOYALTY_CARDS)
            }
            viewTypes.add(PagerAdapterViewType.DOCUMENTS)
        }

        // The page object returned by instantiateItem is the view itself, so identity comparison
        // is enough here.
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return viewTypes.size
        }

        // Returns the shared view for the page type at this position instead of inflating a new
        // one.
        override fun instantiateItem(container: ViewGroup, position: Int): ViewGroup {
            return with(when (viewTypes[position]) {
                PagerAdapterViewType.APPOINTMENTS -> customerAppointmentsView
                PagerAdapterViewType.PHOTOS -> customerPhotosView
                PagerAdapterViewType.DETAILS -> customerDetailsView
                PagerAdapterViewType.PAYMENTS -> customerPaymentsView
                PagerAdapterViewType.FISCAL_RECEIPTS -> fiscalReceiptListView
                PagerAdapterViewType.PHYSIO -> customerPhysioView
                PagerAdapterViewType.MEMBERSHIPS -> customerMembershipsView
                PagerAdapterViewType.PACKAGES -> customerPackagesView
                PagerAdapterViewType.GIFT_CARDS -> customerGiftCardsView
                PagerAdapterViewType.DOCUMENTS -> customerDocumentsView
                PagerAdapterViewType.FAMILY_AND_FRIENDS -> customerFamilyAndFriendsView
                PagerAdapterViewType.LOYALTY_CARDS -> customerLoyaltyCardsView
            }) {
                // A View can have only one parent, and adding a view that already has one throws
                // IllegalStateException. Removing it first lets the same instance be attached
                // again when ViewPager re-instantiates a page it destroyed earlier.
                container.removeView(this)
                container.addView(this)
                return@instantiateItem this
            }
        }

        // Only detaches the view; the instance survives and is reused by the next instantiateItem
        // call.
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * Each tab type carries the analytics action reported when its tab is selected. PAYMENTS and
     * FISCAL_RECEIPTS share "payments_clicked" because they fill the same tab slot.
     */
    private enum class PagerAdapterViewType(val eventAction: String) {
        APPOINTMENTS("appointments_clicked"),
        PHYSIO("therapy_clicked"),
        PHOTOS("photos_clicked"),
        FAMILY_AND_FRIENDS("family_friends_clicked"),
        DETAILS("about_client_clicked"),
        PAYMENTS("payments_clicked"),
        FISCAL_RECEIPTS("payments_clicked"),
        MEMBERSHIPS("membership_clicked"),
        PACKAGES("packages_clicked"),
        GIFT_CARDS("gift_cards_clicked"),
        LOYALTY_CARDS("loyalty_cards_clicked"),
        DOCUMENTS("documents_clicked")
    }

    /**
     * When false, a details reload does not refetch bookings. The result for request code 135
     * clears it, and both appointment exit results set it back to true.
     */
    var shouldRefreshBookings = true

    // Form
    private var selectedCustomForm: CustomForm? = null

    // skips tab selection event reporting while going back to the first tab
    private var skipEventSendingForTabSelection = false

    // pagination and loading flags
    // customer payments
    private var firstPaymentsPageLoaded = false
    /**
     * Keeps the accumulated receipt pages and decides when requestFiscalReceipts should ask for
     * the next page.
     */
    private val fiscalReceiptListPaginationHelper = FiscalReceiptListPaginationHelper()

    // vouchers (memberships, packages, gift cards)
    var firstMembershipsPageLoaded = false
    var firstPackagesPageLoaded = false
    var firstGiftCardsPageLoaded = false

    // customForms
    private var firstCustomFormsPageLoaded = false

    // loyalty cards
    private val loyaltyCards = mutableListOf<LoyaltyCard>()
    /**
     * Running list of loyalty cards across pages. Page 1 clears it, and each fetched page is
     * appended to it.
     */
    private var loyaltyCardsCount = 0
    /**
     * Server total used in onLoyaltyCardsScrolledToEnd to decide whether another page exists.
     */
    private var loyaltyCardsCurrentPage = 0
    /**
     * Set before any loyalty request completes, so onTabSelected never starts a second page-1
     * load, even after a failed one.
     */
    private var firstLoyaltyCardsPageLoaded: Boolean = false
    /**
     * Guards requestLoyaltyCards against overlapping loads. Every success and error path resets
     * it, so a failure does not block later scrolling.
     */
    private var isLoadingLoyaltyCards = false

    /**
     * Handles results from the newer navigation. After the appointment screens, it refetches the
     * customer and bookings with a progress dialog. After a transaction receipt, it reloads
     * payment rows only when the transaction changed.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is AppointmentEditViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    shouldRefreshBookings = true
                    customer?.let {
                        showProgressDialog()
                        // The customer is refetched by its merged-data id inside postDelayedAction
                        // rather than at once.
                        postDelayedAction( action = {
                            requestCustomerDetails(it.customerMergedData.id)
                        })
                    }
                }
            }
            is AppointmentDetailsViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    shouldRefreshBookings = true
                    showProgressDialog()
                    customer?.let {
                        postDelayedAction( action = {
                            requestCustomerDetails(it.customerMergedData.id)
                        })
                    }
                }
            }
            is BaseTransactionReceiptViewModel.ExitDataObject -> {
                // Reloads page 1 of payment rows even when the fiscal receipts tab is the one
                // shown.
                if (data.transactionChanged) {
                    requestCustomerPaymentRows()
                }
            }
        }
    }

    /**
     * Handles results of screens started with a numeric request code. Each branch checks its own
     * result code and, where needed, the returned intent extras. Codes not listed here are
     * ignored.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            138 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        // The returned customer replaces the current one. The app bar then expands
                        // only if the first tab is selected.
                        intent.getCastedSerializable<CustomerDetailed>("customer_id")?.let {
                            customer = it
                            assignCustomer()
                            setAppBarLayoutExpanded(binding.tabLayout.selectedTabPosition == 0)
                        }
                    }
                } else if (resultCode == 2) {
                    // A result code of 2 closes this screen as well, with an OK result.
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            }

            // Takes the returned customer from the "customer" extra without refetching it.
            141 -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    intent.getCastedSerializable<CustomerDetailed>("customer")?.let {
                        customer = it
                        assignCustomer()
                    }
                }
            }

            // On OK, the customer is refetched. shouldRefreshBookings is cleared first, so this
            // reload skips the bookings request.
            135 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // shouldRefreshBookings stays false after this, so later details reloads from
                    // photo or document actions also skip bookings until an appointment result
                    // sets it back to true.
                    shouldRefreshBookings = false
                    customer?.let { customer ->
                        postDelayedAction( action = {
                            requestCustomerDetails(customer.customerMergedData.id)
                        })
                    }
                } else if (resultCode == 1) {
                    // A result code of 1 deletes the photo at "selectedPhotoIndex", which defaults
                    // to 0. getOrNull makes an out-of-range index do nothing; for example, index 3
                    // with two photos skips the deletion.
                    customer?.let { customer ->
                        val photos = customer.customerMergedData.morePhotos
                        photos?.let {
                            // With a null intent the index also falls back to 0, so the first
                            // photo is the one deleted.
                            val photoIndex: Int = intent?.getIntExtra("selectedPhotoIndex", 0) ?: 0
                            val morePhoto = photos.getOrNull(photoIndex)
                            morePhoto?.let {
                                requestDeletePhoto(it)
                            }
                        }
                    }
                }
            }

            // Reloads the first page of custom forms with the loader shown.
            152 -> {
                if (resultCode == Activity.RESULT_OK) {
                    requestCustomForms(1, true)
                }
            }

            // Acts only if a form was chosen earlier through onCustomFormClicked, because every
            // action below uses selectedCustomForm.
            155 -> {
                if (resultCode == Activity.RESULT_OK && selectedCustomForm != null) {
                    // A missing or unknown "action_to_take" extra leads to the else branch, which
                    // does nothing.
                    val actionToTake: CustomFormActionToTake? =
                        intent?.getSerializableExtra("action_to_take") as? CustomFormActionToTake
                    when (actionToTake) {
                        CustomFormActionToTake.UPLOAD -> {
                            // Starts image capture without cropping, and the captured file is
                            // uploaded as the signed form photo.
                            postDelayedAction(action = {
                                ImageCaptureUtils.startImageCapture(
                                    this,
                                    ImageCaptureUtils.Type.Single(onImageReady = {
                                        requestUploadSignedConsent(it)
                                    }),
                                    ImageCropMode.MODE_NO_CROPPING
                                )
                            })
                        }
                        CustomFormActionToTake.SIGN -> {
                            postDelayedAction(action = {
                                NavigationUtilsOld.CustomForm.startActivityForSigning(this, selectedCustomForm)
                            })
                        }
                        CustomFormActionToTake.SEND_NOTIFICATION -> {
                            requestSendConsentFormNotificationToClient()
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }

            // Result of the document picker started by onAddNewFileClicked. The picked content URI
            // comes in intent.data.
            110 -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    val fileUri: Uri? = intent.data
                    uploadSelectedDocument(fileUri ?: throw (NullPointerException()))
                }
            }

            // Reloads gift cards from page 1 only when the result code is 1.
            170 -> {
                if (resultCode == 1) {
                    requestCustomerVouchers(1, VoucherType.GIFT_CARD)
                }
            }
        }
    }

    /**
     * Back on the first tab, or when no tab exists yet, reports cancel and closes the screen. On
     * any other tab, back returns to the first tab instead.
     */
    override fun backPressed() {
        // selectedTabPosition is -1 before the tabs exist, for example when the first details
        // request failed. Such a back press therefore closes the screen.
        if (binding.tabLayout.selectedTabPosition <= 0) {
            reportEvent("cancel_clicked")
            finishWithResult(ExitDataObject())
        } else {
            // go back to the first tab without reporting a tab selection event
            skipEventSendingForTabSelection = true
            binding.viewPager.setCurrentItem(0, false)
            skipEventSendingForTabSelection = false
        }
    }

    /**
     * Order matters here: the binding must exist before confViews, and confViews must create the
     * page views before the details callback builds the pager that hands them out.
     */
    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_customer_details)
        setContentView(binding.root)
        initData(data)
        confViews()
        // Passing true makes this first response set up the pager and tabs and report
        // "view_opened".
        requestCustomerDetails(customerId, true)
    }

    /**
     * Returning true reports that the top inset was applied by the header view.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    private fun initData(data: EntryDataObject) {
        customerId = data.customerId
        entrySource = data.entrySource
    }

    /**
     * Creates every page view with its listener, and wires the header, the app bar offset and the
     * new-appointment button. The pager itself is not attached here, because its pages depend on
     * the loaded customer.
     */
    private fun confViews() {
        binding.appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
        customerAppointmentsView = CustomerAppointmentsView(this).apply {
            listener = customerAppointmentsListener
        }
        customerPhysioView = CustomerPhysioView(this).apply {
            listener = customerPhysioListener
        }
        customerPhotosView = CustomerPhotosView(this).apply {
            listener = customerPhotosListener
        }
        customerFamilyAndFriendsView = CustomerFamilyAndFriendsView(this).apply {
            listener = { position ->
                onFriendClicked(position)
            }
        }
        // The details view gets no listener here; its edit callback is supplied with each assign
        // call in assignCustomer.
        customerDetailsView = CustomerDetailsView(this)

        customerPaymentsView = CustomerPaymentsView(this).apply {
            listener = customerPaymentsListener
        }

        fiscalReceiptListView = FiscalReceiptListView(this)

        // The three voucher tabs share one view class. setType picks the kind, and each instance
        // gets its own listener that requests that type.
        customerMembershipsView = CustomerVouchersView(this).apply {
            setType(VoucherType.MEMBERSHIP)
            listener = customerMembershipsListener
        }

        customerPackagesView = CustomerVouchersView(this).apply {
            setType(VoucherType.PACKAGE)
            listener = customerPackagesListener
        }

        customerGiftCardsView = CustomerVouchersView(this).apply {
            setType(VoucherType.GIFT_CARD)
            listener = customerGiftCardsListener
        }

        customerDocumentsView = CustomerDocumentsView(this).apply {
            listener = customerFilesListener
        }

        customerLoyaltyCardsView = CustomerLoyaltyCardsView(this).apply {
            listener = customerLoyaltyCardsListener
        }

        // Does nothing until the customer is loaded, because onNewAppointmentRequested requires a
        // customer.
        binding.newAppointment.setOnClickListener { onNewAppointmentRequested() }
        binding.header.setListener(object: HeaderWithRightButtonView.Listener {
            override fun onBackClicked() {
                backPressed()
            }

            // Opens the edit screen for the current customer, which may still be null. Its result
            // comes back through legacyBeBackWithData.
            override fun onRightButtonClicked() {
                reportEvent("edit_clicked")
                NavigationUtilsOld.EditCustomer.startActivity(this@CustomerDetailsActivity, customer)
            }
        })
    }

    /**
     * Called once, from the first details response. It fills viewTypes, attaches the adapter and
     * adds one tab per page in the same order and under the same conditions as setupAdapter.
     */
    private fun setupPagerAndTabs() {
        // Must run before the adapter is assigned, so ViewPager reads the final page count.
        pagerAdapter.setupAdapter()
        binding.viewPager.adapter = pagerAdapter
        // The change listener is added only after this call, so selecting page 0 here does not
        // bounce back to the tab bar.
        binding.viewPager.setCurrentItem(0)
        binding.viewPager.addOnPageChangeListener(onPageChangeListener)

        // The optional tabs are built only when the matching setupAdapter condition holds. A null
        // view means no tab is added, which keeps the tab indexes aligned with viewTypes.
        val appointmentsItemView = if (AccessLevelUtils.Feature.ALL_CALENDARS.isAccessible()) {
            TabItemView(this).apply {
                text = getString(R.string.appointments)
            }
        } else {
            null
        }
        val physioTabItemView = if (cacheResolver.getBusinessDetails()?.physiotherapyEnabled == true) {
            TabItemView(this).apply {
                text = getString(R.string.physical_therapy)
            }
        } else {
            null
        }
        val customerPhotosItemView = TabItemView(this).apply {
            text = getString(R.string.business_photos_title)
        }
        val customerFamilyAndFriendsItemView = TabItemView(this).apply {
            text = getString(R.string.family_and_friends)
        }
        val customerDetailsItemView = TabItemView(this).apply {
            text = getString(R.string.customer_profile_about)
        }
        val customerPaymentsItemView = TabItemView(this).apply {
            text = getString(R.string.customer_profile_payments)
        }
        val fiscalReceiptListItemView = TabItemView(this).apply {
            text = getString(R.string.french_certification_transactions_title)
        }
        val customerMembershipsItemView = TabItemView(this).apply {
            setText(R.string.memberships)
        }
        val customerPackagesItemView = TabItemView(this).apply {
            setText(R.string.packages)
        }
        val customerGiftCardsItemView = TabItemView(this).apply {
            text = getString(R.string.gift_cards)
        }
        val loyaltyCardsItemView = if (FeatureFlags.FEATURE_LOYALTY_PROGRAM.isEnabled()) TabItemView(this).apply {
            text = getString(R.string.loyalty)
        } else null
        val customerDocumentItemView = TabItemView(this).apply {
            text = getString(R.string.documents)
        }

        // order of tabs must be correlated with pager adapter (viewTypes)
        appointmentsItemView?.let { binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(it)) }
        physioTabItemView?.let { binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(it)) }
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(customerPhotosItemView))
        // Uses the same customer-dependent check as setupAdapter. If the list of family and
        // friends changed between the two calls, tabs and pages would fall out of step, which is
        // why both run from the same callback.
        if (shouldShowFamilyAndFriendsTab()) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(customerFamilyAndFriendsItemView))
        }
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(customerDetailsItemView))
        // Chooses between the payments and receipts tab with the same flag setupAdapter uses, so
        // only one of the two views is ever shown.
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setCustomView(
                if (cacheResolver.getFlag("french_certification_enabled")) {
                    fiscalReceiptListItemView
                } else {
                    customerPaymentsItemView
                }
            )
        )
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(customerMembershipsItemView))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(customerPackagesItemView))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(customerGiftCardsItemView))
        loyaltyCardsItemView?.let { binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(it)) }
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(customerDocumentItemView))

        // sync the ViewPager with the selected tab
        binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
    }

    /**
     * Fetches the customer, stores the customer, total booking count and therapy history link, and
     * rebinds the header. With setupPagerAndTabs true, it also builds the pager. Bookings are
     * reloaded only while shouldRefreshBookings is true. A delayed popup hint for the
     * new-appointment button follows each success.
     */
    internal fun requestCustomerDetails(customerId: Int, setupPagerAndTabs: Boolean = false) {
        resolve(getRequestEndpoint(CustomerRequest::class.java).get(cacheResolver.getBusinessId(), customerId),
                callback = {
                    this.customer = it.customer
                    this.bookingsCount = it.allBookingsCount
                    this.customerHistoryOfTherapy = it.therapyHistoryRedirect

                    if (setupPagerAndTabs) {
                        // Runs after customer is set, because shouldShowFamilyAndFriendsTab reads
                        // it. It also runs before assignCustomer.
                        setupPagerAndTabs()
                        reportEvent("view_opened")
                    }
                    assignCustomer()
                    if (shouldRefreshBookings) {
                        // This mode stores the count for the current state and then asks for the
                        // other state's count.
                        requestCustomerBookings(1, RequestCustomerBookingsMode.UPDATE_APPOINTMENTS_COUNT_CHANGE_TAB_IF_NEEDED)
                    }
                    postDelayedAction(700, action = {
                        showPopupIfNeeded(
                            "customer_add_appointment_popup_shown",
                            binding.newAppointment,
                            BasePopupView.PopupType.DARK,
                            getString(R.string.popup_customer_add_appointment_title),
                            getString(R.string.popup_customer_add_appointment_description)
                        )
                    })
                },
                errorCallback = {
                    if (customer == null) {
                        // On failure, the screen is closed only when no customer was ever loaded.
                        // A failed reload keeps showing the old data.
                        backPressed()
                    }
                }
        )
    }

    /**
     * Loads one page of 20 bookings for customerBookingsState. Page 1 resets the appointments view
     * first. The refresh mode decides whether counts are updated: any mode other than
     * DO_NOT_UPDATE_APPOINTMENTS_COUNT stores the count for the current state and then fetches the
     * other state's count.
     */
    private fun requestCustomerBookings(page: Int, refreshMode: RequestCustomerBookingsMode) {
        if (page == 1) {
            customerAppointmentsView.resetState()
        }
        // Uses businessCustomer.id, unlike the details request, which uses the id from the entry
        // data.
        customer?.let { customer ->
            resolve(getRequestEndpoint(CustomerRequest::class.java).getBookings(cacheResolver.getBusinessId(),
                    customer.businessCustomer.id, page, 20, customerBookingsState),
                    false,
                    callback = {
                        customerAppointmentsView.stopRefreshing()
                        customerAppointmentsView.assign(it.customerBookings ?: emptyList(), it.count)

                        when (refreshMode) {
                            // Paging and switching between upcoming and past bookings use this
                            // mode, so the stored counts are left alone.
                            RequestCustomerBookingsMode.DO_NOT_UPDATE_APPOINTMENTS_COUNT -> {
                                // do nothing
                            } else -> {
                                // For example, with ACTIVE selected and a response count of 7,
                                // upcomingBookingsCount becomes 7 and a count-only request for
                                // INACTIVE follows. The INACTIVE branch mirrors this.
                                when (customerBookingsState) {
                                    CustomerBookingState.ACTIVE -> {
                                        this.upcomingBookingsCount = it.count
                                        requestJustCustomerBookingsCount(CustomerBookingState.INACTIVE, refreshMode)
                                    }
                                    CustomerBookingState.INACTIVE -> {
                                        this.pastBookingsCount = it.count
                                        requestJustCustomerBookingsCount(CustomerBookingState.ACTIVE, refreshMode)
                                    }
                                }
                            }
                        }
                    },
                    errorCallback = {
                        customerAppointmentsView.stopRefreshing()
                    }
            )
        }
    }

    /**
     * Asks for page 1 with a page size of 0, so only the count is needed from the response. The
     * response goes to BookingsCountResponseHandler together with the state, this activity and the
     * refresh mode.
     */
    private fun requestJustCustomerBookingsCount(state: CustomerBookingState, refreshMode: RequestCustomerBookingsMode) {
        customer?.let { customer ->
            resolve(getRequestEndpoint(CustomerRequest::class.java).getBookings(cacheResolver.getBusinessId(),
                    customer.businessCustomer.id, 1, 0, state),
                    false,
                    callback = BookingsCountResponseHandler(state, this, refreshMode)
            )
        }
    }

    /**
     * Loads 20 payment rows per page for the customer. Page 1 clears the view first. Each page is
     * passed to assign together with the total count.
     */
    private fun requestCustomerPaymentRows(page: Int = 1) {
        if (page == 1) {
            customerPaymentsView.resetState()
        }

        resolve(getRequestEndpoint(PosPaymentRowsRequest::class.java).get(
                cacheResolver.getBusinessId(),
                page,
                20,
                customerId
        ), false, callback = {
            firstPaymentsPageLoaded = true
            customerPaymentsView.assign(it.paymentRows ?: emptyList(), it.count)
        })
    }

    /**
     * Loads 20 fiscal receipts per page. The pagination helper merges the pages and is told to
     * start over when page is 1, and the whole merged list is assigned to the view again each
     * time. It sets the same loaded flag as payments, because both occupy the same tab.
     */
    private fun requestFiscalReceipts(page: Int = 1) {
        // stopLoading runs on both success and error, so the loader never stays on after a
        // finished request.
        fiscalReceiptListView.startLoading()
        resolve(getRequestEndpoint(FrenchCertificationRequest::class.java).getFiscalReceipts(
                cacheResolver.getBusinessId(),
                20,
                page,
                customerId
        ), false, callback = {
            fiscalReceiptListView.stopLoading()
            fiscalReceiptListPaginationHelper.setReceiptList(it, page == 1)
            fiscalReceiptListView.assign(FiscalReceiptListParams.create(
                    fiscalReceipts = fiscalReceiptListPaginationHelper.fiscalReceipts,
                    onScrolledToEnd = {
                        onFiscalReceiptsScrolledToEnd()
                    },
                    onItemClicked = {
                        NavigationUtilsOld.FiscalReceiptDetails.startActivity(this, it)
                    },
                    localizationHelperResolver = localizationHelperResolver,
                    resourcesResolver = resourcesResolver,
                    cacheResolver = cacheResolver
            ))
            firstPaymentsPageLoaded = true
        }, errorCallback = {
            fiscalReceiptListView.stopLoading()
        })
    }

    /**
     * The helper decides whether a next page exists and, if so, passes its number back to
     * requestFiscalReceipts.
     */
    fun onFiscalReceiptsScrolledToEnd() {
        fiscalReceiptListPaginationHelper.handleOnScrolledToEnd(
                requestNextPageCallback = {
                    requestFiscalReceipts(it)
                }
        )
    }

    /**
     * Loads one page of 20 vouchers of the given type with VoucherFilter.ALL, sending false as the
     * second argument to resolve, as requestCustomForms does with its showLoader parameter. Page 1
     * resets only the view that matches the type. The callback marks that type's tab as loaded and
     * assigns the page with its total count.
     */
    private fun requestCustomerVouchers(page: Int, type: VoucherType) {
        if (page == 1) {
            when (type) {
                VoucherType.GIFT_CARD -> customerGiftCardsView.resetState()
                VoucherType.PACKAGE -> customerPackagesView.resetState()
                VoucherType.MEMBERSHIP -> customerMembershipsView.resetState()
            }
        }
        resolve(getRequestEndpoint(VouchersRequest::class.java).getVouchersForCustomer(cacheResolver.getBusinessId(), type, VoucherFilter.ALL, page, 20, customerId),
                false,
                callback = {
                    when (type) {
                        VoucherType.GIFT_CARD -> {
                            firstGiftCardsPageLoaded = true
                            customerGiftCardsView.assign(it.vouchers ?: emptyList(), it.count)
                        }
                        VoucherType.PACKAGE -> {
                            firstPackagesPageLoaded = true
                            customerPackagesView.assign(it.vouchers ?: emptyList(), it.count)
                        }
                        VoucherType.MEMBERSHIP -> {
                            firstMembershipsPageLoaded = true
                            customerMembershipsView.assign(it.vouchers ?: emptyList(), it.count)
                        }
                    }
                })
    }

    /**
     * Fetches the full gift card before opening its details screen, because the list only reports
     * the voucher id on click.
     */
    private fun requestGiftCardDetails(giftCardId: Int) {
        resolve(getRequestEndpoint(GiftCardRequest::class.java).getGiftCard(
                cacheResolver.getBusinessId(),
                giftCardId
        ), callback = {
            NavigationUtilsOld.GiftCard.startActivity(
                    this,
                    it.giftCard
            )
        })
    }

    /**
     * Loads one page of the customer's loyalty cards. Calls made while a load is running return at
     * once. Page 1 clears the list, shows an empty list with a loader and fetches the current
     * loyalty program before any cards. Later pages only switch the view's loader on and fetch the
     * cards.
     */
    private fun requestLoyaltyCards(page: Int) {
        // The flag is set before either request starts, so repeated scroll-to-end calls start a
        // single load.
        if (isLoadingLoyaltyCards) return
        isLoadingLoyaltyCards = true
        if (page == 1) {
            loyaltyCards.clear()
            loyaltyCardsCount = 0
            customerLoyaltyCardsView.assign(CustomerLoyaltyCardsListParams(
                loyaltyCards = emptyList(),
                showLoader = true,
                onScrolledToEnd = { onLoyaltyCardsScrolledToEnd() },
                onCardClicked = { onLoyaltyCardClicked(it) }
            ))
        } else {
            customerLoyaltyCardsView.startLoading()
        }
        // Set before the request completes, so a failed first load is not retried by selecting the
        // tab again.
        firstLoyaltyCardsPageLoaded = true
        loyaltyCardsCurrentPage = page

        // the current loyalty program is requested before loading the first page
        if (page == 1) {
            // The program response is not used; a successful program request only starts the card
            // fetch. If it fails, the list is shown empty with no-op scroll and click callbacks,
            // so no further pages are ever requested from that list.
            resolve(getRequestEndpoint(LoyaltyCardProgramsRequest::class.java).getCurrent(cacheResolver.getBusinessId()),
                callback = {
                    fetchLoyaltyCardsPage(page)
                },
                errorCallback = {
                    isLoadingLoyaltyCards = false
                    customerLoyaltyCardsView.assign(CustomerLoyaltyCardsListParams(
                        loyaltyCards = loyaltyCards,
                        showLoader = false,
                        onScrolledToEnd = {},
                        onCardClicked = {}
                    ))
                }
            )
        } else {
            // For pages after the first, the program request is skipped.
            fetchLoyaltyCardsPage(page)
        }
    }

    private fun fetchLoyaltyCardsPage(page: Int) {
        // Fetches 20 cards for the given page, filtered by customerId as a string. Success appends
        // the cards and stores the total. Both outcomes clear the loading flag and reassign the
        // same running list with the loader off.
        resolve(
            getRequestEndpoint(LoyaltyCardsRequest::class.java).get(
                businessId = cacheResolver.getBusinessId(),
                query = null,
                customerCoreId = customerId.toString(),
                page = page,
                perPage = 20
            ),
            false,
            callback = {
                loyaltyCardsCount = it.count
                loyaltyCards.addAll(it.data ?: emptyList())
                isLoadingLoyaltyCards = false
                customerLoyaltyCardsView.assign(CustomerLoyaltyCardsListParams(
                    loyaltyCards = loyaltyCards,
                    showLoader = false,
                    onScrolledToEnd = { onLoyaltyCardsScrolledToEnd() },
                    onCardClicked = { card -> onLoyaltyCardClicked(card) }
                ))
            },
            errorCallback = {
                isLoadingLoyaltyCards = false
                customerLoyaltyCardsView.assign(CustomerLoyaltyCardsListParams(
                    loyaltyCards = loyaltyCards,
                    showLoader = false,
                    onScrolledToEnd = { onLoyaltyCardsScrolledToEnd() },
                    onCardClicked = { card -> onLoyaltyCardClicked(card) }
                ))
            }
        )
    }

    /**
     * Asks for the next page only when no load is running and fewer cards are held than the server
     * total. For example, with a total of 45 and 40 cards after page 2, page 3 is requested; with
     * 45 of 45 held, nothing is requested.
     */
    fun onLoyaltyCardsScrolledToEnd() {
        if (!isLoadingLoyaltyCards && loyaltyCards.size < loyaltyCardsCount) {
            requestLoyaltyCards(loyaltyCardsCurrentPage + 1)
        }
    }

    /**
     * Public because both the list params and CustomerLoyaltyCardsView.Listener forward card
     * clicks here.
     */
    fun onLoyaltyCardClicked(card: LoyaltyCard) {
        reportEvent("loyalty_cards_details_clicked")
        navigateTo(LoyaltyCardDetailsViewModel.EntryDataObject(card))
    }

    /**
     * Loads 20 custom forms per page. Page 1 resets the documents view. The callback passes the
     * customer's attached files with every page, so the view shows files and forms together.
     * showLoader is passed on as the second argument of resolve.
     */
    private fun requestCustomForms(page: Int, showLoader: Boolean) {
        if (page == 1) {
            customerDocumentsView.resetState()
        }
        resolve(getRequestEndpoint(GetCustomFormsRequest::class.java).get(
                id = cacheResolver.getBusinessId(),
                customerId = customerId,
                page = page,
                perPage = 20
        ), showLoader, callback = { response ->
            firstCustomFormsPageLoaded = true
            val attachedFiles: List<AttachedFile>? = customer?.customerMergedData?.attachedFiles
            customerDocumentsView.assign(attachedFiles, response.customForms, response.count)
        })
    }


    // LISTENERS
    private val onOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
        if (customer != null && appBarLayout != null) {
            // The offset is negative or zero as the bar collapses, so the ratio runs from 0 when
            // expanded to 1 when fully collapsed. For example, an offset of -150 with a range of
            // 300 gives 0.5, which is above 0.3, so the name is shown. With a range of 0 and an
            // offset of 0 the ratio is NaN, the comparison is false, and the else branch runs.
            val offsetRatio: Float = abs(offset / appBarLayout.totalScrollRange.toFloat())
            // Beyond 30% collapse, the header shows the name, phone or email from getNameText.
            // Below that, it shows the blacklist label, or empty text for other customers.
            if (offsetRatio > .3) {
                binding.header.setText(getNameText(customer!!))
            } else {
                binding.header.setText(if (customer!!.customerMergedData.blacklisted) resources.getString(R.string.customer_blacklisted) else "")
            }
        }
    }

    /**
     * Keeps the tab bar in step with swipes. Selecting the tab runs onTabSelected, which sets the
     * pager to the same page without animation.
     */
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageSelected(position: Int) {
            val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(position)
            tab?.select()
        }
    }

    /**
     * Connects the appointments view to booking requests and navigation. Refresh updates counts,
     * while paging and switching between upcoming and past bookings do not.
     */
    private val customerAppointmentsListener = object : CustomerAppointmentsView.Listener {
        override fun onPageRefresh() {
            // Pull-to-refresh reloads page 1 and both counts, without moving to another tab.
            requestCustomerBookings(1, RequestCustomerBookingsMode.UPDATE_APPOINTMENTS_COUNT_IGNORE_TAB)
        }

        override fun onNewPageRequested(page: Int) {
            // Pages after the first keep the stored counts as they are.
            requestCustomerBookings(page, RequestCustomerBookingsMode.DO_NOT_UPDATE_APPOINTMENTS_COUNT)
        }

        override fun onItemClicked(booking: Booking) {
            reportEvent("appointment_booking_clicked")
            navigateTo(AppointmentDetailsViewModel.EntryDataObject.Normal(booking.appointmentUid))
        }

        // Does nothing before the customer is loaded, because the edit screen needs both the
        // customer id and the full customer.
        override fun onBookAgainClicked(booking: Booking) {
            customer?.let {
                reportEvent("appointment_book_again_clicked")
                navigateTo(
                    AppointmentEditViewModel.EntryDataObject.ForBookAgain(
                        appointmentUid = booking.appointmentUid,
                        customerMultiMode = CustomerMultiMode.create(it.customerMergedData.id),
                        customerDetailed = it
                    )
                )
            }
        }

        // automatically is true when the view selects the upcoming list on its own, and that
        // selection is then not reported.
        override fun onUpcomingBookingsSelected(automatically: Boolean) {
            onBookingsTabSelected(CustomerBookingState.ACTIVE, automatically)
        }

        override fun onPastBookingsSelected() {
            onBookingsTabSelected(CustomerBookingState.INACTIVE, false)
        }

        // An event is reported only on a real change made by the user. The state is always stored
        // and page 1 reloaded, even when it did not change.
        private fun onBookingsTabSelected(newState: CustomerBookingState, automatically: Boolean) {
            if (customerBookingsState != newState && !automatically) {
                reportEvent(if (newState == CustomerBookingState.ACTIVE) "appointments_upcoming_clicked" else "appointments_past_clicked")
            }
            customerBookingsState = newState
            requestCustomerBookings(1, RequestCustomerBookingsMode.DO_NOT_UPDATE_APPOINTMENTS_COUNT)
        }
    }

    /**
     * Opens physio screens. Each action needs its data loaded (the customer or the history URL)
     * and does nothing without it.
     */
    private val customerPhysioListener = object : CustomerPhysioView.Listener {
        override fun onPatientFileClicked() {
            customer?.let {
                NavigationUtilsOld.PhysioPatientFileOptions.startActivity(this@CustomerDetailsActivity, it.businessCustomer.id)
            }
        }

        // The URL comes from therapyHistoryRedirect in the last details response.
        override fun onHistoryOfTherapyClicked() {
            customerHistoryOfTherapy?.let {
                navigateTo(
                        WebViewActivity.EntryDataObject.createForUrl(
                            url = it,
                            title = getString(R.string.physio_history_of_therapy)
                        )
                )
            }
        }
    }

    /**
     * Opens the photo viewer on the customer's extra photos and starts uploads for new ones.
     */
    private val customerPhotosListener = object : CustomerPhotosView.CustomerPhotosListener {
        // The list is copied into an ArrayList, and a null list becomes an empty one. Delete
        // requests from the viewer return through the handler for request code 135.
        override fun onPhotoClicked(position: Int) {
            customer?.let {
                NavigationUtilsOld.PhotoSwipe.startActivity(
                        this@CustomerDetailsActivity,
                        ArrayList(it.customerMergedData.morePhotos ?: emptyList()),
                        position,
                        true,
                        false,
                        PublishPhotoImageType.USER_MORE_PHOTOS
                )
            }
        }

        // Captures an image with 1:1 cropping. When the image is ready, its path is uploaded with
        // uploadMorePhoto.
        override fun onAddPhotoClicked() {
            ImageCaptureUtils.startImageCapture(this@CustomerDetailsActivity, ImageCaptureUtils.Type.Single(onImageReady = {
                uploadMorePhoto(it)
            }), ImageCropMode.MODE_1_1)
        }
    }

    /**
     * Handles the contact shortcut buttons. For inactive family members, text, call, email and
     * WhatsApp first show a confirmation naming the first parent, and run the contact action only
     * when it is confirmed. For other customers, the action runs at once. Each one reports its
     * event straight away, even before the dialog is answered.
     */
    private val customerContactShortcutsListener: CustomerContactShortcutsView.CustomerContactShortcutsListener = object : CustomerContactShortcutsView.CustomerContactShortcutsListener {
        // The invite is reported to analytics twice, as an invite process start and as a
        // customer-details event, before the request is sent.
        override fun onInviteSelected() {
            analyticsResolver.reportInviteProcessStarted("client_card", "invite_to_book")
            reportEvent("invite_clicked")
            requestInviteCustomer()
        }
        override fun onTextSelected() {
            // When takeIf yields null (no customer, or not an inactive family member), the run
            // block contacts directly with the stored number, which may be null or "LOCKED".
            customer?.customerMergedData?.takeIf { it.isInactiveFamilyMember }?.let { customerMergedData ->
                showFamilyAndFriendsContactDialog {
                    handleSms(customer?.customerMergedData?.cellPhone)
                }
            } ?: run {
                handleSms(customer?.customerMergedData?.cellPhone)
            }
            reportEvent("text_clicked")
        }
        override fun onPhoneSelected() {
            customer?.customerMergedData?.takeIf { it.isInactiveFamilyMember }?.let { customerMergedData ->
                showFamilyAndFriendsContactDialog {
                    handleCalling(customer?.customerMergedData?.cellPhone)
                }
            } ?: run {
                handleCalling(customer?.customerMergedData?.cellPhone)
            }
            reportEvent("call_clicked")
        }
        override fun onEmailSelected() {
            customer?.customerMergedData?.takeIf { it.isInactiveFamilyMember }?.let { customerMergedData ->
                showFamilyAndFriendsContactDialog {
                    handleEmail(customer?.customerMergedData?.email)
                }
            } ?: run {
                handleEmail(customer?.customerMergedData?.email)
            }
            reportEvent("email_clicked")
        }

        override fun onWhatsAppSelected() {
            customer?.customerMergedData?.takeIf { it.isInactiveFamilyMember }?.let { customerMergedData ->
                showFamilyAndFriendsContactDialog {
                    handleWhatsApp(customer?.customerMergedData?.cellPhone)
                }
            } ?: run {
                handleWhatsApp(customer?.customerMergedData?.cellPhone)
            }
            reportEvent("whats_app_clicked")
        }
    }

    /**
     * Pages payment rows and opens the receipt for a tapped transaction. The receipt's exit result
     * comes back through beBackWithData.
     */
    private val customerPaymentsListener = object: CustomerPaymentsView.Listener {
        override fun onNewPageRequested(page: Int) {
            requestCustomerPaymentRows(page)
        }

        // The entry data for the receipt screen is built from the id and the optional transaction
        // by PosTransactionUtils.
        override fun openTransactionReceipt(transactionId: Int, transaction: PosTransaction?) {
            navigateTo(PosTransactionUtils.getReceiptEntryDataObject(transactionId, transaction, externalToolsResolver = externalToolsResolver))
        }
    }

    /**
     * Membership and package taps are ignored. These listeners only page their lists.
     */
    private val customerMembershipsListener: CustomerVouchersView.Listener = object : CustomerVouchersView.Listener {
        override fun onVoucherClicked(voucherId: Int) {}
        override fun onNewPageRequested(page: Int) {
            requestCustomerVouchers(page, VoucherType.MEMBERSHIP)
        }
    }

    private val customerPackagesListener: CustomerVouchersView.Listener = object : CustomerVouchersView.Listener {
        override fun onVoucherClicked(voucherId: Int) {}
        override fun onNewPageRequested(page: Int) {
            requestCustomerVouchers(page, VoucherType.PACKAGE)
        }
    }

    /**
     * Gift card taps fetch the card first through requestGiftCardDetails, then open its screen.
     */
    private val customerGiftCardsListener = object: CustomerVouchersView.Listener {
        override fun onVoucherClicked(voucherId: Int) {
            requestGiftCardDetails(voucherId)
        }

        override fun onNewPageRequested(page: Int) {
            requestCustomerVouchers(page, VoucherType.GIFT_CARD)
        }
    }

    /**
     * Passes the view's scroll and click events on to the same methods that the Compose list
     * params call.
     */
    private val customerLoyaltyCardsListener =
        object : CustomerLoyaltyCardsView.Listener {
            override fun onScrolledToEnd() {
                onLoyaltyCardsScrolledToEnd()
            }

            override fun onLoyaltyCardClicked(card: LoyaltyCard) {
                this@CustomerDetailsActivity.onLoyaltyCardClicked(card)
            }
        }

    /**
     * Handles the documents tab, which holds both attached files and custom forms. Positions
     * passed here index customerMergedData.attachedFiles; out-of-range positions do nothing
     * because of getOrNull.
     */
    private val customerFilesListener = object: CustomerDocumentsView.Listener {
        override fun onAddNewFileClicked() {
            // The system document picker accepts any MIME type. The picked URI comes back through
            // request code 110 to uploadSelectedDocument.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            startActivityForResult(intent, 110)
        }

        // Asks for confirmation, showing the file's original name, and deletes only after the user
        // confirms.
        override fun onRemoveFileClicked(positionToDelete: Int) {
            val attachment = customer?.customerMergedData?.attachedFiles?.getOrNull(positionToDelete)
            attachment?.let {
                // The position is captured in the confirm lambda, so it is the index looked up
                // again when the deletion runs.
                navigateTo(ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                        StringUtils.formatSafe(getString(R.string.delete_file), it.originalName),
                        resourcesResolver,
                        onConfirmClicked = {
                            removeSelectedDocument(positionToDelete)
                        }
                ))
            }
        }

        // Download starts only from the dialog's first button. The second button closes the dialog
        // without action.
        override fun onDownloadFileClicked(filePosition: Int) {
            customer?.customerMergedData?.attachedFiles?.getOrNull(filePosition)?.let {
                navigateTo(ConfirmDialogViewModel.EntryDataObject(
                        icon = null,
                        header = getString(R.string.download_file_question),
                        paragraph = it.originalName,
                        firstButton = ConfirmDialogViewModel.ButtonData(getString(R.string.yes_download), onClick = { downloadSelectedDocument(filePosition) }),
                        secondButton = ConfirmDialogViewModel.ButtonData(
                            getString(R.string.no),
                            type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                            onClick = {}
                        )
                ))
            }
        }

        // Stores the form for the follow-up handled under request code 155. A form that has a
        // signing date opens as signed. Otherwise the signature-required dialog opens, told
        // whether the customer has a profile.
        override fun onCustomFormClicked(customForm: CustomForm) {
            selectedCustomForm = customForm
            // signedAsDate is the only check used here to decide whether a form counts as signed.
            if (customForm.signedAsDate != null) {
                NavigationUtilsOld.CustomForm.startActivityForSigned(this@CustomerDetailsActivity, customForm)
            } else {
                NavigationUtilsOld.CustomFormSignatureRequiredDialog.startActivity(
                    this@CustomerDetailsActivity,
                    customer?.customerProfile != null
                )
            }
        }

        override fun onCustomFormNewPageRequested(page: Int) {
            requestCustomForms(page, false)
        }
    }

    /**
     * Runs on every tab selection, whether from a tap, a swipe or backPressed. It sets the app bar
     * and button state, moves the pager, reports the tab's event unless suppressed, and starts a
     * first-page load for tabs that have not loaded yet.
     */
    private val onTabSelectedListener = object : OnTabSelectedListener() {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                val position = it.position
                // keep appBarLayout expanded only on the first tab
                setAppBarLayoutExpanded(position == 0)

                // show the "add appointment" button only on the first tab
                binding.newAppointmentLayout.visibility = if (position == 0) View.VISIBLE else View.GONE

                // select page in viewPager when any is selected
                binding.viewPager.setCurrentItem(position, false)

                // Tab position indexes viewTypes directly, which relies on the tab order matching
                // setupAdapter exactly.
                val pagerAdapterViewType = pagerAdapter.viewTypes[position]
                if (!skipEventSendingForTabSelection) {
                    reportEvent(pagerAdapterViewType.eventAction)
                }

                // Each lazily loaded tab checks its own flag. Tabs filled from the details
                // response, such as photos and details, need no request here.
                when (pagerAdapterViewType) {
                    PagerAdapterViewType.PAYMENTS -> {
                        if (!firstPaymentsPageLoaded) {
                            requestCustomerPaymentRows()
                        }
                    }
                    PagerAdapterViewType.FISCAL_RECEIPTS -> {
                        if (!firstPaymentsPageLoaded) {
                            requestFiscalReceipts()
                        }
                    }
                    PagerAdapterViewType.MEMBERSHIPS -> {
                        if (!firstMembershipsPageLoaded) {
                            requestCustomerVouchers(1, VoucherType.MEMBERSHIP)
                        }
                    }
                    PagerAdapterViewType.PACKAGES -> {
                        if (!firstPackagesPageLoaded) {
                            requestCustomerVouchers(1, VoucherType.PACKAGE)
                        }
                    }
                    PagerAdapterViewType.GIFT_CARDS -> {
                        if (!firstGiftCardsPageLoaded) {
                            requestCustomerVouchers(1, VoucherType.GIFT_CARD)
                        }
                    }
                    PagerAdapterViewType.LOYALTY_CARDS -> {
                        if (!firstLoyaltyCardsPageLoaded) {
                            requestLoyaltyCards(1)
                        }
                    }
                    PagerAdapterViewType.DOCUMENTS -> {
                        if (!firstCustomFormsPageLoaded) {
                            requestCustomForms(1, false)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Expands or collapses the app bar. After a delay, it sets scrolling to true on the bar's
     * behavior. The layout must use CustomAppBarLayoutBehavior, or the cast throws
     * ClassCastException.
     */
    private fun setAppBarLayoutExpanded(expanded: Boolean) {
        binding.appBarLayout.setExpanded(expanded)
        // The behavior change is deferred with postDelayedAction instead of running straight after
        // setExpanded.
        postDelayedAction(action = {
            with(binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams) {
                with(behavior as CustomAppBarLayoutBehavior) {
                    setScrollBehavior(true)
                }
            }
        })
    }

    /* LISTENERS */
    private fun onNewAppointmentRequested() {
        // Stores the current booking count before opening the new-appointment screen.
        // assignCustomer later adds one to the summary if the refreshed total has not caught up
        // yet.
        customer?.let { customer ->
            customerBookingsCounterBeforeCreatingNewBooking = customer.bookingsCount

            reportEvent("new_appointment_clicked")

            navigateTo(AppointmentEditViewModel.EntryDataObject.ForNew(customerDetailed = customer))
        }
    }

    /* HELPERS */
    private fun onFriendClicked(position: Int) {
        // Opens another instance of this screen for the tapped family member, with the
        // family-and-friends entry source. Positions outside the list, or members without an id,
        // do nothing.
        customer?.let { customer ->
            customer.familyAndFriends?.let {
                val memberId = it.getOrNull(position)?.id
                if (memberId != null) navigateTo(EntryDataObject(memberId, AnalyticsConstants.CustomerDetailsEntrySource.FAMILY_AND_FRIENDS))
            }
        }
    }

    /**
     * Uploads the image at imagePath as an extra photo. On success, the whole customer is
     * refetched so the photos tab shows the new list. Nothing happens before the customer is
     * loaded.
     */
    fun uploadMorePhoto(imagePath: String) {
        customer?.let { customer ->
            resolve(getRequestEndpoint(CustomerMorePhotosRequest::class.java).post(
                            cacheResolver.getBusinessId(),
                            customer.customerMergedData.id,
                            image = ImageUploadUtils.getImagePart(imagePath)
                    ), callback = {
                // reload the customer to refresh the photos
                requestCustomerDetails(customer.customerMergedData.id)
            })
        }
    }

    /**
     * Deletes by photo id and then refetches the customer, as the upload does.
     */
    private fun requestDeletePhoto(photoToDelete: CustomerMorePhoto) {
        customer?.let { customer ->
            resolve(getRequestEndpoint(CustomerMorePhotosRequest::class.java).delete(
                            cacheResolver.getBusinessId(),
                            customer.customerMergedData.id,
                            SimpleImage(photoToDelete.id)),
                    callback = {
                        // reload the customer to refresh the photos
                        requestCustomerDetails(customer.customerMergedData.id)
                    }
            )
        }
    }

    /**
     * Asks the server for the real value of a locked phone or email. Then it opens the matching
     * contact action at once. It also stores a copy of the customer with that value filled in, so
     * the next tap no longer sees "LOCKED". An empty unlocked value ends the flow silently.
     */
    private fun requestUnlock(fieldType: UnlockCustomerFieldType, unlockReason: UnlockReason) {
        resolve(getRequestEndpoint(UnlockCustomerFieldRequest::class.java).get(cacheResolver.getBusinessId(), customerId, fieldType),
            callback = { response ->
                getPhoneOrMailFromUnlock(response, fieldType)?.let { figure ->
                    val type: TelephoneUtils.Type = when (unlockReason) {
                        UnlockReason.SMS -> {
                            TelephoneUtils.Type.Sms(figure)
                        }
                        UnlockReason.PHONE_CALL -> {
                            TelephoneUtils.Type.Phone(figure)
                        }
                        UnlockReason.EMAIL -> {
                            TelephoneUtils.Type.Email(figure)
                        }
                        UnlockReason.WHATSAPP -> {
                            TelephoneUtils.Type.Whatsapp(figure)
                        }
                    }
                    // The contact action starts before the stored customer is updated. Both steps
                    // run only when a non-empty value came back.
                    TelephoneUtils.contactBy(this@CustomerDetailsActivity, type)

                    // let's update saved CustomerDetail's figures
                    customer?.let { detailed ->
                        val updatedCustomer = detailed.copy(
                                customerMergedData = detailed.customerMergedData.copy(
                                        cellPhone = response.phone ?: detailed.customerMergedData.cellPhone,
                                        email = response.email ?: detailed.customerMergedData.email
                                )
                        )
                        // Only fields returned by the server replace the stored ones. For example,
                        // a phone-only response keeps the old email, which may still be "LOCKED".
                        customer = updatedCustomer
                        binding.contactShortcuts.assign(updatedCustomer)
                    }
                }
            }
        )
    }

    /**
     * Picks the phone for CELL_PHONE and the email for any other field type. Null and empty
     * strings both become null, which stops the unlock flow.
     */
    private fun getPhoneOrMailFromUnlock(response: UnlockCustomerFieldResponse, fieldType: UnlockCustomerFieldType): String? {
        val unlockedField: CharSequence? = if (fieldType == UnlockCustomerFieldType.CELL_PHONE) response.phone else response.email
        return if (unlockedField.isNullOrEmpty()) null else unlockedField.toString()
    }

    /**
     * Sends an invite for this customer alone, using the cached app instance id or an empty
     * string. On success, it marks the in-memory customer as no longer invitable and rebinds the
     * shortcuts.
     */
    private fun requestInviteCustomer() {
        resolve(getRequestEndpoint(InviteAgainRequest::class.java).post(
                cacheResolver.getBusinessId(),
                InviteAgainParams(
                        bcis = listOf(customerId),
                        inviteAll = false,
                        query = null,
                        appInstanceId = cacheResolver.getString("firebase_app_instance_id").orEmpty(),
                        pageSource = "client_card"
                )
        ), callback = {
            customer?.let { customer ->
                UiUtils.showSuccessToast(this, R.string.import_and_invite_invited_success)
                // The customer object is changed in place rather than refetched. The status
                // becomes INVITE_PENDING when the business has a visibility delay date, and
                // RECENTLY_INVITED otherwise.
                customer.canInvite = false
                customer.inviteStatus = if (cacheResolver.getBusinessDetails()?.visibleDelayTillAsDate != null) {
                    InviteStatus.INVITE_PENDING
                } else {
                    InviteStatus.RECENTLY_INVITED
                }
                binding.contactShortcuts.assign(customer)
            }
        })
    }

    /**
     * Builds the confirmation shown before contacting an inactive family member. The header and
     * first button both name the customer's first parent, and a missing parent is passed to
     * formatSafe as null. Only the first button runs callback; Cancel does nothing.
     */
    private fun showFamilyAndFriendsContactDialog(callback: () -> Unit) {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = null,
                header = StringUtils.formatSafe(
                    getString(R.string.family_and_friends_contact_parent_question),
                    customer.getFirstParent()?.fullName
                ),
                paragraph = getString(R.string.family_and_friends_contact_parent_dsc),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = StringUtils.formatSafe(
                        getString(R.string.family_and_friends_contact_parent),
                        customer.getFirstParent()?.fullName
                    ),
                    onClick = callback
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                )
            )
        )
    }


    /* CONTACT ACTIONS */
    fun handleWhatsApp(phoneNumber: String?) {
        // The same shape is used by all four contact handlers. A non-empty value is either the
        // "LOCKED" marker, which starts an unlock, or a real value passed to TelephoneUtils. A
        // null or empty value opens the edit screen at the matching field, when the customer may
        // be edited.
        phoneNumber.let {
            if (!it.isNullOrEmpty()) {
                // The comparison uses the raw parameter, which is the same value as it here.
                if ("LOCKED" == phoneNumber) {
                    requestUnlock(UnlockCustomerFieldType.CELL_PHONE, UnlockReason.WHATSAPP)
                } else {
                    TelephoneUtils.contactBy(this@CustomerDetailsActivity, TelephoneUtils.Type.Whatsapp(it))
                }
            } else if(canEditCustomer()) {
                // If canEditCustomer is false, a missing number leads to no action at all.
                NavigationUtilsOld.EditCustomer.startActivity(
                    this@CustomerDetailsActivity,
                    customer,
                    NavigationUtilsOld.EditCustomer.FieldToEdit.PHONE)
            }
        }
    }

    /**
     * Same flow as the phone handlers, but it unlocks the EMAIL field and opens the editor on the
     * email field.
     */
    fun handleEmail(email: String?) {
        email.let {
            if (!it.isNullOrEmpty()) {
                if ("LOCKED" == email) {
                    requestUnlock(UnlockCustomerFieldType.EMAIL, UnlockReason.EMAIL)
                } else {
                    TelephoneUtils.contactBy(this@CustomerDetailsActivity, TelephoneUtils.Type.Email(it))
                }
            } else if(canEditCustomer()) {
                NavigationUtilsOld.EditCustomer.startActivity(
                    this@CustomerDetailsActivity,
                    customer,
                    NavigationUtilsOld.EditCustomer.FieldToEdit.EMAIL)
            }
        }
    }

    /**
     * Unlocks with the PHONE_CALL reason, so a successful unlock dials right away.
     */
    fun handleCalling(phoneNumber: String?) {
        phoneNumber.let {
            if (!it.isNullOrEmpty()) {
                if ("LOCKED" == phoneNumber) {
                    requestUnlock(UnlockCustomerFieldType.CELL_PHONE, UnlockReason.PHONE_CALL)
                } else {
                    TelephoneUtils.contactBy(this@CustomerDetailsActivity, TelephoneUtils.Type.Phone(it))
                }
            } else if(canEditCustomer()) {
                NavigationUtilsOld.EditCustomer.startActivity(
                    this@CustomerDetailsActivity,
                    customer,
                    NavigationUtilsOld.EditCustomer.FieldToEdit.PHONE)
            }
        }
    }

    /**
     * Unlocks with the SMS reason, so a successful unlock opens the SMS action right away.
     */
    fun handleSms(phoneNumber: String?) {
        phoneNumber.let {
            if (!it.isNullOrEmpty()) {
                if ("LOCKED" == phoneNumber) {
                    requestUnlock(UnlockCustomerFieldType.CELL_PHONE, UnlockReason.SMS)
                } else {
                    TelephoneUtils.contactBy(this@CustomerDetailsActivity, TelephoneUtils.Type.Sms(it))
                }
            } else if(canEditCustomer()) {
                NavigationUtilsOld.EditCustomer.startActivity(
                    this@CustomerDetailsActivity,
                    customer,
                    NavigationUtilsOld.EditCustomer.FieldToEdit.PHONE)
            }
        }
    }

    /**
     * True only when isActiveFamilyMember is exactly true and the CUSTOMERS feature is accessible.
     * A null customer or a null flag gives false.
     */
    private fun canEditCustomer(): Boolean {
        return customer?.customerMergedData?.let {
            it.isActiveFamilyMember == true && AccessLevelUtils.Feature.CUSTOMERS.isAccessible(cacheResolver)
        } ?: false
    }

    /* ATTACHMENTS */
    fun downloadSelectedDocument(fileIndexToDownload: Int) {
        // Looks up the attached file by index and hands it to DownloadUtils with the business and
        // customer ids. A missing customer, list or index does nothing.
        customer?.customerMergedData?.let { customerMergedData ->
            customerMergedData.attachedFiles?.let { attachedFiles ->
                val attachedFileToDownload: AttachedFile? = attachedFiles.getOrNull(fileIndexToDownload)
                attachedFileToDownload?.let {
                    DownloadUtils.downloadFile(this@CustomerDetailsActivity, DownloadUtils.FileToDownload.CustomerAttachment(
                            businessId = cacheResolver.getBusinessId(),
                            customerId = customerId,
                            file = it
                    ))
                }
            }
        }
    }

    /**
     * Deletes the attachment at the given index on the server. On success it removes that file
     * from the in-memory list and reloads forms page 1, which passes the shortened list back to
     * the documents view.
     */
    fun removeSelectedDocument(fileIndexToDelete: Int) {
        customer?.customerMergedData?.let { customerMergedData ->
            customerMergedData.attachedFiles?.let { attachedFiles ->
                val attachedFileToDelete: AttachedFile? = attachedFiles.getOrNull(fileIndexToDelete)
                attachedFileToDelete?.let {
                    // The file captured before the request is the one removed afterwards, so the
                    // removal follows the object deleted, not whatever now sits at that index.
                    resolve(getRequestEndpoint(CustomerAttachmentRequest::class.java).delete(
                            cacheResolver.getBusinessId(),
                            customerMergedData.id,
                            it.id),
                            callback = {
                                customerMergedData.attachedFiles = customerMergedData.attachedFiles?.minus(attachedFileToDelete)
                                requestCustomForms(1, true)
                            }
                    )
                }
            }
        }
    }

    /**
     * Checks the picked document's reported size and name, reads at most one byte beyond the size
     * limit, and uploads the bytes as multipart field "attached_file". Files over the limit only
     * show an error toast. IOException and SecurityException are caught and their messages shown
     * as toasts.
     */
    private fun uploadSelectedDocument(fileUri: Uri) {
        try {
            val returnCursor: Cursor? = getFileData(fileUri)
            // A null cursor or an empty result skips the upload; the cursor is closed in the else
            // branch.
            if(returnCursor != null && returnCursor.moveToFirst()) {
                val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
                val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // The limit is 10,485,760 bytes. For example, a reported 12,000,000 bytes is
                // rejected here, before the file is opened.
                if (returnCursor.getLong(sizeIndex) > Companion.MAX_FILE_SIZE_IN_BYTES) {
                    UiUtils.showErrorToast(this, StringUtils
                            .formatSafe(resources.getString(R.string.file_too_big_error), Companion.MAX_SIZE_STRING)
                    )
                    returnCursor.close()
                    return
                }
                // The display name goes through StringUtils.getTextOnlyAsciiLetters before it
                // becomes the multipart file name.
                val fileName = StringUtils.getTextOnlyAsciiLetters(returnCursor.getString(nameIndex))

                // The cursor is closed here because only the name and size were needed from it.
                returnCursor.close()

                val inputStream = contentResolver.openInputStream(fileUri)
                // A size reported as 0 is not trusted: at most one byte past the limit is read,
                // and a longer file is rejected.
                val fileBytes = inputStream?.use { it.source().buffer().run { if (request(Companion.MAX_FILE_SIZE_IN_BYTES + 1L)) null else readByteArray() } }
                // A null fileBytes with an open stream means the read passed the limit. A null
                // stream gives null bytes too, but skips both the toast and the upload.
                if (inputStream != null && fileBytes == null) {
                    UiUtils.showErrorToast(this, StringUtils
                            .formatSafe(resources.getString(R.string.file_too_big_error), Companion.MAX_SIZE_STRING)
                    )
                    return
                }

                fileBytes?.let {
                    val fileRequestBody: RequestBody = it.toRequestBody("application/octet-stream".toMediaType())

                    val attachedFileBody: MultipartBody.Part = MultipartBody.Part.createFormData(
                            "attached_file", fileName, fileRequestBody)

                    customer?.customerMergedData?.let { customerMergedData ->
                        resolve(getRequestEndpoint(CustomerAttachmentRequest::class.java).post(
                                cacheResolver.getBusinessId(),
                                customerMergedData.id,
                                attachedFileBody),
                                callback = CustomerDetailsActivityUploadSelectedDocumentLambda(customerMergedData, this)
                        )
                    }
                }
            } else {
                // When moveToFirst fails, the cursor is still closed before leaving.
                returnCursor?.close()
            }
        } catch (ex: IOException) {
            // An IOException from openInputStream or the read (FileNotFoundException when the
            // document can no longer be opened) is shown to the user instead of being thrown.
            UiUtils.showErrorToast(this, ex.message)
        } catch (ex: SecurityException) {
            UiUtils.showErrorToast(this, ex.message)
        }
    }

    /**
     * Asks only for the display name and size columns of the content URI. The caller owns the
     * returned cursor and must close it.
     */
    private fun getFileData(uri: Uri): Cursor? {
        val projection = arrayOf(
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE
        )
        return this.contentResolver.query(uri, projection, null, null, null)
    }

    /**
     * Uploads a photo of the signed form for selectedCustomForm, typed by the MIME type guessed
     * from the path's extension. An unknown extension gives a null media type for the body. On
     * success, it shows a toast and reloads forms page 1.
     */
    fun requestUploadSignedConsent(imagePath: String) {
        selectedCustomForm?.uuid?.let { uuid ->
            val mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(imagePath))
            resolve(getRequestEndpoint(CustomFormSignatureRequest::class.java).post(
                    cacheResolver.getBusinessId(),
                    uuid,
                    SignedCustomFormParams.DocumentType.photo,
                    File(imagePath).asRequestBody(mimeTypeFromExtension?.toMediaType())
            ),
                    callback = {
                        UiUtils.showSuccessToast(this, R.string.file_uploaded)
                        requestCustomForms(1, true)
                    }
            )
        }
    }

    /**
     * Asks the server to notify the client about selectedCustomForm. Nothing happens without a
     * selected form with a uuid.
     */
    private fun requestSendConsentFormNotificationToClient() {
        selectedCustomForm?.uuid?.let { uuid ->
            resolve(getRequestEndpoint(CustomFormRequest::class.java).notify(
                    cacheResolver.getBusinessId(),
                    uuid
            ),
                    callback = {
                        UiUtils.showSuccessToast(this, R.string.sent)
                    }
            )
        }
    }

    // DATA BINDING
    private fun assignCustomer() = customer?.let { customer ->
        binding.customerName.text = getNameText(customer)
        // assignCustomer rebinds every header element and the customer-driven pages from the
        // current customer. It runs after each details response and each customer returned from
        // another screen, and does nothing while customer is null.
        binding.customerPhoto.assign(AvatarView.Params.create(
            customer = customer,
            utilsResolver = utilsResolver
        ))

        // The allergens row is shown only when the list is non-empty.
        if (!customer.customerMergedData.allergens.isNullOrEmpty()) {
            binding.allergens.visibility = View.VISIBLE
            binding.allergens.assign(customer)
        } else {
            binding.allergens.visibility = View.GONE
        }

        // The summary gets the total from the last details response, and its click only reports
        // "stats_clicked".
        binding.summary.assign(
            customer,
            this.bookingsCount
        ) {
            reportEvent("stats_clicked")
        }
        binding.contactShortcuts.assign(customer)
        customerPhotosView.assign(customer)
        customerDetailsView.assign(
            CustomerDetailsView.Params.create(
                customer = customer,
                cacheResolver = cacheResolver,
                localizationHelperResolver = localizationHelperResolver
            ) { option ->
                option.fieldToEdit?.let {
                    if (canEditCustomer()) {
                        NavigationUtilsOld.EditCustomer.startActivity(this, customer, it)
                    }
                }
            }
        )
        customerFamilyAndFriendsView.assign(customer)
        binding.badges.assign(BaseCustomerBadgesView.Params.create(customer))

        // For example, if the count saved before booking was 5 and the refreshed total is still 5,
        // the summary shows 6 and the marker resets to -1. If the total already reads 6, nothing
        // changes and the marker stays set.
        if (customerBookingsCounterBeforeCreatingNewBooking != -1) {
            if (this.bookingsCount != null && customerBookingsCounterBeforeCreatingNewBooking == this.bookingsCount) {
                binding.summary.setBookingCount(customerBookingsCounterBeforeCreatingNewBooking + 1)
                customerBookingsCounterBeforeCreatingNewBooking = -1
            }
        }

        // The shortcut and tag listeners are set again on every bind, and the tag callbacks
        // capture this customer instance.
        binding.contactShortcuts.listener = customerContactShortcutsListener
        binding.hashTags.assign(customer.customerMergedData.tags)
        binding.hashTags.shouldShowAddTag = true
        binding.hashTags.listener = object: CloudViewsListView.Listener {
            override fun onTagClicked() {
                reportEventAndNavigateToTags()
            }

            override fun onRightDrawableClicked(position: Int) {
                reportEventAndNavigateToTags()
            }

            override fun onAddTagClickedInNotBlankList() {}

            private fun reportEventAndNavigateToTags() {
                reportEvent("tag_clicked")
                NavigationUtilsOld.CustomerHashTags.startActivity(this@CustomerDetailsActivity, customer)
            }
        }
        // Tapping the tag area itself opens the tags screen without reporting an event, unlike the
        // tag callbacks above.
        binding.hashTags.setOnClickListener {
            NavigationUtilsOld.CustomerHashTags.startActivity(this@CustomerDetailsActivity, customer)
        }

        // Blacklisted customers get a red header with white text, an extra top padding of 24dp on
        // the collapsing content, and an all-caps blacklist label. Other customers get a light
        // status bar and a dark-on-light header.
        if (customer.customerMergedData.blacklisted) {
            UiUtils.clearLightStatusBar(this)
            binding.header.setBackgroundResource(R.color.red_status)
            binding.header.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.header.setLeftImage(R.drawable.arrow_left_white)
            binding.collapsingContent.setPadding(
                    binding.collapsingContent.paddingLeft,
                    resources.getDimensionPixelSize(R.dimen.offset_24dp),
                    binding.collapsingContent.paddingRight,
                    binding.collapsingContent.paddingBottom
            )
            binding.header.setText(resources.getString(R.string.customer_blacklisted))
            binding.header.setAllCaps(true)
        } else {
            UiUtils.setLightStatusBar(this)
            binding.header.setBackgroundResource(R.color.white_dark)
            binding.header.setTextColor(ContextCompat.getColor(this, R.color.gray_very_dark))
            binding.header.setLeftImage(R.drawable.arrow_left_black)
        }

        // The edit button follows the same rule as the other edit paths: an active family member
        // and access to the CUSTOMERS feature.
        binding.header.setRightButtonVisibility(canEditCustomer())
    }

    /**
     * Needs both the config flag and a non-empty family-and-friends list on the loaded customer.
     * Before the customer loads, this is false.
     */
    private fun shouldShowFamilyAndFriendsTab(): Boolean {
        return (cacheResolver.getConfig()?.isFamilyAndFriendsEnabled ?: false) &&
            !this.customer?.familyAndFriends.isNullOrEmpty()
    }

    /**
     * Falls back from full name to cell phone to email, skipping null or empty values. The result
     * can still be null or empty when all three are missing.
     */
    private fun getNameText(customer: CustomerDetailed): String? {
        return when {
            !customer.customerMergedData.fullName.isNullOrEmpty() -> customer.customerMergedData.fullName
            !customer.customerMergedData.cellPhone.isNullOrEmpty() -> customer.customerMergedData.cellPhone
            else -> customer.customerMergedData.email
        }
    }

    /**
     * Events are dropped while no customer is loaded; otherwise they carry the entry source and
     * whether the customer has a profile.
     */
    private fun reportEvent(eventAction: String) {
        customer?.let {
            analyticsResolver.reportBusinessCustomerInfoActionForCustomerDetails(eventAction, entrySource, it.customerProfile != null)
        }
    }

    /**
     * Opens this screen for one customer id. onFriendClicked also uses it to open a family
     * member's profile with the FAMILY_AND_FRIENDS source.
     */
    class EntryDataObject(val customerId: Int, val entrySource: AnalyticsConstants.CustomerDetailsEntrySource) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOMER_DETAILS)

    /**
     * Returned on close; it is marked OK when the edit result code is 2.
     */
    class ExitDataObject : BaseExitDataObject()

    /**
     * Chooses which TelephoneUtils action runs once an unlocked value arrives.
     */
    private enum class UnlockReason {
        SMS,
        PHONE_CALL,
        EMAIL,
        WHATSAPP,
    }

    /**
     * DO_NOT_UPDATE_APPOINTMENTS_COUNT skips all counting. The other two are handled the same way
     * in requestCustomerBookings and differ only in the mode passed on to
     * BookingsCountResponseHandler.
     */
    enum class RequestCustomerBookingsMode {
        DO_NOT_UPDATE_APPOINTMENTS_COUNT,
        UPDATE_APPOINTMENTS_COUNT_CHANGE_TAB_IF_NEEDED,
        UPDATE_APPOINTMENTS_COUNT_IGNORE_TAB,
    }

    companion object {
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes, the upload limit checked against both the reported
         * size and the bytes actually read. MAX_SIZE_STRING is the text shown in the error toast.
         */
        private const val MAX_FILE_SIZE_IN_BYTES = 10 * 1024 * 1024
        private const val MAX_SIZE_STRING = "10 MB"
    }
}
