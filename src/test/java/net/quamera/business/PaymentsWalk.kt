package net.quamera.business

import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import localserver.api.add
import localserver.api.config
import localserver.api.rows
import net.quamera.business.activities.calendar.LoggedInUserNavigatorActivity
import net.quamera.business.activities.frenchcertification.FiscalReceiptActivity
import net.quamera.business.activities.frenchcertification.PaymentsFiscalReceiptsActivity
import net.quamera.business.activities.login.LoginOrSignUpActivity
import net.quamera.business.activities.onboarding.SelectCountryActivity
import net.quamera.business.activities.payments.PaymentsAndCheckoutActivity
import net.quamera.business.activities.pos.PaymentsTransactionsListActivity
import net.quamera.business.activities.settings.SettingsActivity
import net.quamera.business.views.menus.TabBarView
import net.quamera.business.views.pos.PosTransactionsSummaryByDateView

/** The settings' payments and checkout hub, opened again when what it should show doesn't (its tiles come from a request's answer). */
fun AppRun.openPaymentsHub(settings: SettingsActivity, what: String, shown: () -> Boolean): PaymentsAndCheckoutActivity {
    tap(settings, R.id.paymentsAndCheckout)
    return untilShownOrReopened(what, await(PaymentsAndCheckoutActivity::class.java), {
        tapView(settings, R.id.paymentsAndCheckout)
        await(PaymentsAndCheckoutActivity::class.java)
    }) { shown() }
}

/** Logged in as the seeded owner: the settings' payments and checkout hub, then its tile with that title once loaded. */
fun AppRun.openPaymentsTile(compose: ComposeTestRule, title: Int): PaymentsAndCheckoutActivity {
    val settings = openSettings(compose, logInToMain(compose))
    val tile = settings.getString(title)
    val hub = openPaymentsHub(settings, "the tile \"$tile\"") { compose.showsText(tile) }
    compose.onNodeWithText(tile).performScrollTo().performClick()
    return hub
}

/** The seller's details a French business gives for its receipts (the tax info screen's fields). */
const val FRENCH_SELLER = """{"name": "Demo Salon SAS", "tax_id_number": "FR40123456824", "siret": "12345678200017", "naf_code_of_the_issuer": "9602A",
    "address": "12 rue de la Paix", "zip_code": "75002", "city": "Paris", "country_label": "France"}"""

/**
 * A business in France (its certification settings, with the [seller]'s details if given, set by the
 * test's own call as the server has them): the owner picks France at the login, the app restarts on
 * the French API, and after the login the calendar's first-start steps fetch the certification settings.
 */
fun AppRun.logInInFrance(compose: ComposeTestRule, seller: String? = FRENCH_SELLER): MainActivity {
    server.config().getAsJsonArray("countries").add(JsonPrimitive("fr"))
    server.add("nf525_settings", """{"business_id": 1, "french_certification_enabled": true, "software_name": "Quamera Business",
        "software_version": "26.04"${seller?.let { ", \"seller\": $it" }.orEmpty()}}""")
    openLogin(compose)
    compose.onNodeWithTag(LoginOrSignUpActivity.EspressoTestTags.COUNTRY).performClick()
    await(SelectCountryActivity::class.java)
    until("France among the countries") { compose.showsText("France") }
    hardRestart(SplashActivity::class.java) { compose.onNodeWithText("France").performClick() }
    await(LoginOrSignUpActivity::class.java)
    enterCredentials(compose, "owner@demo.example", "demo1234")
    logIn(compose)
    val main = await(MainActivity::class.java)
    until("the calendar") { main.isCalendarFragmentVisible() }
    val firstStart = await(LoggedInUserNavigatorActivity::class.java)
    until("the certification's settings") { QuameraApplication.getBoolean("french_certification_enabled", false) }
    until("the first-start steps done") { firstStart.isDestroyed }
    return main
}

/** The Profile tab's transactions: the newest day's newest fiscal receipt, its screen and its row in the store. */
fun AppRun.openNewestFiscalReceipt(compose: ComposeTestRule, main: MainActivity): Pair<FiscalReceiptActivity, JsonObject> {
    tapTab(compose, TabBarView.Tab.Profile)
    until("the transactions tile") { main.findViewById<View>(R.id.payments)?.isShown == true }
    tap(main.findViewById<View>(R.id.payments))
    val days = await(PaymentsTransactionsListActivity::class.java)
    val shown = { views(days.window.decorView).filterIsInstance<PosTransactionsSummaryByDateView>().filter { it.isShown }.toList() }
    until("the days with payments") { shown().isNotEmpty() }
    tap(shown().first().findViewById<View>(R.id.list))
    val label = app.getString(R.string.french_certification_receipt_number_list_label).substringBefore("%")
    val listed = { compose.onAllNodes(hasText(label, substring = true)).fetchSemanticsNodes() }
    untilShownOrReopened("the day's receipts", await(PaymentsFiscalReceiptsActivity::class.java), {
        tap(shown().first().findViewById<View>(R.id.list))
        await(PaymentsFiscalReceiptsActivity::class.java)
    }) { listed().isNotEmpty() }
    val newest = listed().first().config[SemanticsProperties.Text].map { it.text }
    compose.onAllNodes(hasText(label, substring = true)).onFirst().performClick()
    val opened = await(FiscalReceiptActivity::class.java)
    val row = server.rows("fiscal_receipts").single { app.getString(R.string.french_certification_receipt_number_list_label, it["number"].asString) in newest }
    val title = "${app.getString(R.string.french_certification_receipt)}: ${row["number"].asString}"
    val receipt = untilShownOrReopened("the receipt", opened, {
        compose.onAllNodes(hasText(label, substring = true)).onFirst().performClick()
        await(FiscalReceiptActivity::class.java)
    }) { compose.showsText(title) }
    return receipt to row
}
