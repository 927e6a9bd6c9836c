/*
 * Exposes the activity's backPressed call as a no-argument function value.
 */
package net.quamera.business.activities.booksypay

internal class BackPressedAction(
    private val activity: QuameraPayAboutActivity,
) : () -> Unit {
    override fun invoke() = activity.backPressed()
}
