package net.quamera.business

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import net.quamera.business.QuameraApplication
import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.activities.payments.PaymentsAndCheckoutActivity
import net.quamera.business.activities.pos.PaymentsTransactionsActivity
import net.quamera.business.activities.pos.PosCheckoutSelectPaymentMethodActivity
import net.quamera.business.activities.pos.PosTransactionStatusActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutActivity
import net.quamera.business.activities.pos.noshowprotection.PosNoShowProtectionActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutAddCommodityActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutAddItemActivity
import net.quamera.business.activities.pos.checkout.CheckoutSettingsActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutCommoditiesActivity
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
    tap(main.findViewById<View>(R.id.payments))
    val days = await(PaymentsTransactionsListActivity::class.java)
    val shown = { views(days.window.decorView).filterIsInstance<PosTransactionsSummaryByDateView>().filter { it.isShown }.toList() }
    until("the days with payments") { shown().size > day }
    screenshot(days, "transactions-days")
    tap(shown()[day].findViewById<View>(R.id.list))
    val payments = await(PaymentsTransactionsActivity::class.java)
    until("the day's payments") { runCatching { find(payments, PosTransactionInfoView::class.java) }.isSuccess }
    screenshot(payments, "transactions-payments")
    tap(find(payments, PosTransactionInfoView::class.java))
    return await(TransactionReceiptActivity::class.java)
}

/** A shampoo from the shelf added to the checkout's sale and paid in cash, up to the sale's status shown as paid. */
fun AppRun.sellShampooInCash(compose: ComposeTestRule, checkout: PosCheckoutActivity): PosTransactionStatusActivity {
    addShampoo(checkout)
    return payInCash(compose, checkout)
}

/** A shampoo from the shelf added to the checkout's sale. */
fun AppRun.addShampoo(checkout: PosCheckoutActivity) {
    tap(checkout.findViewById<View>(R.id.addItem))
    tap(await(PosCheckoutAddItemActivity::class.java).findViewById<View>(R.id.products))
    tapText(await(PosCheckoutAddCommodityActivity::class.java), "Hair care")
    tapText(await(PosCheckoutCommoditiesActivity::class.java), "Shampoo")
    until("the shampoo in the sale") { checkout.posTransaction?.transactionRows?.any { it.nameLine1 == "Shampoo" } == true }
    screenshot(checkout, "checkout-sale")
}

/** Today's booking of Anna opened from the calendar, then its checkout, once her haircut is in the sale. */
fun AppRun.checkOutAnnasBooking(main: MainActivity): PosCheckoutActivity {
    until("Anna's booking") { "Anna Nowak" in calendarCustomers(main) }
    tap(calendarEvent(main) { (it as? Booking)?.customer?.name == "Anna Nowak" })
    val details = await(AppointmentDetailsActivity::class.java)
    until("the checkout button") { details.findViewById<View>(R.id.checkout)?.isShown == true }
    tap(details, R.id.checkout)
    val checkout = await(PosCheckoutActivity::class.java)
    until("the haircut in the sale") { checkout.posTransaction?.transactionRows?.any { it.nameLine1 == "Haircut" } == true }
    return checkout
}

/** The checkout's sale paid in cash, up to its status shown as paid. */
fun AppRun.payInCash(compose: ComposeTestRule, checkout: PosCheckoutActivity): PosTransactionStatusActivity {
    tap(checkout.findViewById<View>(R.id.continueButton))
    val pay = await(PosCheckoutSelectPaymentMethodActivity::class.java)
    step()
    screenshot(pay, "checkout-payment-method")
    compose.onNodeWithTag(PosCheckoutSelectPaymentMethodActivity.EspressoTestTags.CHARGE).performClick()
    val status = await(PosTransactionStatusActivity::class.java)
    val completed = status.getString(R.string.pos_transaction_checkout_completed)
    until("the sale paid") { status.findViewById<TextView>(R.id.title).text.toString() == completed }
    screenshot(status, "checkout-status")
    return status
}

/** The business settings' payments hub, then its checkout settings tile. */
fun AppRun.openCheckoutSettings(compose: ComposeTestRule, main: MainActivity): CheckoutSettingsActivity {
    val tag = PaymentsAndCheckoutActivity.EspressoTestTags.CHECKOUT_SETTINGS
    openPaymentsHub(openSettings(compose, main), "the checkout settings tile") { runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasTestTag(tag)) }.isSuccess }
    compose.onNodeWithTag(tag).performClick()
    return await(CheckoutSettingsActivity::class.java).also { until("its options") { compose.showsText(it.getString(R.string.pos_receipt_footer)) } }
}

/** Taps the text on the newest Compose screen (a screen under it may show it too), once it shows. */
fun AppRun.tapNewest(compose: ComposeTestRule, text: String) {
    until("\"$text\"") { compose.showsText(text) }
    pause()
    compose.onAllNodesWithText(text).onLast().performClick()
    step()
}

/**
 * The payments hub's no-show protection, for a business the test has made paid with mobile payments
 * running (the provider's verification can't be had here), up to its options shown.
 */
fun AppRun.openNoShowProtection(compose: ComposeTestRule): PosNoShowProtectionActivity {
    server.setBusinessStatus(1, "P")
    server.setMobilePaymentsEnabled(1)
    openPaymentsTile(compose, R.string.pos_no_show_protection)
    val protection = await(PosNoShowProtectionActivity::class.java)
    until("the no-show protection's options") { compose.showsText(protection.getString(R.string.pos_transactions_title_deposits)) }
    return protection
}
