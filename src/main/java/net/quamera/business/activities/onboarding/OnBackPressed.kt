/*
 * Callback that calls backPressed on the held activity each time.
 */
package net.quamera.business.activities.onboarding

private class OnBackPressed(private val activity: OnBoardingServicesActivity) : () -> Unit {
    override fun invoke() {
        activity.backPressed()
    }

}
