/*
 * Calls finish on the navigator model whenever an EmptyResponse arrives, so the response content
 * never changes the outcome.
 */
package net.quamera.business.mvvm

import net.quamera.business.lib.connection.response.business.EmptyResponse

internal class GiftCardsWalkthroughCompletedFinishAction(
    private val model: LoggedInUserNavigatorViewModel
) : (EmptyResponse) -> Unit {
    override fun invoke(it: EmptyResponse) {
        model.finish()
    }
}
