/*
 * Zero-argument action that opens NFC settings through the view model's utilities resolver.
 */
package net.quamera.business.mvvm.stripe.taptopay

class OpenNfcSettingsAction(
    private val model: StripeTapToPayDashboardViewModel,
) : () -> Unit {
    override fun invoke() {
        model.utilsResolver.openNfcSettings()
    }
}
