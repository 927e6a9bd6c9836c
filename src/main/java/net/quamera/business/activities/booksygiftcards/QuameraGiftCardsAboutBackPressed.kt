/*
 * Wraps the activity's backPressed call as a no-argument function object.
 */
package net.quamera.business.activities.booksygiftcards

private class QuameraGiftCardsAboutBackPressed(
    private val activity: QuameraGiftCardsAboutActivity
) :
    Function0<Unit> {
    override fun invoke() {
        activity.backPressed()
    }
}
