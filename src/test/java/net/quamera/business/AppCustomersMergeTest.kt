/*
 * Tests merging two clients, twice. The first run picks two clients on the merge list, checks that
 * a third cannot be added, steps through both merge screens, and confirms in the dialog. It then
 * checks that the card, the merge list and the main list all lose the second client. The second
 * run goes back from step 2 to step 1 and on again, then checks the birthday the server stored.
 * Each screen is awaited by class, and each change is waited on by visible text.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import localserver.api.row
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.activities.customersmerge.CustomersMergeListActivity
import net.quamera.business.activities.customersmerge.CustomersMergeStep1Activity
import net.quamera.business.activities.customersmerge.CustomersMergeStep2Activity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/** Two clients merged into one: picked on the merge list, their details joined in two steps, the second client gone after. */
class AppCustomersMergeTest : AppStart() {

    @Test
    fun twoClientsAreMerged() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Customers)
        run.until("the clients") { run.texts(main, "Maria Lis").isNotEmpty() }
        run.tapText(main, run.app.getString(R.string.customers_merge))
        val list = run.await(CustomersMergeListActivity::class.java)
        run.until("the clients to merge") { run.texts(list, "Maria Lis").isNotEmpty() }
        // The loader row comes and goes at the end of the clients' list.
        val clients = list.findViewById<RecyclerView>(R.id.customers)
        // The adapter is cast to reach shouldShowLoader directly. childCount counts only attached
        // views, so the loader adds exactly one child only while the clients fit on screen.
        val adapter = clients.adapter as CustomersMergeListActivity.MergeCandidatesAdapter
        val rows = clients.childCount
        adapter.shouldShowLoader(true)
        run.until("the loader row shown") { clients.childCount == rows + 1 }
        adapter.shouldShowLoader(false)
        run.until("the loader row gone") { clients.childCount == rows }
        run.tapText(list, "Anna Nowak")
        // The client tapped second is the one expected to disappear once the merge is done.
        run.tapText(list, "Maria Lis")
        // Two clients are the most that can be checked: a third stays unchecked and the merge stays on.
        run.tapText(list, "Jan Kowalski")
        // check throws an IllegalStateException with this message if the merge button has been
        // turned off.
        check(list.findViewById<View>(R.id.merge).isEnabled) { "a third client was checked" }
        run.tap(list.findViewById<View>(R.id.merge))

        val step1 = run.await(CustomersMergeStep1Activity::class.java)
        // Waiting for a phone number shows that step 1 has loaded the clients' details before next
        // is tapped.
        run.until("both clients' phones") { run.texts(step1, "+48 600 200 003").isNotEmpty() }
        run.tapText(step1, run.app.getString(R.string.next))
        val step2 = run.await(CustomersMergeStep2Activity::class.java)
        run.tap(step2.findViewById<View>(R.id.merge))
        run.await(ConfirmDialogActivity::class.java)
        // The dialog's confirm button is reached through its compose test tag, not by its text.
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()

        val card = run.await(CustomerDetailsActivity::class.java)
        run.until("the merged card") { run.texts(card, "Anna Nowak").isNotEmpty() && run.texts(card, "#color").isNotEmpty() }
        run.screenshot(card, "customers-merged")
        // Leaving the card must also close the merge steps behind it and refresh the merge list,
        // which the following waits check in turn.
        run.leave(card)
        run.until("the merge's steps closed") { step1.isDestroyed }
        run.until("the merge list without the second client") { run.texts(list, "Maria Lis").isEmpty() }
        // Going back from the merge list returns to the main screen, whose list must also drop the
        // merged-away client.
        list.onBackPressedDispatcher.onBackPressed()
        run.until("the clients without the second one") { run.texts(main, "Maria Lis").isEmpty() && run.texts(main, "Anna Nowak").isNotEmpty() }

        // Back from step 2 and on again, then merged with the birthday untouched: the first client's birthday is kept as a date.
        run.tapText(main, run.app.getString(R.string.customers_merge))
        // A fresh merge list, with the two clients tapped in the other order from the first run.
        val list2 = run.await(CustomersMergeListActivity::class.java)
        run.tapText(list2, "Peter Brown")
        run.tapText(list2, "Anna Nowak")
        run.tap(list2.findViewById<View>(R.id.merge))
        val step1b = run.await(CustomersMergeStep1Activity::class.java)
        run.until("both clients' contacts") { run.texts(step1b, "+48 600 200 001").isNotEmpty() }
        run.tapText(step1b, run.app.getString(R.string.next))
        val step2b = run.await(CustomersMergeStep2Activity::class.java)
        run.until("Peter's birthday") { run.texts(step2b, "1988").isNotEmpty() }
        // Leaving step 2 returns to the same step 1. Tapping next there opens a new step 2
        // instance, which is the one merged.
        run.leave(step2b)
        run.tapView(step1b, R.id.next)
        val step2c = run.await(CustomersMergeStep2Activity::class.java)
        run.tap(step2c.findViewById<View>(R.id.merge))
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()
        val card2 = run.await(CustomerDetailsActivity::class.java)
        run.until("the merged card") { run.texts(card2, "Peter Brown").isNotEmpty() }
        // Reads customers row 4 straight from the server and expects an ISO date string, year
        // first.
        assertEquals("1988-11-02", run.server.row("customers", 4)!!["birthday"].asString)
    }
}
