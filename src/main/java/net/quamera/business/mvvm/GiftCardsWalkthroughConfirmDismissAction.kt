/*
 * Calls finish on the held navigator model each time it is invoked.
 */
package net.quamera.business.mvvm

internal class GiftCardsWalkthroughConfirmDismissAction(
    private val receiver: LoggedInUserNavigatorViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.finish()
    }
}
