// Stand-in for the Usercentrics consent SDK (not served by the registry). The list of services comes from
// the vendor's settings service, which can't be reached, so the stand-in knows none: consent is asked
// once with a plain dialog (accept all or deny all) and the answer is kept for the process.
package com.usercentrics.sdk

import android.app.AlertDialog
import android.content.Context

class UsercentricsOptions(val settingsId: String, val defaultLanguage: String?)

class UsercentricsServiceConsent(val templateId: String, val status: Boolean)

class UsercentricsReadyStatus internal constructor(
    val shouldCollectConsent: Boolean,
    val consents: List<UsercentricsServiceConsent>,
)

class UsercentricsConsentUserResponse internal constructor(val consents: List<UsercentricsServiceConsent>)

class UsercentricsError(message: String) : Exception(message)

object Usercentrics {
    private var options: UsercentricsOptions? = null
    internal var consents: List<UsercentricsServiceConsent> = emptyList()
    internal var consentGiven = false

    @JvmStatic
    fun initialize(context: Context, options: UsercentricsOptions) {
        this.options = options
    }

    @JvmStatic
    fun isReady(onSuccess: (UsercentricsReadyStatus) -> Unit, onFailure: (UsercentricsError) -> Unit) {
        if (options == null) {
            onFailure(UsercentricsError("Usercentrics is not initialized"))
        } else {
            onSuccess(UsercentricsReadyStatus(!consentGiven, consents))
        }
    }
}

class UsercentricsBanner(private val context: Context) {
    fun showFirstLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) = show(callback)

    fun showSecondLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) = show(callback)

    private fun show(callback: (UsercentricsConsentUserResponse?) -> Unit) {
        fun answer(accepted: Boolean) {
            Usercentrics.consents = Usercentrics.consents.map { UsercentricsServiceConsent(it.templateId, accepted) }
            Usercentrics.consentGiven = true
            callback(UsercentricsConsentUserResponse(Usercentrics.consents))
        }
        AlertDialog.Builder(context)
            .setMessage("Allow the app's analytics and marketing services?")
            .setPositiveButton("Accept all") { _, _ -> answer(true) }
            .setNegativeButton("Deny all") { _, _ -> answer(false) }
            .setOnCancelListener { callback(null) }
            .show()
    }
}
