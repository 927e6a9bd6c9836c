/*
 * Passes the string it receives to the activity's request to upload a signed consent.
 */
package net.quamera.business.activities.customers

internal class RequestUploadSignedConsentAction(
    private val activity: CustomerDetailsActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.requestUploadSignedConsent(it)
    }
}
