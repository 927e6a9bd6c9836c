/*
 * Sends a one-time message from the New service template to all clients, with the server set up as
 * a US business on a paid SMS plan. The flow crosses the template, the recipient groups, the
 * client list and the cost dialog. The cost dialog is cancelled once and asked again, to check the
 * cost shown the second time. After sending, the server's only blast must list the four seeded
 * clients. The Marketing tab, reached back through the templates screen, must then show the
 * last-message text.
 */
package net.quamera.business

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasText
import localserver.api.config
import localserver.api.rows
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import net.quamera.business.activities.blast.BlastSelectRecipientsActivity
import net.quamera.business.activities.blast.BlastTemplateDetailsActivity
import net.quamera.business.activities.blast.BlastTemplatesActivity
import net.quamera.business.activities.blast.ConfirmMessageBlastSendingDialogActivity
import net.quamera.business.activities.customers.SelectCustomersForMessageBlastActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.fragments.MarketingFragment.EspressoTestTags
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Message blasts: a one-time message goes to the clients picked, after its cost is confirmed; the Marketing tab then shows it sent. */
class AppMarketingBlastSendTest : AppStart() {

    @Test
    fun aOneTimeMessageIsSent() {
        run.startServer()
        // A US business, its free SMS used up, sends on its paid SMS plan: an SMS costs 0.012 there.
        run.server.config().getAsJsonObject("country").addProperty("code", "us")
        run.server.config().addProperty("sms_price", 0.012)
        // apply edits the first business row in place, setting sms_limit to 0 and sms_limit_paid
        // to 200 before login.
        run.server.rows("businesses").first().apply { addProperty("sms_limit", 0); addProperty("sms_limit_paid", 200) }
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Marketing)
        run.until("the blasts tile") { compose.showsTag(EspressoTestTags.BLASTS) }
        compose.onNodeWithTag(EspressoTestTags.BLASTS).performScrollTo().performClick()
        val templates = run.await(BlastTemplatesActivity::class.java)
        run.until("the templates") { compose.showsText("Invite back") }
        // New service lies further down the templates list, so the list is scrolled to a node with
        // that text before it is clicked.
        compose.onNodeWithTag(BlastTemplatesActivity.EspressoTestTags.TEMPLATES).performScrollToNode(hasText("New service"))
        compose.onNodeWithText("New service").performClick()

        val details = run.await(BlastTemplateDetailsActivity::class.java)
        run.until("the template") { details.findViewById<View>(R.id.continueButton).isShown }
        run.tap(details.findViewById<View>(R.id.continueButton))
        val recipients = run.await(BlastSelectRecipientsActivity::class.java)
        run.until("the client groups") { run.texts(recipients, "All clients").isNotEmpty() }
        run.tapText(recipients, "All clients")
        val customers = run.await(SelectCustomersForMessageBlastActivity::class.java)
        run.until("the clients") { run.texts(customers, "Anna Nowak").isNotEmpty() }
        run.screenshot(customers, "marketing-blast-recipients")
        run.tap(customers.findViewById<View>(R.id.send))

        val first = run.await(ConfirmMessageBlastSendingDialogActivity::class.java)
        // The cost details' text is the assertion's message, so a failure prints what the dialog
        // showed instead.
        assertTrue(first.findViewById<TextView>(R.id.costDetails).text.toString(), run.texts(first, "0,012 zł").isNotEmpty())
        // The cost asked again (after a cancel) shows in cents, as before, not in the SMS's tenths of a cent.
        run.tap(first.findViewById<View>(R.id.cancel))
        // Tapping continue again leads straight to the cost dialog; the recipient choice is not
        // made a second time.
        run.tap(details.findViewById<View>(R.id.continueButton))
        val confirm = run.await(ConfirmMessageBlastSendingDialogActivity::class.java)
        run.screenshot(confirm, "marketing-blast-confirm")
        assertEquals("0,04 zł", confirm.findViewById<TextView>(R.id.cost).text.toString())
        run.tap(confirm.findViewById<View>(R.id.send))
        val sent = run.await(ConfirmDialogActivity::class.java)
        run.step()
        run.screenshot(sent, "marketing-blast-sent")
        compose.onNodeWithText(sent.getString(R.string.got_it)).performClick()
        run.until("the template closed") { details.isDestroyed }
        // The four names, in this order, are the seeded clients picked through All clients. single
        // fails if more than one blast was stored.
        assertEquals(listOf("Anna Nowak", "Jan Kowalski", "Maria Lis", "Peter Brown"), run.server.rows("blasts").single().getAsJsonArray("customer_names").map { it.asString })

        // Back on the Marketing tab, the blasts tile tells of the message sent.
        templates.onBackPressedDispatcher.onBackPressed()
        // The back press returns from the templates screen to the Marketing tab, where the hub is
        // polled until its last-message label shows.
        run.until("the hub read again") { compose.showsText(main.getString(R.string.message_blast_last_message)) }
        run.screenshot(main, "marketing-blast-status")
    }
}
