package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.activities.customersmerge.CustomersMergeListActivity
import net.quamera.business.activities.customersmerge.CustomersMergeStep1Activity
import net.quamera.business.activities.customersmerge.CustomersMergeStep2Activity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.views.menus.TabBarView.Tab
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
        run.tapText(list, "Anna Nowak")
        run.tapText(list, "Maria Lis")
        run.tap(list.findViewById<View>(R.id.merge))

        val step1 = run.await(CustomersMergeStep1Activity::class.java)
        run.until("both clients' phones") { run.texts(step1, "+48 600 200 003").isNotEmpty() }
        run.tapText(step1, run.app.getString(R.string.next))
        val step2 = run.await(CustomersMergeStep2Activity::class.java)
        run.tap(step2.findViewById<View>(R.id.merge))
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()

        val card = run.await(CustomerDetailsActivity::class.java)
        run.until("the merged card") { run.texts(card, "Anna Nowak").isNotEmpty() && run.texts(card, "#color").isNotEmpty() }
        run.screenshot(card, "customers-merged")
        run.leave(card)
        run.until("the merge's steps closed") { step1.isDestroyed }
        run.until("the merge list without the second client") { run.texts(list, "Maria Lis").isEmpty() }
        list.onBackPressedDispatcher.onBackPressed()
        run.until("the clients without the second one") { run.texts(main, "Maria Lis").isEmpty() && run.texts(main, "Anna Nowak").isNotEmpty() }
    }
}
