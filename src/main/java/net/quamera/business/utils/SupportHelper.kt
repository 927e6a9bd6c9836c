/*
 * Routes the user to customer support, either the in-app Priledex chat or a contact e-mail. init
 * prepares the SDK and its localized strings; configurePriledexFromCache applies a stored JWT
 * response to the SDK's configuration, metadata and push token. openSupport chooses a route on
 * each call: demo businesses get e-mail, the first call after startup or logout asks the server
 * for a JWT and caches it, and later calls go by whether a cached JWT exists. The flag
 * priledexChecked links these steps, and logoutUser clears it so that the next openSupport asks
 * the server again.
 */
package net.quamera.business.utils

import ai.priledex.Priledex
import ai.priledex.PriledexAuthenticationType
import ai.priledex.PriledexConfiguration
import ai.priledex.PriledexMetadata
import ai.priledex.PriledexStrings

import android.content.Context

import java.util.Locale

import kotlin.jvm.JvmStatic

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.PriledexActivity
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.fcm.FcmRegistrationManager
import net.quamera.business.lib.connection.request.utils.PriledexJwtRequest
import net.quamera.business.lib.connection.response.utils.PriledexJwtResponse
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.utils.PriledexJwtParams
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.lib.utils.SystemUtils

object SupportHelper {
    private const val FALLBACK_CONTACT_EMAIL = "contact@support.example"

    /**
     * Set to true only when the JWT request returns a non-null response, and reset by logoutUser;
     * while it is false, openSupport asks the server instead of relying on the cache.
     */
    private var priledexChecked = false

    @JvmStatic
    fun init() {
        val application = QuameraApplication.getInstance()
        Priledex.initialize(application)
        // The strings are read from app resources once, here, so a later change of locale is not
        // reflected until init runs again.
        setPriledexStrings()
    }

    fun configurePriledexFromCache() {
        // Does nothing when no JWT is cached, for example before support is first opened.
        getCachedPriledexJwt()?.let { configurePriledex(it) }
    }

    fun setReferral(referral: String) {
        Priledex.setReferral(referral)
    }

    @JvmStatic
    fun logoutUser() {
        priledexChecked = false
    }

    fun openSupport(activity: BaseActivity, screen: String? = null) {
        // The order of checks matters: demo status comes first so that demo businesses never
        // trigger the JWT request, and the cache is consulted only after this session's check has
        // run.
        when {
            canShow().not() -> sendContactUsEmail(activity)
            priledexChecked.not() ->
                checkPriledexEnabledRegisterIfNeededAndOpen(activity, screen)
            getCachedPriledexJwt() != null ->
                activity.navigateTo(PriledexActivity.EntryDataObject(screen))
            else ->
                sendContactUsEmail(activity)
        }
        // Reported on every branch, even while the asynchronous JWT request is still pending.
        activity.analyticsResolver.reportCsChatClicked(screen)
    }

    /**
     * Uses the resolver's config if a resolver is given, otherwise the application config; a null
     * config or a null or empty csEmailBiz falls back to the constant, for example csEmailBiz ""
     * makes takeUnless yield null.
     */
    fun getCsEmail(cacheResolver: CacheResolver? = null): String =
        (cacheResolver?.getConfig(true) ?: QuameraApplication.getConfigWithoutCheck())
            ?.csEmailBiz
            .takeUnless { it.isNullOrEmpty() }
            ?: FALLBACK_CONTACT_EMAIL

    private fun setPriledexStrings() {
        val context = QuameraApplication.getInstance()
        Priledex.setStrings(PriledexStrings.Builder().apply {
            newMessageHint = context.getString(R.string.priledex_new_message_hint)
            messageStatusDelivered = context.getString(R.string.priledex_message_status_delivered)
            messageStatusRead = context.getString(R.string.priledex_message_status_read)
            messageStatusSendingErrorMessage =
                context.getString(R.string.priledex_message_status_sending_error_message)
            messageStatusSendingErrorTryAgain =
                context.getString(R.string.priledex_message_status_sending_error_try_again)
            readAndWriteStoragePermissionAlertTitle =
                context.getString(R.string.priledex_read_and_write_storage_permission_alert_title)
            readAndWriteStoragePermissionAlertMessage =
                context.getString(R.string.priledex_read_and_write_storage_permission_alert_message)
            readAndWriteStoragePermissionAlertPositiveButton =
                context.getString(R.string.priledex_read_and_write_storage_permission_alert_positive_button)
            readAndWriteStoragePermissionAlertNegativeButton =
                context.getString(R.string.priledex_read_and_write_storage_permission_alert_negative_button)
            attachmentPlaceholderName = context.getString(R.string.priledex_attachment_placeholder_name)
            attachmentFileMaxSizeExceededErrorMessage =
                context.getString(R.string.priledex_attachment_file_max_size_exceeded_error_message)
            couldNotOpenFileErrorMessage = context.getString(R.string.priledex_could_not_open_file_error_message)
            chatConnectionErrorMessage = context.getString(R.string.priledex_chat_connection_error_message)
            chatConnectionRestoredMessage = context.getString(R.string.priledex_chat_connection_restored_message)
            chatHistoryDownloadErrorMessage = context.getString(R.string.priledex_chat_history_download_error_message)
            couldNotOpenWebBrowserErrorMessage = context.getString(R.string.priledex_could_not_open_web_browser_error_message)
            unexpectedErrorMessage = context.getString(R.string.priledex_unexpected_error_message)
            fileDownloadErrorMessage = context.getString(R.string.priledex_file_download_error_message)
        }.build())
    }

    /**
     * Runs each time configurePriledex applies a configuration, so the metadata is set again
     * together with every new JWT setup.
     */
    private fun setMetadata() {
        Priledex.setMetadata(PriledexMetadata.Builder().apply {
            extraParams = mapOf(
                "device" to SystemUtils.getDeviceDescription(),
                "platform" to "Android",
                "os_version" to SystemUtils.getOsVersion(),
                "app_version" to "26.04.2700",
            )
        }.build())
    }

    private fun checkPriledexEnabledRegisterIfNeededAndOpen(activity: BaseActivity, initReferral: String?) {
        activity.showProgressDialog()
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            QuameraApplication.getRetrofit().create(PriledexJwtRequest::class.java)
                .post(PriledexJwtParams(QuameraApplication.getBusinessId()))
        ) { response ->
            activity.runOnUiThread {
                // Only a non-null response updates the cache and the flag.
                if (response != null) {
                    if (response.hasException()) {
                        // After a failure the cache is set to null, so later openSupport calls in
                        // this session fall through to e-mail.
                        setCachedPriledexJwt(null)
                    } else {
                        // The cast relies on a successful response being a PriledexJwtResponse;
                        // any other type would throw ClassCastException.
                        setCachedPriledexJwt(response as PriledexJwtResponse)
                    }
                    activity.hideProgressDialog()
                    // Set after the cache is written, so a later openSupport that skips the
                    // request reads the value stored here.
                    priledexChecked = true
                    if (response.hasException()) {
                        sendContactUsEmail(activity)
                    } else {
                        activity.navigateTo(PriledexActivity.EntryDataObject(initReferral))
                    }
                }
            }
        }
    }

    /**
     * Must use the same key as setCachedPriledexJwt.
     */
    private fun getCachedPriledexJwt(): PriledexJwtResponse? =
        QuameraApplication.getSerializedObject("support_priledex_jwt", PriledexJwtResponse::class.java)

    private fun setCachedPriledexJwt(priledexJwt: PriledexJwtResponse?) {
        QuameraApplication.commitSerializedObject("support_priledex_jwt", priledexJwt)
    }

    private fun configurePriledex(priledexJwt: PriledexJwtResponse) {
        val configuration = PriledexConfiguration.Builder().apply {
            // Missing JWT fields become empty strings through orEmpty instead of stopping the
            // build.
            instanceId = priledexJwt.instanceId.orEmpty()
            authenticationType = PriledexAuthenticationType.JwtToken(
                priledexJwt.userId.orEmpty(),
                priledexJwt.conversationId.orEmpty(),
                priledexJwt.token.orEmpty(),
            )
            chatHost = priledexJwt.chatHost.orEmpty()
        }.build()
        Priledex.setConfiguration(configuration)
        setMetadata()
        // Notifications are enabled asynchronously and only when FCM returns a non-null token;
        // without one the chat is still configured.
        FcmRegistrationManager.getToken { token ->
            if (token != null) {
                Priledex.enableNotifications(token)
            }
        }
    }

    // Demo businesses get the contact e-mail instead of the chat
    private fun canShow(): Boolean {
        // Missing business details give a null status, which is not in the list, so canShow
        // returns true and the chat path is used.
        return QuameraApplication.getBusinessDetailsWithoutCheck()?.status !in listOf(
            BusinessStatus.DEMO,
            BusinessStatus.DEMO_TEMPLATE,
        )
    }

    @JvmStatic
    fun sendContactUsEmail(context: Context) {
        val contactEmail = getCsEmail()
        // The country code is uppercased with the default locale, for example "us" gives the
        // subject "US - Request".
        val subject = "${QuameraApplication.getApiCountry()?.uppercase(Locale.getDefault())} - Request"
        TelephoneUtils.contactBy(context, TelephoneUtils.Type.Email(contactEmail, subject))
    }
}
