package net.quamera.business

import android.view.View
import android.widget.TextView
import net.quamera.business.activities.subscription.SubscriptionActivity
import net.quamera.business.activities.subscription.SubscriptionSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The subscription from the settings: the trial's plan box, then the plans to buy, which Google Play
 * (not on this machine) can't give: the app says so, and the business stays on trial.
 */
class AppSubscriptionTest : AppStart() {

    @Test
    fun theTrialShowsAndBuyingAPlanMeetsTheMissingStore() {
        run.startServer()
        val settings = run.openSettings(compose, run.logInToMain(compose))
        run.tap(settings.findViewById<View>(R.id.subscriptionAndBilling))
        val subscription = run.await(SubscriptionActivity::class.java)
        val title = subscription.findViewById<TextView>(R.id.titleView)
        run.until("the trial's plan box") { title.isShown && title.text.isNotEmpty() }
        assertEquals(subscription.getString(R.string.subscription_trial, 28), title.text.toString())
        val description = subscription.findViewById<TextView>(R.id.descriptionView).text.toString()
        assertTrue(description, description.startsWith(subscription.getString(R.string.subscription_trial_expires)))
        run.screenshot(subscription, "subscription-trial")

        run.tap(subscription.findViewById<View>(R.id.rightButton))
        val selection = run.await(SubscriptionSelectionActivity::class.java)
        run.until("the store's answer") { run.toastText() == selection.getString(R.string.something_went_wrong) }
        // What the app started earlier (the calendar's first-start steps) is set aside first.
        generateSequence { org.robolectric.Shadows.shadowOf(run.app).nextStartedActivity }.toList()
        run.tap(selection.findViewById<View>(R.id.subscribeButton))
        run.step()
        val started = generateSequence { org.robolectric.Shadows.shadowOf(run.app).nextStartedActivity }.toList()
        assertTrue(started.toString(), started.none { it.component?.packageName == run.app.packageName })
        run.screenshot(selection, "subscription-plans")
    }
}
