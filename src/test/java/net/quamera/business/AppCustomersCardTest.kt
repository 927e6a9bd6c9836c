package net.quamera.business

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.activities.customers.CustomerHashTagsActivity
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Test

/** A client card: her bookings and gift cards, and a hashtag added to her, kept for the groups tab. */
class AppCustomersCardTest : AppStart() {

    private fun editText(root: View): EditText? =
        root as? EditText ?: (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    @Test
    fun aClientCardShowsHerBookingsAndGiftCardsAndTakesATag() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Customers)
        run.until("the clients") { run.texts(main, "Anna Nowak").isNotEmpty() }
        run.tapText(main, "Anna Nowak")
        val card = run.await(CustomerDetailsActivity::class.java)
        // Her booking of today, 10:00 to 10:30, is upcoming until it ends by the business's clock (Warsaw's), then among the past ones.
        if (LocalDateTime.now(ZoneId.of("Europe/Warsaw")) >= LocalDate.now().atTime(10, 30)) run.tapText(card, card.getString(R.string.customer_past_bookings, "").trim())
        run.until("her booking") { run.texts(card, "Haircut").isNotEmpty() }
        run.screenshot(card, "customers-card")
        run.tapText(card, run.app.getString(R.string.gift_cards))
        run.until("her gift card") { run.texts(card, "Gift card 200").isNotEmpty() }

        run.tapText(card, "#vip")
        val tags = run.await(CustomerHashTagsActivity::class.java)
        run.until("the tag input") { editText(tags.window.decorView) != null }
        editText(tags.window.decorView)!!.setText("regular,")
        run.step()
        run.tapText(tags, run.app.getString(R.string.save))
        run.until("the new tag on the card") { tags.isDestroyed && run.texts(card, "#regular").isNotEmpty() }

        // Back closes the card's hint, leaves the gift cards for its first tab, then the card.
        run.leave(card)
        run.tapText(main, "Groups")
        run.until("the new tag among the groups") { run.texts(main, "#regular (1)").isNotEmpty() }
    }
}
