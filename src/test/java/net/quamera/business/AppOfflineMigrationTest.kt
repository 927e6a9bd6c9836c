/*
 * Puts business 1 into the state that brings up the offline-migration sheet, logs in, then waits
 * for the navigator activity and the sheet in that order before polling for the sheet's header.
 */
package net.quamera.business

import androidx.compose.ui.test.onAllNodesWithText
import net.quamera.business.activities.calendar.LoggedInUserNavigatorActivity
import net.quamera.business.activities.subscription.SubscriptionHardSwitchOfflineMigrationActivity
import org.junit.Test

/** A business that pays offline is asked after login to move to online billing, in the offline-migration sheet. */
class AppOfflineMigrationTest : AppStart() {

    @Test
    fun anOfflinePayerIsAskedToGoOnline() {
        run.startServer()
        // Both settings go into the server's store before login, so the app reads them with the
        // business.
        run.server.setBusinessStatus(1, "P")
        run.server.setPaymentSource(1, "O")
        run.logInToMain(compose)
        run.await(LoggedInUserNavigatorActivity::class.java)
        val sheet = run.await(SubscriptionHardSwitchOfflineMigrationActivity::class.java)
        val header = sheet.getString(R.string.offline_migration_popup_paid_header)
        run.until("the sheet's text") { compose.onAllNodesWithText(header).fetchSemanticsNodes().isNotEmpty() }
        run.screenshot(sheet, "offline-migration")
    }
}
