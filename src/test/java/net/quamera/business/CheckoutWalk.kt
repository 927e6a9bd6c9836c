package net.quamera.business

import android.view.View
import androidx.compose.ui.test.junit4.ComposeTestRule
import net.quamera.business.QuameraApplication
import net.quamera.business.activities.pos.PaymentsTransactionsActivity
import net.quamera.business.activities.pos.PaymentsTransactionsListActivity
import net.quamera.business.activities.pos.TransactionReceiptActivity
import net.quamera.business.views.PosTransactionInfoView
import net.quamera.business.views.menus.TabBarView.Tab
import net.quamera.business.views.pos.PosTransactionsSummaryByDateView

/** One of the app's requests, made as the app makes it (its server, its access token). */
fun <T> api(type: Class<T>): T = QuameraApplication.getRetrofit().create(type)

/**
 * The Profile tab's transactions: the days with payments (newest first), the payments of the day
 * given by its place in that list, and the receipt of that day's first.
 */
fun AppRun.openReceipt(compose: ComposeTestRule, main: MainActivity, day: Int): TransactionReceiptActivity {
    tapTab(compose, Tab.Profile)
    until("the transactions tile") { main.findViewById<View>(R.id.payments)?.isShown == true }
    main.findViewById<View>(R.id.payments).performClick()
    val days = await(PaymentsTransactionsListActivity::class.java)
    val shown = { views(days.window.decorView).filterIsInstance<PosTransactionsSummaryByDateView>().filter { it.isShown }.toList() }
    until("the days with payments") { shown().size > day }
    screenshot(days, "transactions-days")
    shown()[day].findViewById<View>(R.id.list).performClick()
    val payments = await(PaymentsTransactionsActivity::class.java)
    until("the day's payments") { runCatching { find(payments, PosTransactionInfoView::class.java) }.isSuccess }
    screenshot(payments, "transactions-payments")
    find(payments, PosTransactionInfoView::class.java).performClick()
    return await(TransactionReceiptActivity::class.java)
}
