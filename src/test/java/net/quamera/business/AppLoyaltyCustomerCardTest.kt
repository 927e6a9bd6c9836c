package net.quamera.business

import localserver.api.add
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyCardDetailsActivity
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Test

/**
 * A client's loyalty card on her client card: the stamp programme runs and Anna has 7 of its 10
 * stamps (kept by the server, set by the test's own call); her card's Loyalty tab shows them and
 * the card's status (Active), and her loyalty card opens with its programme's reward.
 */
class AppLoyaltyCustomerCardTest : AppStart() {

    @Test
    fun aClientsCardShowsHerLoyaltyStamps() {
        run.startServer()
        val program = run.server.add("loyalty_programs", """{"business_id":1,"reward_name":"A free haircut","type":"STAMP","status":"ENABLED",
            "stamp_number":10,"welcome_stamp":0,"card_expiration_mode":"NEVER","reward_expiration_mode":"NEVER"}""")
        run.server.add("loyalty_cards", """{"business_id":1,"loyalty_card_program_id":${program.get("id")},"customer_core_id":1,
            "status":"ACTIVATED","balance":7,"stamp_number":10,"created_at":"2026-01-05T10:00:00"}""")
        val main = run.logInToMain(compose)
        run.serveFlag(FeatureFlags.FEATURE_LOYALTY_PROGRAM, "BOOLEAN", "true")
        run.tapTab(compose, Tab.Customers)
        run.tapText(main, "Anna Nowak")
        val card = run.await(CustomerDetailsActivity::class.java)
        run.tapText(card, card.getString(R.string.loyalty))
        // The tab's list is Compose inside the card's views: its frames come from the test's clock.
        run.until("her stamps and her card's status") { compose.waitForIdle(); run.texts(card, "7 / 10").isNotEmpty() && run.shows(card, "Active") }
        run.screenshot(card, "loyalty-customer-card")
        run.tapText(card, "7 / 10")
        val details = run.await(LoyaltyCardDetailsActivity::class.java)
        run.until("her card's programme") { run.texts(details, "A free haircut").isNotEmpty() && run.texts(details, "7 / 10").isNotEmpty() && run.shows(details, "Active") }
        run.screenshot(details, "loyalty-card-details")
    }
}
