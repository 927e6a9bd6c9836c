/*
 * Holds the callback until the view model's jumpstart-if-needed request hands control back.
 */
package net.quamera.business.mvvm

class MandatoryDataNavigationAction(
    private val viewModel: LoggedInUserNavigatorViewModel,
    private val callback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        viewModel.requestJumpstartIfNeeded { callback() }
    }

}
