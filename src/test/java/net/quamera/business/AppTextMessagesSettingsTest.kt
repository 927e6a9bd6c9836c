/*
 * Checks the text-message settings screen by visiting it twice. The local openTextMessages walks
 * from settings through the subscription screen, waiting for its counter, and keeps that screen in
 * subscription so the test can back out of it. The switch extension finds the first
 * CustomSwitchView at or under a given view.
 */
package net.quamera.business

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import net.quamera.business.activities.subscription.SubscriptionActivity
import net.quamera.business.activities.subscription.TextMessagesActivity
import net.quamera.business.views.CustomSwitchView
import org.junit.Assert.assertEquals
import org.junit.Test

/** How text messages go out: eco sending, the seeded way, turned off on the subscription's text-message settings stays off. */
class AppTextMessagesSettingsTest : AppStart() {

    @Test
    fun ecoSendingTurnedOffIsSaved() {
        run.startServer()
        val settings = run.openSettings(compose, run.logInToMain(compose))

        lateinit var subscription: SubscriptionActivity
        fun openTextMessages(): TextMessagesActivity {
            run.tap(settings.findViewById<View>(R.id.subscriptionAndBilling))
            subscription = run.await(SubscriptionActivity::class.java)
            val counter = subscription.findViewById<TextView>(R.id.textMessagesFirstCounterView)
            run.until("the text messages' counter") { counter.text.isNotEmpty() }
            run.tap(subscription.findViewById<View>(R.id.textMessagesSettingsButton))
            return run.await(TextMessagesActivity::class.java)
        }
        // It returns the view itself when it is a CustomSwitchView, or else searches the children
        // in order, recursively. It returns null when there is none, which the !! below turns into
        // a test failure.
        fun View.switch(): CustomSwitchView? = this as? CustomSwitchView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.switch() }

        val first = openTextMessages()
        val enable = first.findViewById<View>(R.id.enableSwitch).switch()!!
        val eco = first.findViewById<View>(R.id.ecoSwitch).switch()!!
        assertEquals(listOf(true, true), listOf(enable.isChecked, eco.isChecked))
        run.tap(eco)
        // There is no save button to tap: the switch's tap alone is expected to save, and the
        // saved toast confirms it.
        run.until("the change to be saved") { run.toastText() == first.getString(R.string.saved) }
        run.screenshot(first, "text-messages-settings")
        // Backing out of both screens lets openTextMessages start again from settings.
        first.onBackPressedDispatcher.onBackPressed()
        run.step()
        subscription.onBackPressedDispatcher.onBackPressed()
        run.step()

        val again = openTextMessages()
        assertEquals(listOf(true, false), listOf(again.findViewById<View>(R.id.enableSwitch).switch()!!.isChecked,
            again.findViewById<View>(R.id.ecoSwitch).switch()!!.isChecked))
    }
}
