package net.quamera.business

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import net.quamera.business.activities.payments.PaymentsAndCheckoutActivity

/** Logged in as the seeded owner: the settings' payments and checkout hub, then its tile with that title once loaded. */
fun AppRun.openPaymentsTile(compose: ComposeTestRule, title: Int): PaymentsAndCheckoutActivity {
    val settings = openSettings(compose, logInToMain(compose))
    settings.findViewById<android.view.View>(R.id.paymentsAndCheckout).performClick()
    val hub = await(PaymentsAndCheckoutActivity::class.java)
    val tile = settings.getString(title)
    until("the tile \"$tile\"") { compose.showsText(tile) }
    compose.onNodeWithText(tile).performScrollTo().performClick()
    return hub
}
