/*
 * Adapts one Activity to the UtilsResolver interface, so callers can reach platform and app
 * helpers without holding a Context themselves. Most methods pass the held activity to a static
 * helper object and return its result, sometimes turning a null String into an empty one. Methods
 * that need a BaseActivity use a safe cast and quietly do nothing, or return null, when the
 * activity is a plain Activity. The only state is the activity and a GoogleSubscriptionHelper
 * created lazily on first request. Receivers must be unregistered through the method that matches
 * how they were registered: local or system.
 */
package net.quamera.business.utils.mvvm

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Spanned
import android.util.Patterns
import android.util.Size
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSupportResult
import com.stripe.stripeterminal.external.models.TerminalException
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.Flow
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.basic.android.resolvers.BasicRealUtilsResolver
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.response.business.AccountResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.lib.data.business.importinvite.ContactParams
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.lib.data.business.pos.PosTip
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.data.walkthrough.WalkthroughHint
import net.quamera.business.lib.utils.BitmapUtils
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.receivers.QuameraWidgetProvider
import net.quamera.business.receivers.LocalAlarmsReceiver
import net.quamera.business.utils.AppUpdateUtils
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.AutofillUtils
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.BluetoothUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.ContactsUtils
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.DeeplinkUtils
import net.quamera.business.utils.DownloadUtils
import net.quamera.business.utils.FileUtils
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.GooglePlayUtils
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.MaintenanceModeUtils
import net.quamera.business.utils.NfcUtils
import net.quamera.business.utils.PermissionUtilsOld
import net.quamera.business.utils.PushNotificationsUtils
import net.quamera.business.utils.ServerUtils
import net.quamera.business.utils.ServiceColorsUtils
import net.quamera.business.utils.ShareUtils
import net.quamera.business.utils.SupportHelper
import net.quamera.business.utils.TelephoneUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.analytics.AnalyticsConsentUtils
import net.quamera.business.utils.pos.PosUtils
import net.quamera.business.utils.referral.ReferralUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.business.utils.subscription.GoogleSubscriptionHelper
import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils
import net.quamera.common.base.utils.letNotEmpty
import net.quamera.common.ui.markdown.MarkdownUtils

/**
 * Open, and every override stays open, so a subclass can replace single operations. The optional
 * supplier lets a caller provide the GoogleSubscriptionHelper instead of having one built from the
 * activity.
 */
open class RealUtilsResolver(
    private val activity: Activity,
    private val customGoogleSubscriptionHelperSupplier: (() -> GoogleSubscriptionHelper)? = null
) : BasicRealUtilsResolver(), UtilsResolver {

    /**
     * Built on the first getGoogleSubscriptionHelper call, and that same instance is returned
     * afterwards, so the supplier runs at most once. Without a supplier the activity must be a
     * BaseActivity; this is a hard cast, not the safe cast used elsewhere, so any other Activity
     * throws ClassCastException on first access.
     */
    private val lazyGoogleSubscriptionHelper by lazy {
        customGoogleSubscriptionHelperSupplier?.invoke() ?: GoogleSubscriptionHelper(activity as BaseActivity)
    }

    override fun openSupport(screen: String?) {
        (activity as? BaseActivity)?.let {
            // Only reached when the activity is a BaseActivity; otherwise the call does nothing
            // and gives no signal.
            SupportHelper.openSupport(it, screen)
        }
    }

    override fun googlePlayUtilsTryToShowGoogleReviewDialog(
        businessDetails: BusinessDetails,
        callback: () -> Unit,
    ) {
        GooglePlayUtils.tryToShowReviewDialog(activity, businessDetails, callback)
    }

    override fun checkUpdate(type: AppUpdateUtils.Type) {
        AppUpdateUtils.checkUpdate(activity, type)
    }

    override fun downloadUtilsDownloadFile(fileToDownload: DownloadUtils.FileToDownload) {
        DownloadUtils.downloadFile(activity, fileToDownload)
    }

    override fun deepLinkUtilsOpenBusinessProfile(businessId: Int) {
        DeeplinkUtils.openBusinessProfile(activity, businessId)
    }

    override fun deepLinkUtilsParseQuameraBizDeeplink(url: String) {
        DeeplinkUtils.parseQuameraBizDeeplink(activity, url)
    }

    override fun openUrlInExternalBrowser(url: String?) {
        // The block builds a Result that catches anything startActivity throws, such as having no
        // app for ACTION_VIEW. This method returns Unit and ignores that Result, so a failure
        // never reaches the caller.
        url.letNotEmpty {
            try {
                // ACTION_VIEW with the parsed URI lets the system choose a handler; an https URL
                // normally opens a browser. Uri.parse does not validate the text, so a malformed
                // URL only fails when it is started, inside the try.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(it)
                activity.startActivity(intent)
                Result.success(Unit)
            } catch (ex: Throwable) {
                Result.failure(ex)
            }
        }
    }

    override fun shareUtilsShareText(
        text: String,
        subject: String?,
        chooserTitle: String?,
        callback: ((ShareUtils.ShareResult) -> Unit)?,
    ) {
        ShareUtils.share(
            activity = activity,
            text = text,
            subject = subject,
            chooserTitle = chooserTitle,
            callback = callback
        )
    }

    /**
     * Uses no context at all; the type comes entirely from ReferralUtils.
     */
    override fun referralUtilsGetType(): ReferralUtils.Type = ReferralUtils.getType()

    override fun getGoogleSubscriptionHelper(): GoogleSubscriptionHelper = lazyGoogleSubscriptionHelper

    override fun thumbnailUtilsGetSmallSquareUrl(imageUrl: String?): String {
        // A null from ThumbnailsUtils becomes "", so callers always receive a non-null String. The
        // two methods below follow the same rule.
        return ThumbnailsUtils.getThumbnailSmallSquareUrl(activity, imageUrl) ?: ""
    }

    override fun thumbnailUtilsGetSquareUrl(imageUrl: String?): String {
        return ThumbnailsUtils.getThumbnailSquareUrl(activity, imageUrl) ?: ""
    }

    override fun thumbnailUtilsGetThumbnailCoverUrl(imageUrl: String?): String {
        return ThumbnailsUtils.getThumbnailCoverUrl(activity, imageUrl) ?: ""
    }

    override fun basicResponsesUtilsHandleObtainedBusiness(
        businessDetailsResponse: BusinessDetailsResponse,
        onlyBusinessDataInResponse: Boolean,
    ): BusinessDetails {
        // The flag is passed by name, so its meaning is fixed even if more parameters are added to
        // handleObtainedBusiness.
        return BasicResponsesUtils.handleObtainedBusiness(
            businessDetailsResponse,
            onlyBusinessDataInResponse = onlyBusinessDataInResponse
        )
    }

    override fun basicResponsesUtilsHandleObtainedAccount(accountResponse: AccountResponse) {
        BasicResponsesUtils.handleObtainedAccount(accountResponse)
    }

    override fun basicResponsesUtilsHandleObtainedServiceCategories(
        serviceCategoryResponse: ServiceCategoryResponse,
        returnWithCombo: Boolean,
    ) = BasicResponsesUtils.handleObtainedServiceCategories(serviceCategoryResponse, returnWithCombo)

    override fun contextUtilsFromHtml(html: String?): Spanned = ContextUtils.fromHtml(html)

    override fun posUtilsGetTaxLabel(taxRate: PosTaxRate?) =
        PosUtils.getTaxLabel(taxRate, activity)

    /**
     * orEmpty turns a null label into "", matching the non-null String contract used for the
     * thumbnails.
     */
    override fun posUtilsGetTipLabel(posTip: PosTip) = PosUtils.getTipLabel(posTip, activity).orEmpty()

    override fun checkPermissionGroup(
        permissionGroupName: PermissionUtilsOld.PermissionGroupName,
        permissionsListener: PermissionUtilsOld.SimplePermissionsListener,
    ) {
        PermissionUtilsOld.checkPermissionGroup(activity, permissionGroupName, permissionsListener)
    }

    override fun getActivityContentResolver(): ContentResolver = activity.contentResolver

    override fun startImageCaptureActivity(
        type: ImageCaptureUtils.Type,
        imageCropMode: ImageCropMode,
        mode: ImageCaptureUtils.Mode,
        extraConfiguration: ImageCaptureUtils.ExtraConfiguration,
        hint: WalkthroughHint?,
    ) {
        (activity as? BaseActivity)?.let {
            // If the activity is not a BaseActivity, no capture screen opens and nothing reports
            // that.
            ImageCaptureUtils.startImageCapture(it, type, imageCropMode, mode, extraConfiguration, hint)
        }
    }

    override fun startFileSelection(mimeTypes: Set<FileUtils.MimeType>, callback: (uri: Uri) -> Unit) {
        (activity as? BaseActivity)?.let {
            // The callback gets the chosen Uri from FileUtils; when the activity is not a
            // BaseActivity it is never called.
            FileUtils.selectFile(it, mimeTypes, callback)
        }
    }

    override fun getFileSize(fileUri: Uri): Int? {
        return FileUtils.getFileSize(activity, fileUri)
    }

    override fun getFile(fileUri: Uri): File? {
        return FileUtils.getFile(activity, fileUri)
    }

    override fun getBitmapFileDimensions(bitmapFile: File): Size {
        return BitmapUtils.getBitmapFileDimensions(bitmapFile)
    }

    override fun isEmailPattern(text: String?): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(text ?: "").matches()
    }

    override fun isPhonePattern(text: String?): Boolean {
        return Patterns.PHONE.matcher(text ?: "").matches()
    }

    override fun isWebUrlPattern(text: String?): Boolean {
        return Patterns.WEB_URL.matcher(text ?: "").matches()
    }

    override fun connectInternetReader(reader: Reader, readerCallback: ReaderCallback) {
        (activity as? BaseActivity)?.let {
            // The reader outcome comes back through readerCallback only when the cast succeeds;
            // otherwise that callback is never invoked.
            StripeUtils.connectToInternetReader(it, reader, readerCallback)
        }
    }

    override fun connectBluetoothReader(reader: Reader) {
        (activity as? BaseActivity)?.let {
            StripeUtils.connectToBluetoothReader(it, reader)
        }
    }

    override fun tryConnectingToStripeReader(
        reader: StripeReader,
        discoveryCallback: Callback?,
        internetReaderCallback: ReaderCallback?,
        timeout: Int,
    ): Cancelable? {
        (activity as? BaseActivity)?.let {
            // A null discoveryCallback is replaced by a callback that ignores both success and
            // failure, so StripeUtils always receives a non-null Callback. The timeout is passed
            // before the callback, in a different order from this method's own parameters. The
            // return inside let leaves the whole method with StripeUtils' Cancelable.
            return StripeUtils.tryConnectingToDevice(
                it, reader, timeout, discoveryCallback ?: object : Callback {
                    override fun onSuccess() = Unit
                    override fun onFailure(e: TerminalException) = Unit
                }, internetReaderCallback
            )
        }
        // Reached only when the activity is not a BaseActivity, so there is nothing the caller
        // could cancel.
        return null
    }

    override fun tryToInitStripeTerminal(callback: StripeUtils.InitCallback?) {
        (activity as? BaseActivity)?.let {
            StripeUtils.initTerminal(it, callback)
        }
    }

    override fun googlePlayUtilsOpenStoreForQuameraBizApp() {
        // The package name is a fixed string here, unlike googlePlayUtilsOpenAppOrStore, which
        // takes it from the caller.
        GooglePlayUtils.openStore(activity, "net.quamera.business")
    }

    override fun googlePlayUtilsOpenAppOrStore(packageName: String) {
        GooglePlayUtils.openAppOrStore(activity, packageName)
    }

    override fun googlePlayUtilsIsAppInstalled(packageName: String): Boolean =
        GooglePlayUtils.isAppInstalled(activity, packageName)

    override fun unregisterReceiver(receiver: BroadcastReceiver) {
        // Any exception is printed, not rethrown, so calling this with a receiver that is not
        // registered does not crash the caller.
        try {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun unregisterSystemReceiver(receiver: BroadcastReceiver) {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, or was already removed. That case is caught here, so a duplicate unregister
        // is harmless.
        try {
            activity.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        // LocalBroadcastManager keeps one process-wide instance, so this registration is not tied
        // to the activity's lifetime. Remove it with unregisterReceiver, not
        // unregisterSystemReceiver, or it stays registered.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter)
    }

    override fun registerSystemReceiver(receiver: BroadcastReceiver, filter: IntentFilter, flags: Int) {
        // flags are ContextCompat receiver flags such as RECEIVER_EXPORTED or
        // RECEIVER_NOT_EXPORTED. ContextCompat handles the differences between Android versions.
        // Pair this with unregisterSystemReceiver using the same receiver instance.
        ContextCompat.registerReceiver(activity, receiver, filter, flags)
    }

    override fun contactBy(type: TelephoneUtils.Type) {
        TelephoneUtils.contactBy(activity, type)
    }

    override fun getAppointmentServiceDescription(
        subbookingDetails: SubbookingDetails,
        showHours: Boolean,
        showStaffer: Boolean,
        showAppliance: Boolean
    ): String = AppointmentUtils.getServiceDescription(
        activity,
        subbookingDetails,
        showHours,
        showStaffer,
        showAppliance
    )

    override fun appointmentTranslateWaitingTimeLabel(subbookingDetails: SubbookingDetails): String =
        AppointmentUtils.translateWaitingTimeLabel(subbookingDetails, activity).orEmpty()

    override fun appointmentTranslateWaitingTimeValue(subbookingDetails: SubbookingDetails): String =
        AppointmentUtils.translateWaitingTimeValue(subbookingDetails, activity).orEmpty()

    override fun getServiceBackgroundColor(count: Int?): Int = ServiceColorsUtils.getBackgroundColor(count)

    override fun getServiceStripeColor(index: Int?): Int = ServiceColorsUtils.getStripeColor(index)

    /**
     * Duration between two dates; the overload below takes a duration number instead. Both are
     * formatted by TextUtils using the activity's resources.
     */
    override fun getDurationFormatted(start: Date?, end: Date?): String =
        TextUtils.getDurationFormatted(activity, start, end)

    override fun getDurationFormatted(duration: Int?): String =
        TextUtils.getDurationFormatted(activity, duration)

    override fun getServiceDurationFormatted(variants: List<Variant>): String =
        TextUtils.translateVariantsForDuration(activity, variants)

    override fun getStafferNameWithMePrefix(stafferName: String, stafferId: Int?): String =
        BusinessUtils.getStafferNameWithMePrefix(activity, stafferName, stafferId)

    /**
     * Same helper as contextUtilsFromHtml, but it only accepts non-null text.
     */
    override fun getContextUtilsFromHtml(text: String): Spanned = ContextUtils.fromHtml(text)

    override fun shareBitmap(bitmap: Bitmap?, callback: ((ShareUtils.ShareResult) -> Unit)?) {
        ShareUtils.share(
            activity = activity,
            bitmap = bitmap,
            callback = callback
        )
    }

    override fun downloadBitmap(bitmapUrl: String, callback: (bitmap: Bitmap?) -> Unit) {
        // The callback gets the bitmap when Glide finishes loading it, or null when the load
        // fails. A request that is only cleared calls neither path, so the callback is not invoked
        // in that case.
        GlideModule.loadAsBitmap(activity, bitmapUrl, object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback.invoke(resource)
            }
            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback.invoke(null)
            }
            // CustomTarget requires this override. This target holds no reference to the bitmap,
            // so there is nothing to release when Glide clears it.
            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }

    override fun markdownUtilsFormat(text: String?): Spanned = MarkdownUtils.format(activity, text)

    override fun updateWidget() {
        QuameraWidgetProvider.updateWidget(activity)
    }

    override fun checkPermissionAndRun(
        permissionGroup: PermissionGroup,
        onGranted: () -> Unit,
        onDeclined: (() -> Unit)?,
        onPermissionRequestDecision: ((isInitial: Boolean) -> Unit)?,
        showPermissionRequest: Boolean,
        showStandardDeclinedInfo: Boolean,
    ) {
        // Every option is forwarded unchanged; whether the prompt or the standard declined info
        // appears is decided inside PermissionUtils.
        return PermissionUtils.checkPermissionAndRun(activity, permissionGroup, onGranted, onDeclined,
            onPermissionRequestDecision, showPermissionRequest, showStandardDeclinedInfo)
    }

    override fun isPermissionGranted(permissionGroup: PermissionGroup): Boolean {
        return PermissionUtils.isPermissionGranted(activity, permissionGroup)
    }

    override fun isBluetoothEnabled(): Boolean {
        return BluetoothUtils.isBluetoothEnabled(activity)
    }

    override fun switchBluetoothState(callback: (isActive: Boolean) -> Unit) {
        // BluetoothUtils reports the resulting state through the callback, not through a return
        // value.
        BluetoothUtils.switchState(activity, callback)
    }

    override fun getStripeTapToPaySupportResult(): ReaderSupportResult {
        return StripeUtils.getTapToPaySupportResult()
    }

    override fun isNfcEnabled(): Boolean {
        return NfcUtils.isNfcEnabled(activity)
    }

    override fun isLocationEnabled(): Boolean = LocationUtils.isLocationEnabled(activity)

    /**
     * Reads the Stripe Terminal's process-wide state directly, with no activity involved;
     * tryToInitStripeTerminal is the path that initializes it through StripeUtils.
     */
    override fun isStripeTerminalInitialized(): Boolean = Terminal.isInitialized()

    override fun openLocationSettings() {
        LocationUtils.openLocationSettings(activity)
    }

    override fun openNfcSettings() {
        NfcUtils.openNfcSettings(activity)
    }

    override fun isDeviceEligibleForTapToPay(): Boolean {
        // Both conditions must hold: Android 11 (API 30, R) or newer, and NFC according to
        // NfcUtils. On an API 29 device the version check fails first and NfcUtils is never
        // queried. This checks that NFC is available, which is a separate question from
        // isNfcEnabled.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && NfcUtils.isNfcAvailable(activity)
    }

    override fun unscheduleRegistrationNotificationForTwoDays() {
        LocalAlarmsReceiver.unScheduleRegistrationNotificationForTwoDays(activity)
    }

    override fun serverUtilsCheckIfShouldGoToProduction(): Boolean {
        return ServerUtils.checkIfShouldGoToProduction()
    }

    override fun openAnalyticsConsentScreen() {
        AnalyticsConsentUtils.showConsentScreen(activity)
    }

    override fun autofillUtilsCommit() {
        AutofillUtils.commit(activity)
    }

    override fun downloadWebViewFile(url: String?, contentDisposition: String?, mimeType: String?) {
        // A null url is passed on as "". The call goes through the overridable
        // downloadUtilsDownloadFile, so a subclass that overrides that method also changes WebView
        // downloads.
        downloadUtilsDownloadFile(
            fileToDownload = DownloadUtils.FileToDownload.WebViewFile(
                url = url ?: "",
                contentDisposition = contentDisposition,
                mimetype = mimeType
            )
        )
    }

    /**
     * Suspends the calling coroutine until ContactsUtils returns the list; which thread does the
     * work is up to ContactsUtils.
     */
    override suspend fun contactUtilsGetList(): List<ContactParams> {
        return ContactsUtils.getContactsList(activity)
    }

    override fun copyToClipboard(copyText: String, label: String?, successText: String?) {
        UiUtils.copyToClipboard(activity, copyText, label, successText)
    }

    override fun maintenanceModeSetNoShowing() {
        // Changes global state in MaintenanceModeUtils and does not use the activity.
        MaintenanceModeUtils.setNotShowing()
    }

    override fun pushNotificationUtilsOpenSystemSettings() = PushNotificationsUtils.openSystemSettings(activity)

    override fun pushNotificationUtilsCancelNotification(id: Int) {
        PushNotificationsUtils.cancelNotification(activity, id)
    }
    override fun locationUtilsRequestLocation(
        showEnablePrompt: Boolean,
        showStandardDeclinedInfo: Boolean,
        resolutionRequestCode: Int,
        listener: LocationUtils.OnLocationListener) {
        // The resolution request code is forwarded unchanged together with the activity, so it
        // should not clash with other request codes the activity handles.
        LocationUtils.requestLocation(
            activity,
            showEnablePrompt,
            showStandardDeclinedInfo,
            resolutionRequestCode,
            listener)
    }

    override fun getWindowLayoutInfoFlow(): Flow<WindowLayoutInfo> {
        // The Flow emits window layout information, such as fold features, only while it is being
        // collected. Collect it within the activity's lifecycle, because the flow is bound to this
        // activity.
        return WindowInfoTracker.getOrCreate(activity).windowLayoutInfo(activity)
    }

}
