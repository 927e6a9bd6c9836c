/*
 * Starts the walkthrough intro or process by handing WalkthroughUtils both the model and the
 * model's own walkthrough.
 */
package net.quamera.business.mvvm

import net.quamera.business.utils.WalkthroughUtils

internal class WalkthroughsStartAction(private val model: LoggedInUserNavigatorViewModel) : () -> Unit {
    override fun invoke() {
        WalkthroughUtils.startIntroOrProcess(model, model.walkthrough)
    }
}
