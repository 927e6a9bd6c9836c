/*
 * Logs in to a French business with no seller details, so the checkout opens the tax info form
 * before any sale. The test fills the form's seven text fields and checks that save stays disabled
 * until a country is chosen on a separate list screen. It then saves and waits for the checkout to
 * go on with its transaction. Finally, the server's only nf525_settings row must hold the seller,
 * with the first field's value as its name and "fr" as its country.
 */
package net.quamera.business

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import localserver.api.rows
import net.quamera.business.activities.frenchcertification.FrenchCertificationSelectCountryActivity
import net.quamera.business.activities.frenchcertification.FrenchCertificationTaxInfoActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutActivity
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A French business that hasn't given its seller's details yet: the checkout asks for them before
 * a sale (save stays off until every field and the country are given), then the sale goes on.
 */
class AppPaymentsFiscalTaxInfoTest : AppStart() {

    @Test
    fun theCheckoutAsksForTheSellersTaxInfo() {
        run.startServer()
        // seller = null leaves the business without seller details, which is what makes the
        // checkout ask for them.
        run.logInInFrance(compose, seller = null)
        run.tapTab(compose, Tab.Checkout)
        val checkout = run.await(PosCheckoutActivity::class.java)
        val info = run.await(FrenchCertificationTaxInfoActivity::class.java)
        // The wait requires at least seven text fields, the number the list below fills; with
        // fewer, indexing into the fields would fail.
        run.until("the tax info's fields") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size >= 7 }
        val fields = compose.onAllNodes(hasSetTextAction())
        listOf("Demo Salon SAS", "FR40123456824", "12345678200017", "9602A", "12 rue de la Paix", "Paris", "75002")
            .forEachIndexed { i, text -> fields[i].performTextInput(text) }
        run.pause()
        val save = info.getString(R.string.save)
        // Every text field is filled but no country is chosen yet, so save must still be disabled.
        compose.onAllNodesWithText(save).onLast().assertIsNotEnabled()
        compose.onNodeWithText(info.getString(R.string.french_certification_tax_info_country)).performScrollTo().performClick()
        val countries = run.await(FrenchCertificationSelectCountryActivity::class.java)
        // performScrollToNode throws until the list is composed and France is reached; runCatching
        // turns each failed try into a result the wait can retry.
        run.until("the countries") { runCatching { compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText("France")) }.isSuccess }
        compose.onAllNodesWithText("France").onLast().performClick()
        // Choosing a country closes the list, after which the form shows France.
        run.until("the country chosen") { countries.isDestroyed && compose.showsText("France") }
        run.pause()
        run.screenshot(info, "fiscal-tax-info")
        compose.onAllNodesWithText(save).onLast().assertIsEnabled().performScrollTo().performClick()

        run.until("the tax info saved") { info.isDestroyed }
        assertEquals(info.getString(R.string.french_certification_tax_info_success_toast), run.toastText())
        // A non-null posTransaction shows the checkout went on with the sale once the info was
        // saved.
        run.until("the sale's dry run") { checkout.posTransaction != null }
        val seller = run.server.rows("nf525_settings").single().getAsJsonObject("seller")
        assertEquals("Demo Salon SAS", seller["name"].asString)
        // The country chosen as "France" is stored as the code "fr".
        assertEquals("fr", seller["country"].asString)
    }
}
