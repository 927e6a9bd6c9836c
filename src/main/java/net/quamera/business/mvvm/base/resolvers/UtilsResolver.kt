/*
 * Gathers behind one interface, built on BasicUtilsResolver, the device, platform and formatting
 * helpers that view models call without holding a Context or Activity: permissions, files,
 * sharing, notifications, broadcast receivers, Bluetooth, NFC, location, Stripe Terminal readers
 * and display-text builders. Results come back in four ways: plain return values, callbacks passed
 * in by the caller, a suspend call for contacts, and a Flow for window layout. Many parameters are
 * optional with defaults, so the shortest call of each method covers the common case. Receiver
 * registration is split into matching register and unregister pairs.
 */
package net.quamera.business.mvvm.base.resolvers

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context.RECEIVER_NOT_EXPORTED
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.text.Spanned
import android.util.Size

import androidx.window.layout.WindowLayoutInfo

import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSupportResult

import java.io.File
import java.util.Date

import kotlinx.coroutines.flow.Flow

import net.quamera.business.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.response.business.AccountResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.lib.data.business.importinvite.ContactParams
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.lib.data.business.pos.PosTip
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.data.walkthrough.WalkthroughHint
import net.quamera.business.utils.AppUpdateUtils
import net.quamera.business.utils.DownloadUtils
import net.quamera.business.utils.FileUtils
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.PermissionUtilsOld
import net.quamera.business.utils.ShareUtils
import net.quamera.business.utils.TelephoneUtils
import net.quamera.business.utils.referral.ReferralUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.business.utils.subscription.GoogleSubscriptionHelper
import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.PermissionGroup

/**
 * Members are grouped under comments naming the helper family they belong to, and several families
 * appear in more than one group.
 */
interface UtilsResolver: BasicUtilsResolver {
    // AppointmentTranslateUtils
    fun appointmentTranslateWaitingTimeValue(subbookingDetails: SubbookingDetails): String
    /**
     * Uses the same SubbookingDetails as the value method above, so the label and the value can be
     * shown side by side.
     */
    fun appointmentTranslateWaitingTimeLabel(subbookingDetails: SubbookingDetails): String

    fun autofillUtilsCommit()

    // AppUpdateUtils
    fun checkUpdate(type: AppUpdateUtils.Type)

    // TelephoneUtils
    fun contactBy(type: TelephoneUtils.Type)
    /**
     * Takes a nullable String so raw input field text can be passed without a null check first.
     */
    fun isPhonePattern(text: String?): Boolean

    /**
     * The screen defaults to null, so support can be opened without naming where it was opened
     * from.
     */
    fun openSupport(screen: String? = null)

    // ContactUtils
    suspend fun contactUtilsGetList(): List<ContactParams>

    // DeepLinkUtils
    fun deepLinkUtilsOpenBusinessProfile(businessId: Int)
    fun deepLinkUtilsParseQuameraBizDeeplink(url: String)

    // DownloadUtils
    fun downloadUtilsDownloadFile(fileToDownload: DownloadUtils.FileToDownload)

    // FileUtils
    fun getFile(fileUri: Uri): File?

    // GooglePlayUtils
    fun googlePlayUtilsTryToShowGoogleReviewDialog(businessDetails: BusinessDetails, callback: () -> Unit)

    // GoogleSubscriptionHelper
    fun getGoogleSubscriptionHelper(): GoogleSubscriptionHelper

    // AppointmentTranslateUtils
    fun getAppointmentServiceDescription(subbookingDetails: SubbookingDetails, showHours: Boolean, showStaffer: Boolean, showAppliance: Boolean): String

    // LocationUtils
    fun isLocationEnabled(): Boolean
    fun openLocationSettings()

    // PermissionUtils
    fun isPermissionGranted(permissionGroup: PermissionGroup): Boolean
    /**
     * Only onGranted is required. Both flags default to true, so a two-argument call shows the
     * system request and the standard declined info, while onDeclined and the decision callback
     * stay unset.
     */
    fun checkPermissionAndRun(permissionGroup: PermissionGroup, onGranted: () -> Unit, onDeclined: (() -> Unit)? = null, onPermissionRequestDecision: ((Boolean) -> Unit)? = null, showPermissionRequest: Boolean = true, showStandardDeclinedInfo: Boolean = true)

    // PermissionUtilsOld
    fun checkPermissionGroup(permissionGroupName: PermissionUtilsOld.PermissionGroupName, permissionsListener: PermissionUtilsOld.SimplePermissionsListener)

    fun openAnalyticsConsentScreen()

    /**
     * Returns a plain Boolean, so the caller decides what to do with the answer.
     */
    fun serverUtilsCheckIfShouldGoToProduction(): Boolean

    // FileUtils
    fun startFileSelection(mimeTypes: Set<FileUtils.MimeType>, callback: (Uri) -> Unit)

    fun getActivityContentResolver(): ContentResolver
    /**
     * Unlike getFile, the size comes back as a nullable Int, so callers must handle a missing
     * value.
     */
    fun getFileSize(fileUri: Uri): Int?

    fun updateWidget()

    // ShareUtils
    fun shareBitmap(bitmap: Bitmap?, callback: ((ShareUtils.ShareResult) -> Unit)? = null)
    /**
     * Subject, chooser title and result callback all default to null, so text can be shared with
     * just the text argument.
     */
    fun shareUtilsShareText(text: String, subject: String? = null, chooserTitle: String? = null, callback: ((ShareUtils.ShareResult) -> Unit)? = null)

    /**
     * Only the copied text is required. The label and success text are optional.
     */
    fun copyToClipboard(copyText: String, label: String? = null, successText: String? = null)

    fun downloadWebViewFile(url: String?, contentDisposition: String?, mimeType: String?)

    // ThumbnailUtils
    @Deprecated("Use ThumbnailsUtils from common-base instead")
    fun thumbnailUtilsGetThumbnailCoverUrl(imageUrl: String?): String
    /**
     * The same deprecation applies to all three thumbnail URL getters, so each remaining call site
     * shows a compiler warning.
     */
    @Deprecated("Use ThumbnailsUtils from common-base instead")
    fun thumbnailUtilsGetSquareUrl(imageUrl: String?): String
    @Deprecated("Use ThumbnailsUtils from common-base instead")
    fun thumbnailUtilsGetSmallSquareUrl(imageUrl: String?): String

    // ImageCaptureUtils
    fun startImageCaptureActivity(
        type: ImageCaptureUtils.Type,
        imageCropMode: ImageCropMode,
        mode: ImageCaptureUtils.Mode = ImageCaptureUtils.Mode.SELECT,
        extraConfiguration: ImageCaptureUtils.ExtraConfiguration = ImageCaptureUtils.ExtraConfiguration(),
        hint: WalkthroughHint? = null,
    )

    // BasicResponsesUtils
    fun basicResponsesUtilsHandleObtainedAccount(accountResponse: AccountResponse)
    /**
     * With the flag left at false, the whole response is handled, not only the business part. The
     * resulting BusinessDetails is returned to the caller.
     */
    fun basicResponsesUtilsHandleObtainedBusiness(businessDetailsResponse: BusinessDetailsResponse, onlyBusinessDataInResponse: Boolean = false): BusinessDetails
    /**
     * Returns a mutable ArrayList. returnWithCombo has no default, so every caller must choose
     * whether combo categories are included.
     */
    fun basicResponsesUtilsHandleObtainedServiceCategories(serviceCategoryResponse: ServiceCategoryResponse, returnWithCombo: Boolean): ArrayList<ServiceCategory>

    fun getServiceBackgroundColor(count: Int?): Int
    /**
     * Both color getters take a nullable Int, so an unset count or index can be passed straight
     * in.
     */
    fun getServiceStripeColor(index: Int?): Int
    fun getServiceDurationFormatted(variants: List<Variant>): String

    /**
     * stafferId is nullable, so the name can be built when no staffer id is known.
     */
    fun getStafferNameWithMePrefix(stafferName: String, stafferId: Int?): String

    fun getDurationFormatted(duration: Int?): String
    /**
     * An overload of the Int version: it takes a nullable start and end Date instead of a single
     * duration value.
     */
    fun getDurationFormatted(start: Date?, end: Date?): String

    // PushNotificationUtil
    fun unscheduleRegistrationNotificationForTwoDays()
    fun pushNotificationUtilsCancelNotification(id: Int)
    fun pushNotificationUtilsOpenSystemSettings()

    // DownloadUtils
    fun downloadBitmap(bitmapUrl: String, callback: (Bitmap?) -> Unit)
    /**
     * Returns an android.util.Size built from the file itself, without needing a decoded Bitmap.
     */
    fun getBitmapFileDimensions(bitmapFile: File): Size

    // MaintenanceModeUtils
    fun maintenanceModeSetNoShowing()

    /**
     * Pair each call with unregisterReceiver, passing the same receiver instance.
     */
    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter)
    fun unregisterReceiver(receiver: BroadcastReceiver)

    // ContextUtils
    fun getContextUtilsFromHtml(text: String): Spanned
    /**
     * The flags default to RECEIVER_NOT_EXPORTED, the Android flag that keeps other apps'
     * broadcasts from reaching the receiver. Undo the registration with unregisterSystemReceiver,
     * not unregisterReceiver.
     */
    fun registerSystemReceiver(receiver: BroadcastReceiver, filter: IntentFilter, flags: Int = RECEIVER_NOT_EXPORTED)
    fun unregisterSystemReceiver(receiver: BroadcastReceiver)
    fun markdownUtilsFormat(text: String?): CharSequence
    fun contextUtilsFromHtml(html: String?): Spanned
    /**
     * Emits Jetpack WindowManager layout info, such as fold features. Collect it within a
     * lifecycle-bound scope.
     */
    fun getWindowLayoutInfoFlow(): Flow<WindowLayoutInfo>

    // POS setting labels
    fun posUtilsGetTaxLabel(taxRate: PosTaxRate?): String
    fun posUtilsGetTipLabel(posTip: PosTip): String

    // ReferralUtils
    fun referralUtilsGetType(): ReferralUtils.Type

    // GooglePlayUtils
    fun googlePlayUtilsIsAppInstalled(packageName: String): Boolean
    fun googlePlayUtilsOpenAppOrStore(packageName: String)
    fun googlePlayUtilsOpenStoreForQuameraBizApp()

    fun isEmailPattern(text: String?): Boolean
    fun isWebUrlPattern(text: String?): Boolean

    // BluetoothUtils
    fun isBluetoothEnabled(): Boolean
    /**
     * The new state is reported through the callback, not returned.
     */
    fun switchBluetoothState(callback: (Boolean) -> Unit)

    // NfcUtils
    fun isNfcEnabled(): Boolean
    fun openNfcSettings()

    // StripeUtils
    fun tryConnectingToStripeReader(
        reader: StripeReader,
        discoveryCallback: Callback? = null,
        internetReaderCallback: ReaderCallback? = null,
        timeout: Int = 20,
    ): Cancelable?
    fun tryToInitStripeTerminal(callback: StripeUtils.InitCallback? = null)
    /**
     * The Tap to Pay and terminal state checks return Booleans, while the support query below
     * returns the Stripe Terminal ReaderSupportResult.
     */
    fun isDeviceEligibleForTapToPay(): Boolean
    fun isStripeTerminalInitialized(): Boolean
    fun getStripeTapToPaySupportResult(): ReaderSupportResult
    fun connectBluetoothReader(reader: Reader)
    /**
     * Unlike connectBluetoothReader, this variant requires a ReaderCallback to receive the
     * connection outcome.
     */
    fun connectInternetReader(reader: Reader, readerCallback: ReaderCallback)

    // LocationUtils
    fun locationUtilsRequestLocation(
        showEnablePrompt: Boolean,
        showStandardDeclinedInfo: Boolean,
        resolutionRequestCode: Int,
        listener: LocationUtils.OnLocationListener,
    )
}
