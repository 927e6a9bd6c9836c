/*
 * Function object that asks the activity to handle a back press.
 */
package net.quamera.business.activities.services

class BackPressedFunction(
    private val activity: ServicesAndAddOnsActivity,
): Function0<Unit> {
    override fun invoke() {
        activity.backPressed()
    }
}
