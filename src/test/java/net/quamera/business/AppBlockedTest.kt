/*
 * Starts the local server, gives business 1 the status this test uses, logs in, and checks that
 * the blocking screen follows the navigator, shows its title and stays open after back.
 */
package net.quamera.business

import android.widget.TextView
import net.quamera.business.activities.businessblockingstatus.BusinessBlockingStatusActivity
import net.quamera.business.activities.calendar.LoggedInUserNavigatorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** A business the server has blocked: after login the blocking screen shows, and back doesn't leave it. */
class AppBlockedTest : AppStart() {

    @Test
    fun aBlockedBusinessSeesTheBlockingScreenAfterLogin() {
        run.startServer()
        run.server.setBusinessStatus(1, "B")
        run.logInToMain(compose)
        run.await(LoggedInUserNavigatorActivity::class.java)
        val blocked = run.await(BusinessBlockingStatusActivity::class.java)
        // The title is looked up inside the standard subscription layout, not on the activity as a
        // whole.
        val title = blocked.findViewById<android.view.View>(R.id.standardSubscriptionLayout).findViewById<TextView>(R.id.title)
        run.until("the blocked status") { title.text.isNotEmpty() }
        assertEquals(blocked.getString(R.string.subscription_account_blocked), title.text.toString())
        // Back goes through the dispatcher, and the step lets it run before isFinishing is read.
        blocked.onBackPressedDispatcher.onBackPressed()
        run.step()
        assertFalse(blocked.isFinishing)
        run.screenshot(blocked, "business-blocked")
    }
}
