/*
 * Function object that passes each signed consent string to the activity's
 * requestUploadSignedConsent.
 */
package net.quamera.business.activities.customer

internal class CustomerSignedConsentAction(
    private val activity: CustomerDetailsActivity
) : ((String) -> Unit) {

    override fun invoke(signedConsent: String) {
        activity.requestUploadSignedConsent(signedConsent)
    }
}
