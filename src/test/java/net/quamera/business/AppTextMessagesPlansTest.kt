/*
 * Checks the plans screen by visiting it twice: the local openPlans walks from settings through
 * the subscription screen to the plans list and returns the activity with its three radio rows.
 * Each call also stores the newest subscription screen in subscription, so the test can back out
 * of it between the two visits.
 */
package net.quamera.business

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.activities.subscription.SubscriptionActivity
import net.quamera.business.activities.subscription.TextMessagesPlansActivity
import net.quamera.business.views.CustomRadioWithDescriptionView
import org.junit.Assert.assertEquals
import org.junit.Test

/** More text messages a month: a plan picked on the subscription's text-message plans is saved and comes back picked. */
class AppTextMessagesPlansTest : AppStart() {

    @Test
    fun aPickedTextMessagePlanIsSaved() {
        run.startServer()
        val settings = run.openSettings(compose, run.logInToMain(compose))
        // This is set inside openPlans on every call, so reading it before the first call would
        // throw.
        lateinit var subscription: SubscriptionActivity

        fun openPlans(): Pair<TextMessagesPlansActivity, List<CustomRadioWithDescriptionView>> {
            run.tap(settings.findViewById<View>(R.id.subscriptionAndBilling))
            subscription = run.await(SubscriptionActivity::class.java)
            val addMore = subscription.findViewById<View>(R.id.textMessagesFirstCounterAddMoreButton)
            run.until("the text messages' counter") { subscription.findViewById<TextView>(R.id.textMessagesFirstCounterView).text.isNotEmpty() && addMore.isShown }
            run.tap(addMore)
            val plans = run.await(TextMessagesPlansActivity::class.java)
            val list = plans.findViewById<RecyclerView>(R.id.recyclerView)
            // The casts below and the three-element assertions rely on exactly three rows.
            run.until("the plans") { list.childCount == 3 }
            return plans to (0 until list.childCount).map { list.getChildAt(it) as CustomRadioWithDescriptionView }
        }

        val (plans, rows) = openPlans()
        assertEquals(listOf(true, false, false), rows.map { it.isChecked })
        run.tap(rows[1])
        run.step()
        assertEquals(listOf(false, true, false), rows.map { it.isChecked })
        run.screenshot(plans, "text-message-plans")
        run.tap(plans.findViewById<View>(R.id.saveButton))
        // Saving must both finish the plans screen and show the saved toast before the test backs
        // out.
        run.until("the plan to be saved") { plans.isFinishing && run.toastText() == plans.getString(R.string.saved) }
        run.step()
        subscription.onBackPressedDispatcher.onBackPressed()
        run.step()

        // The rows come from a new plans screen, so the second plan's check must come from saved
        // state.
        assertEquals(listOf(false, true, false), openPlans().second.map { it.isChecked })
    }
}
