/*
 * Stands in for the app's UtilsResolver in tests. Most platform, sharing, payment-reader and
 * navigation calls do nothing or return a fixed value such as false, 0, an empty string or an
 * empty flow. A small amount of mutable state (permission answers, a contact list and a location)
 * is set through the mock* methods and read back by isPermissionGranted, contactUtilsGetList and
 * locationUtilsRequestLocation, so a test must call those setters before the code under test runs.
 * Email and phone pattern checks delegate to optional lambdas that a test assigns. Methods backed
 * by throwException fail with ShouldNotBeCalledException until a subclass or mocking library
 * replaces them.
 */
package net.quamera.business.mvvm.base.mocks.resolvers

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.IntentFilter
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.util.Size

import androidx.window.layout.WindowLayoutInfo

import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSupportResult
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.callable.Cancelable

import java.io.File
import java.util.Date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import net.quamera.business.basic.logic.mocks.resolvers.BasicMockUtilsResolver
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.response.business.AccountResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.lib.data.business.importinvite.ContactParams
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.lib.data.business.pos.PosTip
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.data.walkthrough.WalkthroughHint
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.AppUpdateUtils
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.DownloadUtils
import net.quamera.business.utils.FileUtils
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.PermissionUtilsOld
import net.quamera.business.utils.ShareUtils
import net.quamera.business.utils.TelephoneUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.referral.ReferralUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.business.utils.subscription.GoogleSubscriptionHelper
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.StringUtils

/**
 * Declared open so that single methods can be overridden or stubbed; members not shown here come
 * from BasicMockUtilsResolver.
 */
open class MockUtilsResolver : BasicMockUtilsResolver(), UtilsResolver {

    /**
     * Answers read by isPermissionGranted, where a group with no entry counts as not granted;
     * checkPermissionAndRun does not consult this map.
     */
    private val permissionsGranted = mutableMapOf<PermissionGroup, Boolean>()
    /**
     * Returned by contactUtilsGetList; stays empty until mockContactsList is called.
     */
    private var contactsList: List<ContactParams> = emptyList()
    /**
     * When null, locationUtilsRequestLocation reports failure; when set, that method hands this
     * object to the listener.
     */
    private var location: Location? = null

    override fun startImageCaptureActivity(
        type: ImageCaptureUtils.Type,
        imageCropMode: ImageCropMode,
        mode: ImageCaptureUtils.Mode,
        extraConfiguration: ImageCaptureUtils.ExtraConfiguration,
        hint: WalkthroughHint?,
    ) {
    }

    override fun checkUpdate(type: AppUpdateUtils.Type) {}

    override fun googlePlayUtilsOpenAppOrStore(packageName: String) {}

    override fun googlePlayUtilsIsAppInstalled(packageName: String): Boolean = false

    override fun googlePlayUtilsOpenStoreForQuameraBizApp() {}

    override fun googlePlayUtilsTryToShowGoogleReviewDialog(
        businessDetails: BusinessDetails,
        callback: () -> Unit
    ) {
        // The callback runs at once and synchronously, so code waiting for the review flow to end
        // continues without any dialog being shown.
        callback()
    }

    override fun maintenanceModeSetNoShowing() {}

    override fun unscheduleRegistrationNotificationForTwoDays() {}

    override fun pushNotificationUtilsOpenSystemSettings() {}

    override fun pushNotificationUtilsCancelNotification(id: Int) {}

    override fun shareUtilsShareText(
        text: String,
        subject: String?,
        chooserTitle: String?,
        callback: ((result: ShareUtils.ShareResult) -> Unit)?
    ) {
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver) {}

    override fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {}

    override fun serverUtilsCheckIfShouldGoToProduction(): Boolean = false

    /**
     * The three thumbnail methods differ only in the constant they pass to format2Values together
     * with the URL, which becomes an empty string when null.
     */
    override fun thumbnailUtilsGetSmallSquareUrl(imageUrl: String?): String = StringUtils.format2Values(
        THUMBNAIL_UTILS_GET_SMALL_SQUARE_URL,
        imageUrl.orEmpty(),
        StringUtils.Format2Values.UNDERSCORE
    )

    override fun thumbnailUtilsGetSquareUrl(imageUrl: String?): String = StringUtils.format2Values(
        THUMBNAIL_UTILS_GET_SQUARE_URL,
        imageUrl.orEmpty(),
        StringUtils.Format2Values.UNDERSCORE
    )

    override fun thumbnailUtilsGetThumbnailCoverUrl(imageUrl: String?): String =
        StringUtils.format2Values(
            THUMBNAIL_UTILS_GET_COVER_URL,
            imageUrl.orEmpty(),
            StringUtils.Format2Values.UNDERSCORE
        )

    /**
     * Returns the businessDetails held by the response; the onlyBusinessDataInResponse flag has no
     * effect here.
     */
    override fun basicResponsesUtilsHandleObtainedBusiness(
        businessDetailsResponse: BusinessDetailsResponse,
        onlyBusinessDataInResponse: Boolean
    ): BusinessDetails = businessDetailsResponse.businessDetails

    /**
     * Throws ShouldNotBeCalledException; the Spanned return type still compiles because
     * throwException returns Nothing.
     */
    override fun contextUtilsFromHtml(html: String?): Spanned = throwException()

    override fun autofillUtilsCommit() {}

    override fun posUtilsGetTipLabel(posTip: PosTip): String = ""

    override fun posUtilsGetTaxLabel(taxRate: PosTaxRate?): String = ""

    /**
     * Does nothing: none of onGranted, onDeclined or onPermissionRequestDecision is invoked,
     * whatever mockPermissionGroup has stored.
     */
    override fun checkPermissionAndRun(
        permissionGroup: PermissionGroup,
        onGranted: () -> Unit,
        onDeclined: (() -> Unit)?,
        onPermissionRequestDecision: ((isPermissionGranted: Boolean) -> Unit)?,
        showPermissionRequest: Boolean,
        showStandardDeclinedInfo: Boolean
    ) {
    }

    override fun deepLinkUtilsOpenBusinessProfile(businessId: Int) {}

    override fun deepLinkUtilsParseQuameraBizDeeplink(url: String) {}

    override fun copyToClipboard(copyText: String, label: String?, successText: String?) {}

    override fun locationUtilsRequestLocation(
        showEnablePrompt: Boolean,
        showStandardDeclinedInfo: Boolean,
        resolutionRequestCode: Int,
        listener: LocationUtils.OnLocationListener
    ) {
        // Copying the mutable property into a local val lets the compiler smart-cast it to
        // non-null and uses one value for both the check and the call. The listener is called
        // synchronously before this method returns; with no mocked location the failure reason is
        // always PROVIDERS_DISABLED.
        val location = location
        if (location != null) {
            listener.onLocationReady(location)
        } else {
            listener.onLocationFailed(LocationUtils.FailureReason.PROVIDERS_DISABLED)
        }
    }

    override fun isLocationEnabled(): Boolean = false

    override fun openLocationSettings() {}

    override fun checkPermissionGroup(permissionGroupName: PermissionUtilsOld.PermissionGroupName, permissionsListener: PermissionUtilsOld.SimplePermissionsListener) {}

    override fun startFileSelection(mimeTypes: Set<FileUtils.MimeType>, callback: (Uri) -> Unit) {}

    override fun getFile(fileUri: Uri): File? = null

    override fun getFileSize(fileUri: Uri): Int? = null

    override fun getActivityContentResolver(): ContentResolver = throwException()

    override fun getStafferNameWithMePrefix(stafferName: String, stafferId: Int?): String {
        return stafferName
    }

    // Expectations
    override fun getAppointmentServiceDescription(subbookingDetails: SubbookingDetails, showHours: Boolean, showStaffer: Boolean, showAppliance: Boolean): String {
        // Always empty, whatever subbooking or flags are passed.
        return ""
    }

    /**
     * Returns the index itself as the colour value, or 0 when null, so index 2 yields 2.
     */
    override fun getServiceStripeColor(index: Int?): Int = index ?: 0

    override fun getServiceBackgroundColor(count: Int?): Int = 0

    override fun getDurationFormatted(start: Date?, end: Date?): String {
        // Both dates are needed: for a 90-minute gap DateUtils.minutesBetween gives 90 and the
        // result is "90min"; if either date is null the result is an empty string.
        return if (start != null && end != null) {
            DateUtils.minutesBetween(start, end).toString() + "min"
        } else ""
    }

    override fun getDurationFormatted(duration: Int?): String {
        // A null duration gives an empty string. Otherwise the hour and minute parts of Hour are
        // joined with no separator except an explicit space: hour 1 and minute 30 give "1h 30min",
        // hour 2 and minute 0 give "2h", hour 0 and minute 45 give "45min".
        return duration?.let {
            val hour = Hour(duration)
            mutableListOf<String>().apply {
                if (hour.hour != 0) "${hour.hour}h".let {
                    add(it)
                    // return@let leaves only the let block, which skips the space when no minutes
                    // follow.
                    if (hour.minute == 0) return@let
                    add(" ")
                }
                // The isEmpty() check makes a zero duration yield "0min" instead of an empty
                // string.
                if (hour.minute != 0 || isEmpty()) {
                    add("${hour.minute}min")
                }
            }.joinToString("")
        } ?: ""
    }

    /**
     * Delegates to TextUtils with an hour pattern and a minute pattern, each filled with one
     * integer.
     */
    override fun getServiceDurationFormatted(variants: List<Variant>): String = TextUtils.translateVariantsForDuration(
        "%dh",
        "%dmin",
        variants
    )

    override fun getBitmapFileDimensions(bitmapFile: File): Size = Size(0, 0)

    override fun getStripeTapToPaySupportResult(): ReaderSupportResult {
        // Always reports Tap to Pay as unsupported, wrapping a TerminalException with
        // UNEXPECTED_SDK_ERROR as the reason.
        return ReaderSupportResult.NotSupported(TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "Tap to Pay is not supported"))
    }

    override fun isStripeTerminalInitialized(): Boolean {
        return false
    }

    override fun connectBluetoothReader(reader: Reader) {
    }

    override fun connectInternetReader(reader: Reader, readerCallback: ReaderCallback) {
    }

    override fun downloadBitmap(bitmapUrl: String, callback: (Bitmap?) -> Unit) {}

    override fun shareBitmap(bitmap: Bitmap?, callback: ((result: ShareUtils.ShareResult) -> Unit)?) {}

    override fun contactBy(type: TelephoneUtils.Type) {}

    override fun referralUtilsGetType(): ReferralUtils.Type = ReferralUtils.Type.NONE

    override fun getGoogleSubscriptionHelper(): GoogleSubscriptionHelper = throwException()

    override fun unregisterSystemReceiver(receiver: BroadcastReceiver) {}

    override fun registerSystemReceiver(
        receiver: BroadcastReceiver,
        filter: IntentFilter,
        flags: Int
    ) {

    }

    override fun isNfcEnabled(): Boolean = false

    /**
     * Bluetooth reports enabled while NFC reports disabled, so code that checks both sees that
     * combination by default.
     */
    override fun isBluetoothEnabled(): Boolean = true

    /**
     * Nothing suspends here; the list last set by mockContactsList is returned directly.
     */
    override suspend fun contactUtilsGetList(): List<ContactParams> = contactsList

    override fun isDeviceEligibleForTapToPay(): Boolean = false

    override fun switchBluetoothState(callback: (Boolean) -> Unit) {}

    override fun downloadUtilsDownloadFile(fileToDownload: DownloadUtils.FileToDownload) {}

    override fun openNfcSettings() {}

    override fun downloadWebViewFile(url: String?, contentDisposition: String?, mimeType: String?) {}

    override fun openSupport(screen: String?) {}

    override fun openAnalyticsConsentScreen() {}

    override fun appointmentTranslateWaitingTimeLabel(subbookingDetails: SubbookingDetails): String = ""

    override fun appointmentTranslateWaitingTimeValue(subbookingDetails: SubbookingDetails): String = ""

    override fun basicResponsesUtilsHandleObtainedAccount(accountResponse: AccountResponse) {
        // do nothing
    }

    /**
     * Delegates to the response itself, passing returnWithCombo on as withCombo.
     */
    override fun basicResponsesUtilsHandleObtainedServiceCategories(
        serviceCategoryResponse: ServiceCategoryResponse,
        returnWithCombo: Boolean
    ): ArrayList<ServiceCategory> = serviceCategoryResponse.getServiceCategories(withCombo = returnWithCombo)

    override fun updateWidget() {}

    /**
     * Throws ShouldNotBeCalledException, so no Cancelable is ever returned here.
     */
    override fun tryConnectingToStripeReader(
        reader: StripeReader,
        discoveryCallback: Callback?,
        internetReaderCallback: ReaderCallback?,
        timeout: Int
    ): Cancelable = throwException()

    override fun tryToInitStripeTerminal(callback: StripeUtils.InitCallback?) {
    }

    /**
     * The empty flow completes at once without emitting, so collectors receive no layout info.
     */
    override fun getWindowLayoutInfoFlow(): Flow<WindowLayoutInfo> = emptyFlow()

    override fun isWebUrlPattern(text: String?) = false

    // Defaults
    var isEmailPatternFunction: ((text: String?) -> Boolean)? = null

    /**
     * Uses the lambda in isEmailPatternFunction when a test has set one; with none set, every
     * text, null included, is rejected.
     */
    override fun isEmailPattern(text: String?): Boolean = isEmailPatternFunction?.invoke(text) ?: false

    var isPhonePatternFunction: ((text: String?) -> Boolean)? = null

    /**
     * Follows the same rule as isEmailPattern, but uses isPhonePatternFunction.
     */
    override fun isPhonePattern(text: String?): Boolean = isPhonePatternFunction?.invoke(text) ?: false

    // Utils
    private fun throwException(): Nothing = throw ShouldNotBeCalledException("Implement this method using Mockk first in order to call it in tests")

    /**
     * Ignores text and always converts an empty HTML string.
     */
    override fun getContextUtilsFromHtml(text: String): Spanned = Html.fromHtml("")

    /**
     * Comparing with true treats both a missing entry and a stored false as not granted.
     */
    override fun isPermissionGranted(permissionGroup: PermissionGroup) =
        permissionsGranted[permissionGroup] == true

    /**
     * Returns the text without formatting; null becomes an empty string.
     */
    override fun markdownUtilsFormat(text: String?): CharSequence = text.orEmpty()

    // Mock functions
    fun mockPermissionGroup(permissionGroup: PermissionGroup, granted: Boolean) {
        // A later call for the same group replaces the earlier answer.
        permissionsGranted[permissionGroup] = granted
    }

    fun mockLocation(available: Boolean) {
        // When available is true this creates a new Location with default fields; when false it
        // clears the location so later requests fail.
        location = if (available) Location("") else null
    }

    fun mockLocation(location: Location?) {
        // Passing null has the same effect as mockLocation(false).
        this.location = location
    }

    fun mockContactsList(list: List<ContactParams>) {
        // Replaces any earlier list; later calls to contactUtilsGetList return this one.
        this.contactsList = list
    }

    /**
     * Inputs to the thumbnail methods; a test can compare their results with format2Values called
     * on the same constant, URL and UNDERSCORE option.
     */
    companion object {
        const val THUMBNAIL_UTILS_GET_SMALL_SQUARE_URL = "thumbnailUtilsGetSmallSquareUrl"
        const val THUMBNAIL_UTILS_GET_SQUARE_URL = "thumbnailUtilsGetSquareUrl"
        const val THUMBNAIL_UTILS_GET_COVER_URL = "thumbnailUtilsGetCoverUrl"
    }
}
