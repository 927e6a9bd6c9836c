/*
 * Zero-argument action that posts the view model's application-settings event, leaving the
 * screen's observer to act on it.
 */
package net.quamera.business.mvvm.stripe.taptopay

import net.quamera.common.base.utils.mvvm.postEvent

internal class GoToApplicationSettingsAction(
    private val model: StripeTapToPayDashboardViewModel,
) : () -> Unit {
    override fun invoke() {
        model.goToApplicationSettingsEvent.postEvent()
    }
}
