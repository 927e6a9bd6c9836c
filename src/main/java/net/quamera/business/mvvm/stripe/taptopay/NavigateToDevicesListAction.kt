/*
 * Action whose String argument is ignored, so every call just opens the devices list.
 */
package net.quamera.business.mvvm.stripe.taptopay

internal class NavigateToDevicesListAction(
    private val model: StripeTapToPayDashboardViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        model.navigateToDevicesList()
    }
}
