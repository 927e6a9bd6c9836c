/*
 * Pays a booking's haircut at the checkout from a client's package. The test seeds the package in
 * the server's vouchers with one of five haircuts already used, and adds a package payment type to
 * POS 1. It turns on the packages-on-checkout flag after login. The booking's checkout then offers
 * Package, lists Anna's packages and opens the package with the haircut selected, and redeem
 * completes the sale. The server is then checked for a single package payment row, a second
 * haircut used, and an appointment no longer payable.
 */
package net.quamera.business

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.gson.JsonParser
import java.time.LocalDate
import localserver.api.add
import localserver.api.row
import net.quamera.business.activities.pos.PosCheckoutSelectPaymentMethodActivity
import net.quamera.business.activities.pos.PosTransactionStatusActivity
import net.quamera.business.activities.pos.VoucherRedeemActivity
import net.quamera.business.activities.vouchers.VoucherDetailsActivity
import net.quamera.business.lib.connection.request.business.GetAppointmentsDetailsRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.utils.featuremanagement.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A client's package of haircuts (sold outside the app: the test's own call gives it to Anna, and
 * lets the business take packages at its checkout) pays for her booking's haircut: from the
 * booking's checkout, the package payment, her packages, the package's details with the haircut
 * it still holds; one haircut is taken off it and the sale is paid.
 */
class AppGiftCardsPackageCheckoutTest : AppStart() {

    @Test
    fun aClientsPackagePaysForHerHaircut() {
        run.startServer()
        val pack = run.server.add("vouchers", """{"business_id":1,"type":"P","name":"Five haircuts","code":"DEMO-PK-0001",
            "status":"A","customer_id":1,"value":320.0,"valid_till":"${LocalDate.now().plusMonths(6)}",
            "services":[{"id":1,"service_variant_id":101,"name":"Haircut","amount":5,"redeemed":1}]}""")
        // Package is added to POS 1's payment types so that the payment screen can offer it.
        run.server.row("pos", 1)!!.getAsJsonArray("payment_types").add(JsonParser.parseString(
            """{"id":6,"code":"package","label":"Package","enabled":true,"is_offline":true,"editable":false}"""))
        val main = run.logInToMain(compose)
        // The flag is served after login and before the booking's checkout is opened.
        run.serveFlag(FeatureFlags.FEATURE_PACKAGES_ON_CHECKOUT, "BOOLEAN", "true")
        val checkout = run.checkOutAnnasBooking(main)
        run.tap(checkout.findViewById<View>(R.id.continueButton))
        val pay = run.await(PosCheckoutSelectPaymentMethodActivity::class.java)
        run.until("the package payment") { compose.showsText("Package") }
        compose.onNodeWithText("Package").performClick()
        // Picking Package runs a check before charging; the select label showing is taken as that
        // check being done, and only then is charge tapped.
        run.until("the package chosen (its dry run done)") { compose.showsText(pay.getString(R.string.select)) }
        run.pause()
        compose.onNodeWithTag(PosCheckoutSelectPaymentMethodActivity.EspressoTestTags.CHARGE).performClick()

        run.await(VoucherRedeemActivity::class.java)
        run.until("Anna's packages") { compose.showsText("Five haircuts") }
        run.pause()
        compose.onNodeWithText("Five haircuts").performClick()
        val voucher = run.await(VoucherDetailsActivity::class.java)
        run.until("the haircut it holds, for this sale") { voucher.viewModel.selectedServiceName.value == "Haircut" }
        // Seeded with amount 5 and redeemed 1, the package shows 5 − 1 = 4 left of 5.
        run.until("what is left of it") { compose.showsText("4/5") }
        run.screenshot(voucher, "package-details")
        run.tapNewest(compose, voucher.getString(R.string.gift_cards_redeem))

        val status = run.await(PosTransactionStatusActivity::class.java)
        val completed = status.getString(R.string.pos_transaction_checkout_completed)
        run.until("the sale paid") { status.findViewById<TextView>(R.id.title).text.toString() == completed }
        run.screenshot(status, "package-checkout-paid")
        // The sale is read back through the app's own request, using the transaction id the status
        // screen holds.
        val sale = api(PosTransactionRequest::class.java).get(1, status.viewModel.transactionId).execute().body()!!.posTransaction!!
        assertEquals(listOf("package" to 80.0), sale.paymentRows!!.map { it.paymentTypeCode to it.amount })
        // The seeded redeemed count of 1 must now be 2, so exactly one haircut was taken for this
        // sale.
        assertEquals(2, pack.getAsJsonArray("services")[0].asJsonObject.get("redeemed").asInt)
        run.tap(status.findViewById<View>(R.id.confirm))
        run.until("the status closed") { status.isDestroyed }
        // The booking must no longer be payable, read after the status screen has closed.
        assertEquals(false, api(GetAppointmentsDetailsRequest::class.java).get(1, 1).execute().body()!!.appointmentDetails.paymentInfo!!.isPayable)
    }
}
