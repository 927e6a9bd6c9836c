/*
 * Shows one customer's profile: a collapsing header with the name, avatar, allergens, tags and
 * contact shortcuts, above a tab strip whose pages list bookings, photos, details, payments or
 * fiscal receipts, vouchers and documents. Startup runs initData, confViews and then
 * requestCustomerDetails, whose first reply builds the pager and tabs and fills the header and
 * customer-bound tabs through assignCustomer. Most list tabs load lazily: onTabSelected requests
 * their first page, and a per-tab flag stops it from repeating, while each tab view asks for later
 * pages through its listener. Results from other screens arrive through beBackWithData and
 * legacyBeBackWithData, which reload details or a list, or replace the cached customer. Every
 * network reply is handled inside runOnUiThread and reads or changes the shared customer field,
 * the booking counters and the pending file and form selections.
 */
package net.quamera.business.activities.customer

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

import com.google.android.gms.common.util.IOUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import java.io.File
import java.io.FileNotFoundException

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.data.ImageCropMode
import net.quamera.business.databinding.ActivityCustomerDetailsBinding
import net.quamera.business.lib.connection.request.business.CustomerAttachmentRequest
import net.quamera.business.lib.connection.request.business.InviteAgainRequest
import net.quamera.business.lib.connection.request.business.UnlockCustomerFieldRequest
import net.quamera.business.lib.connection.request.business.cards.CreateCustomerMorePhotoRequest
import net.quamera.business.lib.connection.request.business.cards.DeleteCustomerMorePhotoRequest
import net.quamera.business.lib.connection.request.business.cards.GetBusinessCustomerDetailsRequest
import net.quamera.business.lib.connection.request.business.cards.GetBusinessCustomersBookingsRequest
import net.quamera.business.lib.connection.request.business.customforms.CustomFormRequest
import net.quamera.business.lib.connection.request.business.customforms.CustomFormSignatureRequest
import net.quamera.business.lib.connection.request.business.customforms.GetCustomFormsRequest
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRequest
import net.quamera.business.lib.connection.request.business.giftcards.VouchersRequest
import net.quamera.business.lib.connection.request.business.pos.PosPaymentRowsRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.GetCustomerFilesResponse
import net.quamera.business.lib.connection.response.business.UnlockCustomerFieldResponse
import net.quamera.business.lib.connection.response.business.cards.CreateCustomerMorePhotoResponse
import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomerDetailsResponse
import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomersBookingsResponse
import net.quamera.business.lib.connection.response.business.consentforms.CustomFormsResponse
import net.quamera.business.lib.connection.response.business.frenchcertification.FrenchCertificationFiscalReceiptsResponse
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardResponse
import net.quamera.business.lib.connection.response.business.giftcards.VouchersResponse
import net.quamera.business.lib.connection.response.business.pos.PosPaymentRowsResponse
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.AttachedFile
import net.quamera.business.lib.data.business.BusinessPackage
import net.quamera.business.lib.data.business.CustomerBookingState
import net.quamera.business.lib.data.business.CustomerDetailed
import net.quamera.business.lib.data.business.CustomerMorePhoto
import net.quamera.business.lib.data.business.CustomerMultiMode
import net.quamera.business.lib.data.business.CustomerMultiModeType
import net.quamera.business.lib.data.business.IdObject
import net.quamera.business.lib.data.business.InviteAgainParams
import net.quamera.business.lib.data.business.InviteStatus
import net.quamera.business.lib.data.business.MultiBooking
import net.quamera.business.lib.data.business.PublishPhotoImageType
import net.quamera.business.lib.data.business.UnlockCustomerFieldType
import net.quamera.business.lib.data.business.customforms.CustomForm
import net.quamera.business.lib.data.business.customforms.CustomFormActionToTake
import net.quamera.business.lib.data.business.customforms.SignedCustomFormParams
import net.quamera.business.lib.data.business.giftcards.VoucherFilter
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.utils.getFirstParent
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.business.mvvm.appointment.AppointmentEditViewModel
import net.quamera.business.mvvm.pos.PosTransactionStatusViewModel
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
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.getCastedSerializable
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.AvatarView
import net.quamera.business.views.BaseCustomerBadgesView
import net.quamera.business.views.BasePopupView
import net.quamera.business.views.CloudViewsListView
import net.quamera.business.views.CustomerContactShortcutsView
import net.quamera.business.views.TabItemView
import net.quamera.business.views.compose.frenchcertification.FiscalReceiptListParams
import net.quamera.business.views.customertabs.CustomerDetailsView
import net.quamera.business.views.customertabs.CustomerDocumentsView
import net.quamera.business.views.customertabs.CustomerFamilyAndFriendsView
import net.quamera.business.views.customertabs.CustomerHistoryView
import net.quamera.business.views.customertabs.CustomerPaymentsView
import net.quamera.business.views.customertabs.CustomerPhotosView
import net.quamera.business.views.customertabs.CustomerPhysioView
import net.quamera.business.views.customertabs.CustomerVouchersView
import net.quamera.business.views.customertabs.FiscalReceiptListView
import net.quamera.business.views.header.HeaderWithRightButtonView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CustomerDetailsActivity : BaseControllerActivity<CustomerDetailsActivity.EntryDataObject>() {

    /**
     * Carries only the id; the full CustomerDetailed record is fetched from the server by
     * requestCustomerDetails after startup.
     */
    class EntryDataObject(val customerId: Int) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOMER_DETAILS)
    class ExitDataObject : BaseExitDataObject()

    /**
     * Identifies the page behind each pager position. The order of entries in viewTypes, not the
     * order of this enum, decides tab positions.
     */
    private enum class PagerAdapterViewType {
        HISTORY, PHYSIO, PHOTOS, FAMILY_AND_FRIENDS, DETAILS, PAYMENTS, FISCAL_RECEIPTS, MEMBERSHIPS, PACKAGES, GIFT_CARDS, DOCUMENTS
    }

    /**
     * Controls what a bookings request does after the list arrives: skip the count refresh,
     * refresh both counts and possibly switch between upcoming and past, or refresh the counts but
     * leave the shown list as it is.
     */
    private enum class RequestCustomerBookingsMode {
        DO_NOT_UPDATE_APPOINTMENTS_COUNT,
        UPDATE_APPOINTMENTS_COUNT_CHANGE_TAB_IF_NEEDED,
        UPDATE_APPOINTMENTS_COUNT_IGNORE_TAB
    }

    /**
     * Chooses which contact channel opens once a locked phone or e-mail has been unlocked by
     * requestUnlock.
     */
    private enum class UnlockReason {
        SMS, PHONE_CALL, EMAIL, WHATSAPP
    }

    /**
     * All of these are set in onCreateWithData (binding first, then the tab views in confViews),
     * so they must not be read before that call.
     */
    private lateinit var binding: ActivityCustomerDetailsBinding
    private lateinit var customerHistoryView: CustomerHistoryView
    private lateinit var customerPhysioView: CustomerPhysioView
    private lateinit var customerPhotosView: CustomerPhotosView
    private lateinit var customerDetailsView: CustomerDetailsView
    private lateinit var customerFamilyAndFriendsView: CustomerFamilyAndFriendsView
    private lateinit var customerPaymentsView: CustomerPaymentsView
    private lateinit var fiscalReceiptListView: FiscalReceiptListView
    private lateinit var customerMembershipsView: CustomerVouchersView
    private lateinit var customerPackagesView: CustomerVouchersView
    private lateinit var customerGiftCardsView: CustomerVouchersView
    private lateinit var customerDocumentsView: CustomerDocumentsView
    /**
     * Null until the first details reply arrives; many handlers use customer?.let and quietly do
     * nothing while it is still null.
     */
    private var customer: CustomerDetailed? = null
    /**
     * Taken from the entry data; payments, fiscal receipts, vouchers, custom forms, unlock and
     * invite requests use this id, while the photo and attachment requests use
     * customer.customerMergedData.id.
     */
    private var customerId: Int = -1
    /**
     * allBookingsCount from the latest details reply; assignCustomer compares it with
     * customerBookingsCounterBeforeCreatingNewBooking.
     */
    private var bookingsCount: Int? = null
    /**
     * Both counters are filled by the bookings and count replies, and their values decide whether
     * the history tab switches to past bookings.
     */
    private var upcomingBookingsCount: Int = 0
    private var pastBookingsCount: Int = 0
    /**
     * Which list the history tab shows; the upcoming and past selection callbacks change it before
     * reloading page 1.
     */
    private var customerBookingsState: CustomerBookingState = CustomerBookingState.ACTIVE
    private var customeristoryOfTherapy: String? = null
    private var shouldShowMembershipsAndPackages: Boolean = false
    /**
     * Set to the customer's bookingsCount just before a new appointment is started, and -1
     * otherwise. assignCustomer uses it to show a count one higher while the server still reports
     * the old number.
     */
    private var customerBookingsCounterBeforeCreatingNewBooking = -1

    /**
     * Serves the already-built tab views as pages. Positions come from viewTypes, so every page
     * must correspond to the tab at the same index in binding.tabLayout.
     */
    private val pagerAdapter = object : PagerAdapter() {

        // Filled once by setupAdapter; onTabSelected indexes it with the tab position to decide
        // which list to load.
        val viewTypes = arrayListOf<PagerAdapterViewType>()

        // Appends the page types without clearing, so it must run only once; only the first
        // requestCustomerDetails call passes setupPagerAndTabs = true. It depends on customer and
        // config (through shouldShowFamilyAndFriendsTab) and must use the same conditions and
        // order as setupPagerAndTabs. Example: physio off, family shown, French certification on,
        // PRO package, gift cards off gives HISTORY 0, PHOTOS 1, FAMILY_AND_FRIENDS 2, DETAILS 3,
        // FISCAL_RECEIPTS 4, MEMBERSHIPS 5, PACKAGES 6, DOCUMENTS 7.
        fun setupAdapter() {
            viewTypes.add(PagerAdapterViewType.HISTORY)
            val businessDetails = QuameraApplication.getBusinessDetails(this@CustomerDetailsActivity)
            if (businessDetails?.physiotherapyEnabled == true) {
                viewTypes.add(PagerAdapterViewType.PHYSIO)
            }
            viewTypes.add(PagerAdapterViewType.PHOTOS)
            if (shouldShowFamilyAndFriendsTab()) {
                viewTypes.add(PagerAdapterViewType.FAMILY_AND_FRIENDS)
            }
            viewTypes.add(PagerAdapterViewType.DETAILS)
            // Fiscal receipts and payments never appear together, which is why both share the
            // firstPaymentsPageLoaded flag in onTabSelected.
            if (cachedValuesResolver.getFlag("french_certification_enabled")) {
                viewTypes.add(PagerAdapterViewType.FISCAL_RECEIPTS)
            } else {
                viewTypes.add(PagerAdapterViewType.PAYMENTS)
            }
            if (shouldShowMembershipsAndPackages) {
                viewTypes.add(PagerAdapterViewType.MEMBERSHIPS)
                viewTypes.add(PagerAdapterViewType.PACKAGES)
            }
            if (FeatureFlags.FEATURE_GIFT_CARDS.isEnabled()) {
                viewTypes.add(PagerAdapterViewType.GIFT_CARDS)
            }
            viewTypes.add(PagerAdapterViewType.DOCUMENTS)
        }

        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return viewTypes.size
        }

        // Returns one of the single long-lived views instead of inflating new ones, so each tab
        // keeps its loaded list while the pager pages in and out.
        override fun instantiateItem(container: ViewGroup, position: Int): ViewGroup {
            val type = viewTypes[position]
            val view = when (type) {
                PagerAdapterViewType.HISTORY -> customerHistoryView
                PagerAdapterViewType.PHYSIO -> customerPhysioView
                PagerAdapterViewType.PHOTOS -> customerPhotosView
                PagerAdapterViewType.FAMILY_AND_FRIENDS -> customerFamilyAndFriendsView
                PagerAdapterViewType.DETAILS -> customerDetailsView
                PagerAdapterViewType.PAYMENTS -> customerPaymentsView
                PagerAdapterViewType.FISCAL_RECEIPTS -> fiscalReceiptListView
                PagerAdapterViewType.MEMBERSHIPS -> customerMembershipsView
                PagerAdapterViewType.PACKAGES -> customerPackagesView
                PagerAdapterViewType.GIFT_CARDS -> customerGiftCardsView
                PagerAdapterViewType.DOCUMENTS -> customerDocumentsView
            }
            // The same view instance can come back while it is still attached; addView throws for
            // a child that already has a parent, so it is detached from the container first.
            container.removeView(view)
            container.addView(view)
            return view
        }

        // Only detaches the view; the instance is kept in its lateinit field and reused by the
        // next instantiateItem.
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    /**
     * Handles results from the appointment screens. On OK it marks bookings for refresh and
     * reloads the customer, and the details reply then reloads page 1 of bookings with
     * UPDATE_APPOINTMENTS_COUNT_CHANGE_TAB_IF_NEEDED.
     */
    override fun beBackWithData(data: BaseExitDataObject) {
        when (data) {
            is AppointmentEditViewModel.ExitDataObject -> {
                // In this branch the progress dialog is shown only when a customer is loaded,
                // while the appointment-details branch below shows it unconditionally.
                if (data.isResultOk()) {
                    shouldRefreshBookings = true
                    customer?.let { customer ->
                        showProgressDialog()
                        postDelayedAction {
                            requestCustomerDetails(customer.customerMergedData.id)
                        }
                    }
                }
            }
            is AppointmentDetailsViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    shouldRefreshBookings = true
                    showProgressDialog()
                    customer?.let { customer ->
                        postDelayedAction {
                            requestCustomerDetails(customer.customerMergedData.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * The order matters: binding must exist before confViews builds views on it, and the views
     * must exist before the details reply calls assignCustomer and setupPagerAndTabs.
     */
    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity<ActivityCustomerDetailsBinding>(this, R.layout.activity_customer_details)
        setContentView(binding.root)
        // Sets customerId and config; shouldShowMembershipsAndPackages must be known before the
        // pager is built.
        initData(data)
        confViews()
        requestCustomerDetails(customerId, true)
    }

    /**
     * Dispatches results of screens started with a request code through the older navigation
     * helpers; codes not listed are ignored.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // fileIndexToDownload tells the two confirm flows apart: onDownloadFileClicked sets a
            // real index, while showFamilyAndFriendsContactDialog resets it to -1 and stores a
            // callback. The callback is cleared after one call, so a later OK cannot run it again.
            38 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (fileIndexToDownload != -1) {
                        downloadSelectedDocument()
                    } else {
                        familyAndFriendsContactDialogCallback?.let {
                            it.invoke()
                            familyAndFriendsContactDialogCallback = null
                        }
                    }
                }
            }
            // Deletes only when an index was stored by onRemoveFileClicked; removeSelectedDocument
            // resets it to -1 after a successful delete.
            39 -> {
                if (resultCode == Activity.RESULT_OK && fileIndexToDelete != -1) {
                    removeSelectedDocument()
                }
            }
            // An OK result reloads the payments list from page 1, which also clears the view's
            // state first.
            48 -> {
                if (resultCode == Activity.RESULT_OK) {
                    requestCustomerPaymentRows(1)
                }
            }
            // document picker started from the documents tab
            110 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The Uri picked through ACTION_OPEN_DOCUMENT; its name and size are read
                    // through the content resolver before upload.
                    uploadSelectedDocument(data.data as Uri)
                }
            }
            // OK reloads details without reloading bookings. Result code 1 instead asks to delete
            // the photo whose index comes in the selectedPhotoIndex extra.
            135 -> {
                if (resultCode == Activity.RESULT_OK) {
                    shouldRefreshBookings = false
                    customer?.let { customer ->
                        postDelayedAction {
                            requestCustomerDetails(customer.customerMergedData.id)
                        }
                    }
                } else if (resultCode == 1) {
                    // A missing extra or missing data falls back to index 0, and an index past the
                    // end of morePhotos gives null, so nothing is deleted.
                    val customerMorePhoto = customer?.customerMergedData?.morePhotos?.getOrNull(data?.getIntExtra("selectedPhotoIndex", 0) ?: 0)
                    customerMorePhoto?.let { photoToDelete ->
                        requestRemovePhoto(photoToDelete)
                    }
                }
            }
            138 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The updated customer comes under the extra key "customer_id" as it
                        // stands; it replaces the cached record and refreshes the header and tabs
                        // without a network call.
                        val customerDetailed: CustomerDetailed? = data.getCastedSerializable("customer_id")
                        customerDetailed?.let {
                            customer = it
                            assignCustomer()
                            // The app bar is expanded only while the first (history) tab is
                            // selected, matching onTabSelected.
                            setAppBarLayoutExpanded(binding.tabLayout.selectedTabPosition == 0)
                        }
                    }
                } else if (resultCode == 2) {
                    // Result code 2 closes this screen with an OK result to its caller.
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            }
            141 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Same local replacement as above, but read from the "customer" extra and
                    // without touching the app bar.
                    val customerDetailed: CustomerDetailed? = data.getCastedSerializable("customer")
                    customerDetailed?.let {
                        customer = it
                        assignCustomer()
                    }
                }
            }
            // An OK result reloads custom forms from page 1; requestCustomForms also redraws the
            // attached files from the cached customer.
            152 -> {
                if (resultCode == Activity.RESULT_OK) {
                    requestCustomForms(1)
                }
            }
            // Handles the choice made for an unsigned form. It needs selectedCustomForm, which
            // onCustomFormClicked sets, and reads the chosen action from the "action_to_take"
            // extra.
            155 -> {
                if (resultCode == Activity.RESULT_OK) {
                    selectedCustomForm?.let {
                        val actionToTake = data?.getSerializableExtra("action_to_take") as CustomFormActionToTake?
                        if (CustomFormActionToTake.UPLOAD == actionToTake) {
                            postDelayedAction {
                                // Upload takes a single uncropped image and sends it through
                                // requestUploadSignedConsent, which also dereferences
                                // selectedCustomForm.
                                ImageCaptureUtils.startImageCapture(
                                    this,
                                    ImageCaptureUtils.Type.Single { imagePath -> requestUploadSignedConsent(imagePath) },
                                    ImageCropMode.MODE_NO_CROPPING
                                )
                            }
                        } else if (CustomFormActionToTake.SIGN == actionToTake) {
                            postDelayedAction {
                                NavigationUtilsOld.CustomForm.startActivityForSigning(this, selectedCustomForm)
                            }
                        } else if (CustomFormActionToTake.SEND_NOTIFICATION == actionToTake) {
                            requestSendConsentFormNotificationToClient()
                        }
                    }
                }
            }
            // Result code 1 reloads the gift card list from page 1; any other code leaves it
            // alone.
            170 -> {
                if (resultCode == 1) {
                    requestCustomerVouchers(1, VoucherType.GIFT_CARD)
                }
            }
        }
    }

    /**
     * Back first returns to the first tab; only from the first tab does it finish. Before any tab
     * exists, TabLayout reports no selection (-1), so an early back or failed first load finishes
     * the screen.
     */
    override fun backPressed() {
        if (binding.tabLayout.selectedTabPosition > 0) {
            binding.viewPager.setCurrentItem(0, false)
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    /**
     * Passes the top system inset to the header view and returns true once it has been applied
     * there.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    /**
     * Reads the entry id and the business settings used to build tabs; memberships and packages
     * tabs appear only for the PRO business package.
     */
    private fun initData(entryData: EntryDataObject) {
        customerId = entryData.customerId
        val businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck()
        shouldShowMembershipsAndPackages = businessDetails?.businessPackage == BusinessPackage.PRO
        // Must be set before setupPagerAndTabs, because shouldShowFamilyAndFriendsTab reads
        // config.isFamilyAndFriendsEnabled.
        config = QuameraApplication.getConfig()
    }

    /**
     * Property initializers, including the listener objects declared further down, run at
     * construction in declaration order, so every listener passed here already exists when
     * onCreateWithData calls this.
     */
    private fun confViews() {
        // Feeds the collapse offset to onOffsetChangedListener, which swaps the header text
        // between the customer name and the blacklisted label.
        binding.appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
        customerHistoryView = CustomerHistoryView(this)
        customerHistoryView.setListener(customerHistoryListener)
        customerPhysioView = CustomerPhysioView(this)
        customerPhysioView.setListener(customerPhysioListener)
        customerPhotosView = CustomerPhotosView(this)
        customerPhotosView.setListener(customerPhotosListener)
        customerFamilyAndFriendsView = CustomerFamilyAndFriendsView(this)
        customerFamilyAndFriendsView.setListener {
            onFriendClicked(it)
        }
        customerDetailsView = CustomerDetailsView(this)
        customerPaymentsView = CustomerPaymentsView(this)
        customerPaymentsView.setListener(customerPaymentsListener)
        fiscalReceiptListView = FiscalReceiptListView(this)
        // The three voucher tabs share one view class; setType fixes which voucher kind each
        // instance shows, and each gets its own listener that passes that type back to
        // requestCustomerVouchers.
        customerMembershipsView = CustomerVouchersView(this).apply {
            setType(VoucherType.MEMBERSHIP)
            setListener(customerMembershipsListener)
        }
        customerPackagesView = CustomerVouchersView(this).apply {
            setType(VoucherType.PACKAGE)
            setListener(customerPackagesListener)
        }
        customerGiftCardsView = CustomerVouchersView(this).apply {
            setType(VoucherType.GIFT_CARD)
            setListener(customerGiftCardsListener)
        }
        customerDocumentsView = CustomerDocumentsView(this)
        customerDocumentsView.setListener(customerFilesListener)

        // Only visible on the first tab; onTabSelected hides its layout for every other position.
        binding.newAppointment.setOnClickListener { onNewAppointmentRequested() }

        binding.header.setListener(object : HeaderWithRightButtonView.Listener {
            override fun onBackClicked() {
                backPressed()
            }

            override fun onRightButtonClicked() {
                NavigationUtilsOld.EditCustomer.startActivity(this@CustomerDetailsActivity, customer)
            }
        })

        // Editing the customer needs at least ADVANCED access; below that the header's edit button
        // is hidden.
        if (!AccessLevelUtils.isAtLeast(AccessLevel.ADVANCED)) {
            binding.header.hideRightButton()
        }
    }

    /**
     * Runs once after the first details reply, because shouldShowFamilyAndFriendsTab needs the
     * loaded customer. Tabs are added under the same conditions and in the same order as
     * setupAdapter; any mismatch would make a tab open a different page or load the wrong list in
     * onTabSelected.
     */
    private fun setupPagerAndTabs() {
        // The adapter is filled before it is attached, so the pager sees the final page count.
        pagerAdapter.setupAdapter()
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.setCurrentItem(0)
        binding.viewPager.addOnPageChangeListener(onPageChangeListener)

        // Every tab view is created, but only those whose condition passes below are added to the
        // strip.
        val appointmentsTab = TabItemView(this)
        val businessDetails = QuameraApplication.getBusinessDetails(this)
        val physioTab = if (businessDetails?.physiotherapyEnabled == true) {
            TabItemView(this).apply {
                setText(getString(R.string.physical_therapy))
            }
        } else null
        val photosTab = TabItemView(this)
        val familyTab = TabItemView(this)
        val detailsTab = TabItemView(this)
        val paymentsTab = TabItemView(this)
        val fiscalTab = TabItemView(this)
        val membershipsTab = if (shouldShowMembershipsAndPackages) TabItemView(this).apply { setText(R.string.memberships) } else null
        val packagesTab = if (shouldShowMembershipsAndPackages) TabItemView(this).apply { setText(R.string.packages) } else null
        val giftCardsTab = TabItemView(this)
        val documentsTab = TabItemView(this)

        appointmentsTab.setText(getString(R.string.appointments))
        photosTab.setText(getString(R.string.business_photos_title))
        familyTab.setText(getString(R.string.family_and_friends))
        detailsTab.setText(getString(R.string.customer_profile_about))
        paymentsTab.setText(getString(R.string.customer_profile_payments))
        fiscalTab.setText(getString(R.string.french_certification_transactions_title))
        giftCardsTab.setText(getString(R.string.gift_cards))
        documentsTab.setText(getString(R.string.documents))

        // Adding the first tab selects it in TabLayout; onTabSelectedListener is registered only
        // after all tabs are in place.
        binding.tabLayout.apply {
            addTab(this.newTab().setCustomView(appointmentsTab))
            physioTab?.let { addTab(this.newTab().setCustomView(it)) }
            addTab(this.newTab().setCustomView(photosTab))
            if (shouldShowFamilyAndFriendsTab()) {
                addTab(this.newTab().setCustomView(familyTab))
            }
            addTab(this.newTab().setCustomView(detailsTab))
            if (cachedValuesResolver.getFlag("french_certification_enabled")) {
                addTab(this.newTab().setCustomView(fiscalTab))
            } else {
                addTab(this.newTab().setCustomView(paymentsTab))
            }
            membershipsTab?.let { addTab(this.newTab().setCustomView(it)) }
            packagesTab?.let { addTab(this.newTab().setCustomView(it)) }
            if (FeatureFlags.FEATURE_GIFT_CARDS.isEnabled()) {
                addTab(this.newTab().setCustomView(giftCardsTab))
            }
            addTab(this.newTab().setCustomView(documentsTab))
            addOnTabSelectedListener(onTabSelectedListener)
        }
    }

    /**
     * Fetches the full customer record. setupPagerAndTabs is true only on the first call from
     * onCreateWithData; later calls (after returning from other screens or deleting a photo) just
     * refresh the header and tabs and, when shouldRefreshBookings is set, the bookings.
     */
    private fun requestCustomerDetails(customerId: Int, setupPagerAndTabs: Boolean = false) {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GetBusinessCustomerDetailsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), customerId)) { result ->
            runOnUiThread {
                hideProgressDialog()
                // A null result leaves the screen as it is after hiding the dialog.
                if (result != null) {
                    if (result.hasException()) {
                        hideProgressDialog()
                        UiUtils.showToastFromException(this, result)
                        // Failing before any customer is loaded leaves nothing to show, so the
                        // screen goes back, which finishes it because no tab exists yet.
                        if (customer == null) {
                            backPressed()
                        }
                    } else {
                        val response = result as GetBusinessCustomerDetailsResponse
                        customer = response.customer
                        bookingsCount = response.allBookingsCount
                        customeristoryOfTherapy = response.therapyHistoryRedirect
                        // Must come before assignCustomer and any bookings request, since those
                        // touch views that the pager hosts and rely on tabs being in place.
                        if (setupPagerAndTabs) {
                            this.setupPagerAndTabs()
                        }
                        assignCustomer()
                        // shouldRefreshBookings starts true, so the first load also fills the
                        // history tab; paths that change only photos or customer data set it false
                        // before reloading.
                        if (shouldRefreshBookings) {
                            requestCustomerBookings(1, RequestCustomerBookingsMode.UPDATE_APPOINTMENTS_COUNT_CHANGE_TAB_IF_NEEDED)
                        }
                        // Waits 700 ms before offering the one-time hint on the new appointment
                        // button, keyed by "customer_add_appointment_popup_shown".
                        postDelayedAction(700) {
                            showPopupIfNeeded("customer_add_appointment_popup_shown", binding.newAppointment, BasePopupView.PopupType.DARK, getString(R.string.popup_customer_add_appointment_title), getString(R.string.popup_customer_add_appointment_description))
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads one page of 20 bookings for the current customerBookingsState. Page 1 clears the
     * history view first. Unless mode is DO_NOT_UPDATE_APPOINTMENTS_COUNT, it then asks for the
     * count of the other state through requestJustCustomerBookingsCount, so both counters end up
     * fresh.
     */
    private fun requestCustomerBookings(page: Int, refreshMode: RequestCustomerBookingsMode) {
        if (page == 1) {
            customerHistoryView.resetState()
        }
        val request = QuameraApplication.getRetrofit().create(GetBusinessCustomersBookingsRequest::class.java)
        // Nothing is sent before the customer is loaded, because the request needs
        // businessCustomer.id.
        customer?.let { customer ->
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), customer.businessCustomer.id, page, 20, customerBookingsState)) { result ->
                runOnUiThread {
                    customerHistoryView.stopRefreshing()
                    if (result != null) {
                        if (result.hasException()) {
                            UiUtils.showToastFromException(this, result)
                        } else {
                            val response = result as GetBusinessCustomersBookingsResponse
                            customerHistoryView.assign(response.customerBookings, response.count!!)
                            // The reply carries only the total for the state just shown, so that
                            // counter is stored here and the opposite state is asked for
                            // separately.
                            if (refreshMode != RequestCustomerBookingsMode.DO_NOT_UPDATE_APPOINTMENTS_COUNT) {
                                when (customerBookingsState) {
                                    CustomerBookingState.ACTIVE -> {
                                        upcomingBookingsCount = response.count!!
                                        requestJustCustomerBookingsCount(CustomerBookingState.INACTIVE, refreshMode)
                                    }
                                    CustomerBookingState.INACTIVE -> {
                                        pastBookingsCount = response.count!!
                                        requestJustCustomerBookingsCount(CustomerBookingState.ACTIVE, refreshMode)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for page 1 with page size 0, so only the total count for the given state comes back.
     * Example with CHANGE_TAB_IF_NEEDED: upcoming 0 and past 5 makes shouldShowPast true and shows
     * past bookings; upcoming 3 after a past-state list makes shouldShowUpcoming true. With the
     * other two modes only the counts are updated.
     */
    private fun requestJustCustomerBookingsCount(state: CustomerBookingState, refreshMode: RequestCustomerBookingsMode) {
        val request = QuameraApplication.getRetrofit().create(GetBusinessCustomersBookingsRequest::class.java)
        customer?.let { customer ->
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), customer.businessCustomer.id, 1, 0, state)) { result ->
                runOnUiThread {
                    if (result != null) {
                        if (result.hasException()) {
                            UiUtils.showToastFromException(this, result)
                        } else {
                            val response = result as GetBusinessCustomersBookingsResponse
                            // Past bookings are shown only when there are no upcoming ones, so
                            // upcoming keeps priority when both counts are non-zero.
                            var shouldShowUpcoming = false
                            var shouldShowPast = false
                            when (state) {
                                CustomerBookingState.ACTIVE -> {
                                    upcomingBookingsCount = response.count!!
                                    shouldShowUpcoming = refreshMode == RequestCustomerBookingsMode.UPDATE_APPOINTMENTS_COUNT_CHANGE_TAB_IF_NEEDED && upcomingBookingsCount != 0
                                }
                                CustomerBookingState.INACTIVE -> {
                                    pastBookingsCount = response.count!!
                                    shouldShowPast = refreshMode == RequestCustomerBookingsMode.UPDATE_APPOINTMENTS_COUNT_CHANGE_TAB_IF_NEEDED && pastBookingsCount != 0 && upcomingBookingsCount == 0
                                }
                            }
                            customerHistoryView.assignBookingsCount(pastBookingsCount, upcomingBookingsCount)
                            // Past is checked first; in any one call only one of the two flags can
                            // be set, because each belongs to a different state branch.
                            if (shouldShowPast) {
                                customerHistoryView.showPastBookings()
                            } else if (shouldShowUpcoming) {
                                customerHistoryView.showUpcomingBookings()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads a page of 20 payment rows for customerId; a missing row list in the reply is shown as
     * empty.
     */
    private fun requestCustomerPaymentRows(page: Int) {
        if (page == 1) {
            customerPaymentsView.resetState()
        }
        val request = QuameraApplication.getRetrofit().create(PosPaymentRowsRequest::class.java)
        val call = request.get(QuameraApplication.getBusinessId(), page, 20, customerId)
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { result ->
            runOnUiThread {
                if (result != null) {
                    if (result.hasException()) {
                        UiUtils.showToastFromException(this, result)
                    } else {
                        // Set on the first successful reply, so selecting the tab again does not
                        // restart from page 1; later pages come from customerPaymentsListener.
                        firstPaymentsPageLoaded = true
                        val response = result as PosPaymentRowsResponse
                        customerPaymentsView.assign(response.paymentRows ?: arrayListOf(), response.count)
                    }
                }
            }
        }
    }

    /**
     * Loads fiscal receipts, 20 per page, with the page size passed before the page number. The
     * pagination helper replaces its list when page is 1 and appends otherwise, then the whole
     * list is handed to the view again.
     */
    private fun requestFiscalReceipts(page: Int = 1) {
        val request = QuameraApplication.getRetrofit().create(FrenchCertificationRequest::class.java)
        val call = request.getFiscalReceipts(
            QuameraApplication.getBusinessId(),
            20,
            page,
            customerId
        )
        fiscalReceiptListView.startLoading()
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { result ->
            runOnUiThread {
                fiscalReceiptListView.stopLoading()
                if (result != null) {
                    if (result.hasException()) {
                        UiUtils.showToastFromException(this, result)
                    } else {
                        val response = result as FrenchCertificationFiscalReceiptsResponse
                        // The helper holds the accumulated receipts; the view gets its full list
                        // every time rather than only the new page.
                        fiscalReceiptListPaginationHelper.setReceiptList(response, page == 1)
                        fiscalReceiptListView.assign(FiscalReceiptListParams.create(
                            fiscalReceiptListPaginationHelper.fiscalReceipts,
                            { onFiscalReceiptsScrolledToEnd() },
                            { },
                            localizationHelperResolver = localizationHelperResolver,
                            resourcesResolver = resourcesResolver,
                            cachedValuesResolver = cachedValuesResolver,
                        ))
                        // Shares the payments flag, since this tab replaces the payments tab when
                        // French certification is enabled.
                        firstPaymentsPageLoaded = true
                    }
                }
            }
        }
    }

    /**
     * Called when the receipt list reaches its end; the helper decides whether another page exists
     * and passes its number to requestFiscalReceipts.
     */
    fun onFiscalReceiptsScrolledToEnd() {
        fiscalReceiptListPaginationHelper.handleOnScrolledToEnd {
            requestFiscalReceipts(it)
        }
    }

    /**
     * Loads one page of 20 vouchers of the given type with the ALL filter. Page 1 resets only the
     * view of that type; the reply is routed back to the same view and sets that type's first-page
     * flag.
     */
    private fun requestCustomerVouchers(page: Int, type: VoucherType) {
        if (page == 1) {
            when (type) {
                VoucherType.GIFT_CARD -> customerGiftCardsView.resetState()
                VoucherType.PACKAGE -> customerPackagesView.resetState()
                VoucherType.MEMBERSHIP -> customerMembershipsView.resetState()
            }
        }
        val request = QuameraApplication.getRetrofit().create(VouchersRequest::class.java)
        val call = request.getVouchersForCustomer(QuameraApplication.getBusinessId(), type, VoucherFilter.ALL, page, 20, customerId)
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { result ->
            runOnUiThread {
                if (result != null) {
                    if (result.hasException()) {
                        UiUtils.showToastFromException(this, result)
                    } else {
                        val response = result as VouchersResponse
                        // A reply without a voucher list changes nothing and leaves the first-page
                        // flag unset, so selecting the tab again retries page 1.
                        response.vouchers?.let {
                            when (type) {
                                VoucherType.GIFT_CARD -> {
                                    firstGiftCardsPageLoaded = true
                                    customerGiftCardsView.assign(it, response.count)
                                }
                                VoucherType.PACKAGE -> {
                                    firstPackagesPageLoaded = true
                                    customerPackagesView.assign(it, response.count)
                                }
                                VoucherType.MEMBERSHIP -> {
                                    firstMembershipsPageLoaded = true
                                    customerMembershipsView.assign(it, response.count)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the full gift card before opening its screen, with a blocking progress dialog while
     * waiting.
     */
    private fun requestGiftCardDetails(giftCardId: Int) {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GiftCardRequest::class.java)
        val call = request.getGiftCard(QuameraApplication.getBusinessId(), giftCardId)
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { result ->
            runOnUiThread {
                hideProgressDialog()
                if (result != null) {
                    if (result.hasException()) {
                        UiUtils.showToastFromException(this, result)
                    } else {
                        val response = result as GiftCardResponse
                        NavigationUtilsOld.GiftCard.startActivity(this, response.giftCard)
                    }
                }
            }
        }
    }

    /**
     * Loads a page of 20 custom forms for customerId with the two unused filters passed as null.
     * Each reply redraws the documents view with the cached customer's attached files and this
     * page of forms.
     */
    private fun requestCustomForms(page: Int) {
        if (page == 1) {
            customerDocumentsView.resetState()
        }
        val request = QuameraApplication.getRetrofit().create(GetCustomFormsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), customerId, null, null, page, 20)) { result ->
            runOnUiThread {
                hideProgressDialog()
                if (result != null) {
                    if (result.hasException()) {
                        UiUtils.showToastFromException(this, result)
                    } else {
                        firstCustomFormsPageLoaded = true
                        val response = result as CustomFormsResponse
                        // Attached files come from the loaded customer, not from this reply; a
                        // null customer passes null files.
                        customerDocumentsView.assign(customer?.customerMergedData?.attachedFiles, response.customForms, response.count)
                    }
                }
            }
        }
    }

    /**
     * Uploads a photographed signed form for selectedCustomForm, which must be set. The MIME type
     * is guessed from the path's extension; an unknown extension gives a null media type. Success
     * reloads forms from page 1 so the form's new state shows.
     */
    fun requestUploadSignedConsent(imagePath: String) {
        showProgressDialog()
        val file = File(imagePath)
        val request = QuameraApplication.getRetrofit().create(CustomFormSignatureRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), selectedCustomForm!!.uuid, SignedCustomFormParams.DocumentType.photo, file.asRequestBody(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(imagePath))?.toMediaType()))) { result ->
            runOnUiThread {
                hideProgressDialog()
                if (result != null) {
                    if (result.hasException()) {
                        hideProgressDialog()
                        UiUtils.showToastFromException(this, result)
                    } else {
                        UiUtils.showSuccessToast(this, R.string.file_uploaded)
                        requestCustomForms(1)
                    }
                }
            }
        }
    }

    /**
     * Asks the server to notify the client about selectedCustomForm, which must be set; only a
     * success toast follows, and the form list is not reloaded.
     */
    private fun requestSendConsentFormNotificationToClient() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(CustomFormRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.notify(QuameraApplication.getBusinessId(), selectedCustomForm!!.uuid)) { result ->
            runOnUiThread {
                if (result != null) {
                    hideProgressDialog()
                    if (result.hasException()) {
                        UiUtils.showToastFromException(this, result)
                    } else {
                        UiUtils.showSuccessToast(this, R.string.sent)
                    }
                }
            }
        }
    }

    /**
     * Pushes the cached customer into the header, the customer-bound tabs and the header styling.
     * It is called after every details reply and after a customer record returned from another
     * screen, so it must be safe to run many times.
     */
    private fun assignCustomer() {
        // Takes the first non-empty of full name, cell phone and e-mail; for example an empty name
        // and phone "555" shows "555", and all three empty leaves the e-mail value (possibly empty
        // or null).
        val customerName =
            customer?.customerMergedData?.fullName.takeIf { !it.isNullOrEmpty() }
                ?: customer?.customerMergedData?.cellPhone.takeIf { !it.isNullOrEmpty() }
                ?: customer?.customerMergedData?.email
        binding.customerName.text = customerName
        binding.customerPhoto.assign(AvatarView.Params.create(customer, utilsResolver))
        // The allergen view is filled only when the list is non-empty, so the non-null assertion
        // below is reached only with a loaded customer.
        if (!customer?.customerMergedData?.allergens.isNullOrEmpty()) {
            binding.allergens.visibility = View.VISIBLE
            binding.allergens.assign(customer!!)
        } else {
            binding.allergens.visibility = View.GONE
        }
        customer?.let { customer ->
            binding.summary.assign(customer, bookingsCount)
            binding.contactShortcuts.assign(customer)
            customerPhotosView.assign(customer)
            // Tapping a detail row opens the editor at that field, but only for ADVANCED access
            // and only when the row names a field to edit.
            customerDetailsView.assign(CustomerDetailsView.Params.create(customer, cachedValuesResolver, localizationHelperResolver) { option ->
                option.fieldToEdit?.let {
                    if (AccessLevelUtils.isAtLeast(AccessLevel.ADVANCED)) {
                        NavigationUtilsOld.EditCustomer.startActivity(this@CustomerDetailsActivity, customer, it)
                    }
                }
            })
            customerFamilyAndFriendsView.assign(customer)
            binding.badges.assign(BaseCustomerBadgesView.Params.create(customer))
        }
        // Example: 4 bookings before starting a new appointment; if the reply still says 4, the
        // summary shows 5 and the marker resets to -1. If the reply already shows another number,
        // the marker stays set and the server count is kept.
        if (customerBookingsCounterBeforeCreatingNewBooking != -1) {
            bookingsCount?.let {
                if (customerBookingsCounterBeforeCreatingNewBooking == it) {
                    binding.summary.setBookingCount(customerBookingsCounterBeforeCreatingNewBooking + 1)
                    customerBookingsCounterBeforeCreatingNewBooking = -1
                }
            }
        }

        // Listeners are set again on every call, replacing the previous ones.
        binding.contactShortcuts.setListener(customerContactShortcutsListener)

        // Every tag interaction here opens the hashtag editor for the current customer.
        binding.hashTags.assign(customer?.customerMergedData?.tags)
        binding.hashTags.setShouldShowAddTag(true)
        binding.hashTags.setListener(object : CloudViewsListView.Listener {
            override fun onRightDrawableClicked(position: Int) {
                NavigationUtilsOld.CustomerHashTags.startActivity(this@CustomerDetailsActivity, customer)
            }

            override fun onAddTagClickedInNotBlankList() {}

            override fun onTagClicked() {
                NavigationUtilsOld.CustomerHashTags.startActivity(this@CustomerDetailsActivity, customer)
            }
        })
        binding.hashTags.setOnClickListener {
            NavigationUtilsOld.CustomerHashTags.startActivity(this, customer)
        }

        // Blacklisted customers get a red header with white text and icon, a dark status bar,
        // extra top padding and the blacklisted label in capitals; others get the light header and
        // status bar.
        if (customer?.customerMergedData?.blacklisted == true) {
            UiUtils.clearLightStatusBar(this)
            binding.header.setBackgroundResource(R.color.red_status)
            binding.header.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.header.setLeftImage(R.drawable.arrow_left_white)
            binding.collapsingContent.setPadding(0, resources.getDimensionPixelSize(R.dimen.offset_24dp), 0, 0)
            binding.header.setText(resources.getString(R.string.customer_blacklisted))
            binding.header.setAllCaps(true)
        } else {
            UiUtils.setLightStatusBar(this)
            binding.header.setBackgroundResource(R.color.white_dark)
            binding.header.setTextColor(ContextCompat.getColor(this, R.color.gray_very_dark))
            binding.header.setLeftImage(R.drawable.arrow_left_black)
        }
    }

    /**
     * Remembers the current bookingsCount so assignCustomer can show the new booking before the
     * server count changes; nothing happens without a loaded customer.
     */
    private fun onNewAppointmentRequested() {
        customer?.let { customer ->
            customerBookingsCounterBeforeCreatingNewBooking = customer.bookingsCount
            navigateTo(AppointmentEditViewModel.EntryDataObject.ForNew(customer = customer))
        }
    }

    /**
     * Opens another instance of this screen for the tapped relative; an out-of-range position is
     * ignored.
     */
    private fun onFriendClicked(position: Int) {
        customer?.familyAndFriends?.getOrNull(position)?.let { friend ->
            navigateTo(CustomerDetailsActivity.EntryDataObject(friend.id))
        }
    }

    /**
     * Adds the new photo at index 0 of the cached morePhotos and redraws the photos tab, without
     * reloading details. A null morePhotos list skips the insert.
     */
    fun uploadMorePhoto(imagePath: String) {
        showProgressDialog()
        customer?.let { customer ->
            val request = QuameraApplication.getRetrofit().create(CreateCustomerMorePhotoRequest::class.java)
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), customer.customerMergedData.id, ImageUploadUtils.getImagePart(imagePath))) { result ->
                runOnUiThread {
                    hideProgressDialog()
                    if (result != null) {
                        if (result.hasException()) {
                            UiUtils.showToastFromException(this, result)
                        } else {
                            result as CreateCustomerMorePhotoResponse
                            customer.customerMergedData.morePhotos?.add(0, result.createCustomerMorePhotoFromResponseData())
                            customerPhotosView.assign(customer)
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes one photo on the server, removes it from the cached list, then reloads details with
     * shouldRefreshBookings false. The progress dialog stays up through that reload, which shows
     * and hides it again.
     */
    private fun requestRemovePhoto(photoToDelete: CustomerMorePhoto) {
        showProgressDialog()
        customer?.let { customer ->
            val request = QuameraApplication.getRetrofit().create(DeleteCustomerMorePhotoRequest::class.java)
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(QuameraApplication.getBusinessId(), customer.customerMergedData.id, IdObject(photoToDelete.id))) { result ->
                runOnUiThread {
                    if (result != null) {
                        if (result.hasException()) {
                            UiUtils.showToastFromException(this, result)
                            hideProgressDialog()
                        } else {
                            // Removes by object, so the instance must be the one taken from
                            // morePhotos in legacyBeBackWithData.
                            customer.customerMergedData.morePhotos?.remove(photoToDelete)
                            customerPhotosView.assign(customer)
                            UiUtils.showSuccessToast(this, R.string.portfolio_deleted)
                            // Must be set before requestCustomerDetails, whose reply reads it to
                            // decide whether to reload bookings.
                            shouldRefreshBookings = false
                            requestCustomerDetails(customer.customerMergedData.id)
                        }
                    } else {
                        hideProgressDialog()
                    }
                }
            }
        }
    }

    /**
     * Asks the server for the real value of a locked contact field and opens the chosen channel
     * with it; an empty value from the server opens nothing.
     */
    private fun requestUnlock(fieldType: UnlockCustomerFieldType, unlockReason: UnlockReason) {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(UnlockCustomerFieldRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), customerId, fieldType)) { result ->
            runOnUiThread {
                hideProgressDialog()
                if (result != null){
                    if (result.hasException()){
                        UiUtils.showToastFromException(this, result)
                    } else {
                        (result as UnlockCustomerFieldResponse).getPhoneOrMailFromUnlock(fieldType)?.let {
                            TelephoneUtils.contactBy(this, when (unlockReason) {
                                UnlockReason.SMS -> TelephoneUtils.Type.Sms(it)
                                UnlockReason.PHONE_CALL -> TelephoneUtils.Type.Phone(it)
                                UnlockReason.EMAIL -> TelephoneUtils.Type.Email(it)
                                UnlockReason.WHATSAPP -> TelephoneUtils.Type.Whatsapp(it)
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * CELL_PHONE reads phone and every other field type reads email; an empty string becomes null
     * so the caller's let is skipped.
     */
    private fun UnlockCustomerFieldResponse.getPhoneOrMailFromUnlock(fieldType: UnlockCustomerFieldType): String? {
        val phoneOrMail = if (fieldType == UnlockCustomerFieldType.CELL_PHONE) this.phone else this.email
        return if (phoneOrMail.isNullOrEmpty()) null else phoneOrMail
    }

    /**
     * Invites this one customer with "client_card" as the source and the app's Firebase instance
     * id. On success the cached customer can no longer be invited and its status depends on
     * whether the business has visibleDelayTillAsDate set.
     */
    private fun requestInviteCustomer() {
        showProgressDialog()
        val params = InviteAgainParams(listOf(customerId), false, null, QuameraApplication.getFirebaseInstanceId(), "client_card")
        val request = QuameraApplication.getRetrofit().create(InviteAgainRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), params)) { result ->
            runOnUiThread {
                hideProgressDialog()
                if (result != null) {
                    if (result.hasException()) {
                        UiUtils.showToastFromException(this, result)
                    } else {
                        customer?.let { customer ->
                            UiUtils.showSuccessToast(this, R.string.import_and_invite_invited_success)
                            // Changed locally and redrawn through the contact shortcuts; the
                            // customer is not reloaded from the server.
                            customer.canInvite = false
                            val businessDetails = QuameraApplication.getBusinessDetails(this)
                            customer.inviteStatus = if (businessDetails?.visibleDelayTillAsDate != null) {
                                InviteStatus.INVITE_PENDING
                            } else {
                                InviteStatus.RECENTLY_INVITED
                            }
                            binding.contactShortcuts.assign(customer)
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation before contacting an inactive family member, naming the first parent
     * in the texts. The action waits in familyAndFriendsContactDialogCallback until the confirm
     * result arrives in legacyBeBackWithData.
     */
    private fun showFamilyAndFriendsContactDialog(callback: () -> Unit) {
        NavigationUtilsOld.ConfirmDialog.startActivity(this,
            StringUtils.formatSafe(getString(R.string.family_and_friends_contact_parent_question), customer?.getFirstParent()?.fullName),
            getString(R.string.family_and_friends_contact_parent_dsc),
            StringUtils.formatSafe(getString(R.string.family_and_friends_contact_parent), customer?.getFirstParent()?.fullName),
            getString(R.string.cancel))
        // Cleared so the confirm result is not taken for a file download.
        fileIndexToDownload = -1
        familyAndFriendsContactDialogCallback = callback
    }

    /**
     * Set only by showFamilyAndFriendsContactDialog and cleared after it runs once.
     */
    private var familyAndFriendsContactDialogCallback: (() -> Unit)? = null

    /**
     * Remembered by onCustomFormClicked so later results can act on it; the upload and notify
     * requests assert it is non-null.
     */
    private var selectedCustomForm: CustomForm? = null
    /**
     * Each flag turns true after the first successful page of its tab and stops onTabSelected from
     * reloading page 1 on later visits.
     */
    private var firstCustomFormsPageLoaded = false
    private var firstPaymentsPageLoaded = false
    private var firstMembershipsPageLoaded = false
    private var firstPackagesPageLoaded = false
    private var firstGiftCardsPageLoaded = false

    /**
     * Read in the details reply; true means bookings page 1 and both counts are reloaded after the
     * customer refreshes.
     */
    private var shouldRefreshBookings = true
    /**
     * Read once in initData and used only to decide whether the family and friends tab appears.
     */
    private var config: Config? = null

    /**
     * Expands or collapses the header, then on the next posted action turns scrolling back on in
     * the custom app bar behavior; the cast needs the layout to use CustomAppBarLayoutBehavior.
     */
    private fun setAppBarLayoutExpanded(expanded: Boolean) {
        binding.appBarLayout.setExpanded(expanded)
        postDelayedAction {
            ((binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as CustomAppBarLayoutBehavior).setScrollBehavior(true)
        }
    }

    /**
     * Both the config switch and a non-empty relatives list are needed, so it gives false until
     * the customer is loaded.
     */
    private fun shouldShowFamilyAndFriendsTab(): Boolean {
        return config?.isFamilyAndFriendsEnabled == true && !customer?.familyAndFriends.isNullOrEmpty()
    }

    // Once the app bar is mostly collapsed, the header shows the customer's name (or phone, or e-mail)
    private val onOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        customer?.let { customer ->
            appBarLayout?.let {
                // Fraction of the collapse; for a range of 300 px and offset -120 it is 0.4, above
                // 0.3, so the name shows. A zero scroll range gives NaN, which fails the test and
                // keeps the blacklisted label or empty text.
                val percentage = Math.abs(verticalOffset.toFloat() / it.totalScrollRange).toDouble()
                if (percentage > 0.3) {
                    binding.header.setText(if (!customer.customerMergedData?.fullName.isNullOrEmpty()) {
                        customer.customerMergedData?.fullName
                    } else if (!customer.customerMergedData?.cellPhone.isNullOrEmpty()) {
                        customer.customerMergedData?.cellPhone
                    } else {
                        customer.customerMergedData?.email
                    })
                } else {
                    binding.header.setText(if (customer.customerMergedData.blacklisted) {
                        resources.getString(R.string.customer_blacklisted)
                    } else "")
                }
            }
        }
    }

    /**
     * -1 means no file is pending. onRemoveFileClicked and onDownloadFileClicked set them, and the
     * delete and download steps reset them after use.
     */
    private var fileIndexToDelete = -1
    /**
     * Also reset by showFamilyAndFriendsContactDialog so a later confirm result runs the contact
     * callback instead.
     */
    private var fileIndexToDownload = -1

    /**
     * Position 0 is always history, so only there is the header expanded and the new-appointment
     * button shown. Other positions map through pagerAdapter.viewTypes, and a list tab loads its
     * first page only while its flag is still false.
     */
    private val onTabSelectedListener = object : OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                val position = it.position
                // The pager is moved without animation so it follows the tab immediately.
                setAppBarLayoutExpanded(position == 0)
                binding.newAppointmentLayout.visibility = if (position == 0) View.VISIBLE else View.GONE
                binding.viewPager.setCurrentItem(position, false)
                when (pagerAdapter.viewTypes[position]) {
                    PagerAdapterViewType.PAYMENTS -> {
                        if (!firstPaymentsPageLoaded) {
                            requestCustomerPaymentRows(1)
                        }
                    }
                    PagerAdapterViewType.FISCAL_RECEIPTS -> {
                        // Uses the payments flag because this tab and the payments tab are never
                        // both present.
                        if (!firstPaymentsPageLoaded) {
                            requestFiscalReceipts()
                        }
                    }
                    PagerAdapterViewType.DOCUMENTS -> {
                        if (!firstCustomFormsPageLoaded) {
                            requestCustomForms(1)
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
                    else -> {}
                }
            }
        }
    }

    /**
     * Keeps the tab strip in step when the user swipes between pages; selecting the tab then runs
     * onTabSelected for the same position.
     */
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        // A position without a tab gives null and is skipped.
        override fun onPageSelected(position: Int) {
            val tab = binding.tabLayout.getTabAt(position)
            tab?.let { it.select() }
        }
    }

    /**
     * Connects the history tab to bookings: taps open the appointment, pulling to refresh updates
     * counts without switching lists, and paging or switching between upcoming and past leaves the
     * counts as they are.
     */
    private val customerHistoryListener = object : CustomerHistoryView.CustomerHistoryListener {
        override fun onItemClicked(booking: MultiBooking) {
            navigateTo(AppointmentDetailsViewModel.EntryDataObject.Normal(booking.appointmentUid!!))
        }

        // Refresh reloads page 1 and both counts but never switches between upcoming and past.
        override fun onPageRefresh() {
            requestCustomerBookings(1, RequestCustomerBookingsMode.UPDATE_APPOINTMENTS_COUNT_IGNORE_TAB)
        }

        // Later pages only append to the list; the counts are left as they are.
        override fun onNewPageRequested(page: Int) {
            requestCustomerBookings(page, RequestCustomerBookingsMode.DO_NOT_UPDATE_APPOINTMENTS_COUNT)
        }

        // Starts a new appointment copied from the tapped one, tied to this customer card by its
        // merged id. The appointment uid must be present, and nothing opens without a loaded
        // customer.
        override fun onBookAgainClicked(booking: MultiBooking) {
            val customerMultiMode = CustomerMultiMode.Builder()
                .customerMultiModeType(CustomerMultiModeType.CUSTOMER_CARD)
                .id(customer?.customerMergedData?.id)
                .build()

            customer?.let { customerDetailed ->
                navigateTo(AppointmentEditViewModel.EntryDataObject.ForBookAgain(booking.appointmentUid!!, customerMultiMode, customerDetailed))
            }
        }

        // The state must change before the request, since requestCustomerBookings reads
        // customerBookingsState.
        override fun onUpcomingBookingsSelected() {
            customerBookingsState = CustomerBookingState.ACTIVE
            requestCustomerBookings(1, RequestCustomerBookingsMode.DO_NOT_UPDATE_APPOINTMENTS_COUNT)
        }

        override fun onPastBookingsSelected() {
            customerBookingsState = CustomerBookingState.INACTIVE
            requestCustomerBookings(1, RequestCustomerBookingsMode.DO_NOT_UPDATE_APPOINTMENTS_COUNT)
        }
    }

    /**
     * Both actions need data from the details reply: the business customer id for the patient
     * file, and the therapy history URL, which when missing makes the tap do nothing.
     */
    private val customerPhysioListener: CustomerPhysioView.Listener = object : CustomerPhysioView.Listener {
        override fun onPatientFileClicked() {
            customer?.let { customerDetailed ->
                NavigationUtilsOld.PhysioPatientFileOptions.startActivity(this@CustomerDetailsActivity, customerDetailed.businessCustomer.id)
            }
        }

        // customeristoryOfTherapy is filled from therapyHistoryRedirect in each details reply.
        override fun onHistoryOfTherapyClicked() {
            customeristoryOfTherapy?.let { url ->
                navigateTo(WebViewActivity.EntryDataObject.createForUrl(url, getString(R.string.physio_history_of_therapy)))
            }
        }
    }

    private val customerPhotosListener = object : CustomerPhotosView.CustomerPhotosListener {
        // Passes a copy of morePhotos (or an empty list) with the tapped index to the viewer;
        // deleting from there comes back as result 135 with code 1.
        override fun onPhotoClicked(position: Int) {
            customer?.let { customerDetailed ->
                NavigationUtilsOld.PhotoSwipe.startActivity(this@CustomerDetailsActivity, ArrayList(customerDetailed.customerMergedData.morePhotos
                        ?: arrayListOf()), position, true, false, false, PublishPhotoImageType.USER_MORE_PHOTOS)
            }
        }

        // Captures one photo cropped square and uploads it through uploadMorePhoto.
        override fun onAddPhotoClicked() {
            ImageCaptureUtils.startImageCapture(
                this@CustomerDetailsActivity,
                ImageCaptureUtils.Type.Single { imagePath -> uploadMorePhoto(imagePath) },
                ImageCropMode.MODE_1_1
            )
        }
    }

    /**
     * Each contact shortcut reads the current value from the cached customer; for an inactive
     * family member the action is wrapped in the parent-contact confirmation and runs only after
     * it is accepted.
     */
    private val customerContactShortcutsListener = object : CustomerContactShortcutsView.CustomerContactShortcutsListener {
        override fun onTextSelected() {
            // The callback reads the phone again when it runs, so it uses the customer cached at
            // that moment.
            if (customer?.customerMergedData?.isInactiveFamilyMember == true) {
                showFamilyAndFriendsContactDialog { handleSms(customer?.customerMergedData?.cellPhone) }
            } else {
                handleSms(customer?.customerMergedData?.cellPhone)
            }
        }

        override fun onPhoneSelected() {
            if (customer?.customerMergedData?.isInactiveFamilyMember == true) {
                showFamilyAndFriendsContactDialog { handleCalling(customer?.customerMergedData?.cellPhone) }
            } else {
                handleCalling(customer?.customerMergedData?.cellPhone)
            }
        }

        override fun onEmailSelected() {
            if (customer?.customerMergedData?.isInactiveFamilyMember == true) {
                showFamilyAndFriendsContactDialog { handleEmail(customer?.customerMergedData?.email) }
            } else {
                handleEmail(customer?.customerMergedData?.email)
            }
        }

        override fun onWhatsAppSelected() {
            if (customer?.customerMergedData?.isInactiveFamilyMember == true) {
                showFamilyAndFriendsContactDialog { handleWhatsApp(customer?.customerMergedData?.cellPhone) }
            } else {
                handleWhatsApp(customer?.customerMergedData?.cellPhone)
            }
        }

        // The analytics event is reported before the invite request, whatever its outcome.
        override fun onInviteSelected() {
            RealAnalyticsResolver.getInstance().reportInviteProcessStarted("client_card", "invite_to_book")
            requestInviteCustomer()
        }
    }

    /**
     * Paging reloads payment rows; the two open actions pass the transaction to the receipt screen
     * or the status screen.
     */
    private val customerPaymentsListener = object : CustomerPaymentsView.Listener {
        override fun onNewPageRequested(page: Int) {
            requestCustomerPaymentRows(page)
        }

        override fun openTransactionReceipt(transactionId: Int, transaction: PosTransaction) {
            NavigationUtilsOld.PosTransactionReceipt.startActivity(this@CustomerDetailsActivity, transactionId, transaction)
        }

        override fun openTransactionStatus(transactionId: Int, transaction: PosTransaction) {
            navigateTo(PosTransactionStatusViewModel.EntryDataObject(transactionId, transaction))
        }
    }

    /**
     * Membership and package rows react only to paging; tapping a row does nothing.
     */
    private val customerMembershipsListener = object : CustomerVouchersView.Listener {
        override fun onVoucherClicked(voucherId: Int) {
        }

        override fun onNewPageRequested(page: Int) {
            requestCustomerVouchers(page, VoucherType.MEMBERSHIP)
        }
    }

    private val customerPackagesListener = object : CustomerVouchersView.Listener {
        override fun onVoucherClicked(voucherId: Int) {
        }

        override fun onNewPageRequested(page: Int) {
            requestCustomerVouchers(page, VoucherType.PACKAGE)
        }
    }

    /**
     * Gift cards differ from the other voucher tabs: a tap fetches the card through
     * requestGiftCardDetails before opening it.
     */
    private val customerGiftCardsListener = object : CustomerVouchersView.Listener {
        override fun onVoucherClicked(voucherId: Int) {
            requestGiftCardDetails(voucherId)
        }

        override fun onNewPageRequested(page: Int) {
            requestCustomerVouchers(page, VoucherType.GIFT_CARD)
        }
    }

    /**
     * Drives the documents tab: form taps branch on signed state, files are picked, removed or
     * downloaded by position, and the chosen index waits in a field until the confirm result
     * arrives.
     */
    private val customerFilesListener = object : CustomerDocumentsView.Listener {
        override fun onCustomFormClicked(customForm: CustomForm) {
            selectedCustomForm = customForm
            // A signed form opens read-only; an unsigned one opens the choice dialog, told whether
            // the customer has a profile, and the choice comes back as result 155.
            if (customForm.signedAsDate != null) {
                NavigationUtilsOld.CustomForm.startActivityForSigned(this@CustomerDetailsActivity, customForm)
            } else {
                NavigationUtilsOld.CustomFormSignatureRequiredDialog.startActivity(this@CustomerDetailsActivity, customer?.customerProfile != null)
            }
        }

        // Opens the system picker for any openable file type; the chosen Uri returns as result 110
        // and goes to uploadSelectedDocument.
        override fun onAddNewFileClicked() {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            startActivityForResult(intent, 110)
        }

        // The index is stored even when no file matches it; the confirmation opens only for an
        // existing attachment.
        override fun onRemoveFileClicked(positionToDelete: Int) {
            fileIndexToDelete = positionToDelete
            customer?.customerMergedData?.attachedFiles?.getOrNull(positionToDelete)?.let { attachment ->
                NavigationUtilsOld.ConfirmRemovingDialog.startActivity(this@CustomerDetailsActivity, String.formatSafe(resources.getString(R.string.delete_file), attachment.originalName))
            }
        }

        // Stores the position for downloadSelectedDocument, which runs after the confirm result
        // when this index is not -1.
        override fun onDownloadFileClicked(filePosition: Int) {
            fileIndexToDownload = filePosition
            customer?.customerMergedData?.attachedFiles?.getOrNull(filePosition)?.let { attachment ->
                NavigationUtilsOld.ConfirmDialog.startActivity(this@CustomerDetailsActivity, resources.getString(R.string.download_file_question), attachment.originalName, resources.getString(R.string.yes_download), resources.getString(R.string.no))
            }
        }

        override fun onCustomFormNewPageRequested(page: Int) {
            requestCustomForms(page)
        }
    }

    /**
     * Downloads the attachment at fileIndexToDownload, skipping an index that no longer exists,
     * then resets the index so a later confirm result does not download again.
     */
    private fun downloadSelectedDocument() {
        customer?.let { customer ->
            customer.customerMergedData?.attachedFiles?.getOrNull(fileIndexToDownload)?.let { attachment ->
                DownloadUtils.downloadFile(this, DownloadUtils.FileToDownload.CustomerAttachment(QuameraApplication.getBusinessId(), customerId, attachment))
            }
        }
        fileIndexToDownload = -1
    }

    /**
     * Deletes the attachment at fileIndexToDelete by its id, then removes the same index from the
     * cached list and redraws only the attached files. The index must still point at the same file
     * when the reply arrives.
     */
    private fun removeSelectedDocument() {
        showProgressDialog()
        customer?.let { customer ->
            customer.customerMergedData?.attachedFiles?.getOrNull(fileIndexToDelete)?.let { attachment ->
                val request = QuameraApplication.getRetrofit().create(CustomerAttachmentRequest::class.java)
                QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(QuameraApplication.getBusinessId(), this.customer?.customerMergedData?.id
                        ?: 0, attachment.id)) { result ->
                    runOnUiThread {
                        hideProgressDialog()
                        if (result != null) {
                            if (result.hasException()) {
                                UiUtils.showToastFromException(this, result)
                            } else {
                                result as EmptyResponse
                                // Removal is by position, not by id, so it depends on the list not
                                // having changed while the request was running.
                                this.customer?.customerMergedData?.attachedFiles?.removeAt(fileIndexToDelete)
                                fileIndexToDelete = -1
                                customerDocumentsView.assignAttachedFiles(this.customer?.customerMergedData?.attachedFiles)
                                UiUtils.showSuccessToast(this, resources.getString(R.string.deleted))
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Reads the picked file's name and size through the content resolver, rejects files over
     * MAX_FILE_SIZE_IN_BYTES, reads the whole file into memory and posts it as the multipart field
     * "attached_file". The server reply is appended to the cached attachments.
     */
    private fun uploadSelectedDocument(fileUri: Uri) {
        try {
            val returnCursor = getFileData(fileUri)
            // No cursor or an empty one means the Uri gives no metadata, so the upload is silently
            // dropped after closing what was opened.
            if (returnCursor == null || !returnCursor.moveToFirst()) {
                returnCursor?.close()
                return
            }
            val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
            val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // 10 * 1024 * 1024 = 10485760 bytes; a file of 10485761 bytes is refused with the "10
            // MB" text.
            if (returnCursor.getInt(sizeIndex) > MAX_FILE_SIZE_IN_BYTES) {
                UiUtils.showErrorToast(this, StringUtils.formatSafe(resources.getString(R.string.file_too_big_error), maxSizeString))
                returnCursor.close()
                return
            }

            // The cursor is closed before rethrowing, and the outer catch turns the exception into
            // an error toast.
            val inputStream = try {
                contentResolver.openInputStream(fileUri)
            } catch (ex: FileNotFoundException) {
                returnCursor.close()
                throw ex
            }
            // The whole file is held in memory as one byte array; the size check above limits this
            // to 10 MB.
            val fileBytes = inputStream?.let { IOUtils.toByteArray(it) }

            // The display name is passed through getTextOnlyAsciiLetters before being used as the
            // upload file name.
            val fileName = net.quamera.business.lib.utils.StringUtils.getTextOnlyAsciiLetters(returnCursor.getString(nameIndex))
            returnCursor.close()

            showProgressDialog()
            // A null stream leaves requestFile and body null, and the request is sent with a null
            // part.
            val requestFile = fileBytes?.toRequestBody("application/octet-stream".toMediaType())
            val body = requestFile?.let { MultipartBody.Part.createFormData("attached_file", fileName, it) }

            val request = QuameraApplication.getRetrofit().create(CustomerAttachmentRequest::class.java)
            customer?.let { customer ->
                QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), customer.customerMergedData.id, body)) { result ->
                    runOnUiThread {
                        hideProgressDialog()
                        if (result != null) {
                            if (result.hasException()) {
                                UiUtils.showToastFromException(this, result)
                            } else {
                                result as GetCustomerFilesResponse
                                // The new file is added at the end using the id, name and URL from
                                // the reply; a null attachments list skips the add.
                                customer.customerMergedData.attachedFiles?.add(AttachedFile(result.id, result.originalName, result.url))
                                customerDocumentsView.assignAttachedFiles(customer.customerMergedData.attachedFiles)
                                UiUtils.showSuccessToast(this, resources.getString(R.string.file_uploaded))
                            }
                        }
                    }
                }
            }
        } catch (ex: FileNotFoundException) {
            // Only FileNotFoundException is caught here; other exceptions from the resolver or the
            // stream are not.
            UiUtils.showErrorToast(this, ex.message)
        }
    }

    /**
     * Asks only for the display name and size; the result may be null, and the caller must close
     * the cursor.
     */
    private fun getFileData(uri: Uri): Cursor? {
        val projection = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        return contentResolver.query(uri, projection, null, null, null)
    }

    /**
     * A "LOCKED" number first goes through requestUnlock, then opens WhatsApp with the unlocked
     * value. An empty number opens the phone field editor instead, but only for an active family
     * member and ADVANCED access.
     */
    fun handleWhatsApp(phoneNumber: String?) {
        if (!phoneNumber.isNullOrEmpty()) {
            // The "LOCKED" literal is compared as it stands; any other non-empty text is used as
            // the number directly.
            if ("LOCKED" == phoneNumber) {
                requestUnlock(UnlockCustomerFieldType.CELL_PHONE, UnlockReason.WHATSAPP)
            } else {
                TelephoneUtils.contactBy(this, TelephoneUtils.Type.Whatsapp(phoneNumber))
            }
        } else {
            customer?.let { customer ->
                if (customer.customerMergedData?.isActiveFamilyMember == true) {
                    if (AccessLevelUtils.isAtLeast(AccessLevel.ADVANCED))
                        NavigationUtilsOld.EditCustomer.startActivity(this, customer, NavigationUtilsOld.EditCustomer.FieldToEdit.PHONE)
                }
            }
        }
    }
    /**
     * Same flow as handleWhatsApp for e-mail: "LOCKED" unlocks the EMAIL field, while an empty
     * value opens the e-mail field editor under the same family and access conditions.
     */
    fun handleEmail(email: String?) {
        if (!email.isNullOrEmpty()) {
            if ("LOCKED" == email) {
                requestUnlock(UnlockCustomerFieldType.EMAIL, UnlockReason.EMAIL)
            } else {
                TelephoneUtils.contactBy(this, TelephoneUtils.Type.Email(email))
            }
        } else {
            customer?.let { customer ->
                if (customer.customerMergedData?.isActiveFamilyMember == true) {
                    if (AccessLevelUtils.isAtLeast(AccessLevel.ADVANCED))
                        NavigationUtilsOld.EditCustomer.startActivity(this, customer, NavigationUtilsOld.EditCustomer.FieldToEdit.EMAIL)
                }
            }
        }

    }

    /**
     * Same flow for calls: "LOCKED" unlocks the cell phone with the call channel, and an empty
     * number opens the phone field editor.
     */
    fun handleCalling(phoneNumber: String?) {
        if (!phoneNumber.isNullOrEmpty()) {
            if ("LOCKED" == phoneNumber) {
                requestUnlock(UnlockCustomerFieldType.CELL_PHONE, UnlockReason.PHONE_CALL)
            } else {
                TelephoneUtils.contactBy(this, TelephoneUtils.Type.Phone(phoneNumber))
            }
        } else {
            customer?.let { customer ->
                if (customer.customerMergedData?.isActiveFamilyMember == true) {
                    if (AccessLevelUtils.isAtLeast(AccessLevel.ADVANCED))
                        NavigationUtilsOld.EditCustomer.startActivity(this, customer, NavigationUtilsOld.EditCustomer.FieldToEdit.PHONE)
                }
            }
        }
    }

    /**
     * Same flow for SMS: "LOCKED" unlocks the cell phone with the SMS channel, and an empty number
     * opens the phone field editor.
     */
    fun handleSms(phoneNumber: String?) {
        if (!phoneNumber.isNullOrEmpty()) {
            if ("LOCKED" == phoneNumber) {
                requestUnlock(UnlockCustomerFieldType.CELL_PHONE, UnlockReason.SMS)
            } else {
                TelephoneUtils.contactBy(this, TelephoneUtils.Type.Sms(phoneNumber))
            }
        } else {
            customer?.let { customer ->
                if (customer.customerMergedData?.isActiveFamilyMember == true) {
                    if (AccessLevelUtils.isAtLeast(AccessLevel.ADVANCED))
                        NavigationUtilsOld.EditCustomer.startActivity(this, customer, NavigationUtilsOld.EditCustomer.FieldToEdit.PHONE)
                }
            }
        }
    }

    /**
     * The limit and maxSizeString describe the same value; the toast shows the string, so changing
     * one needs the other to change too.
     */
    private val MAX_FILE_SIZE_IN_BYTES = 10 * 1024 * 1024
    private val maxSizeString = "10 MB"
    /**
     * Keeps the accumulated fiscal receipts and the next page number between requestFiscalReceipts
     * replies for the life of this screen.
     */
    private val fiscalReceiptListPaginationHelper = FiscalReceiptListPaginationHelper()
}
