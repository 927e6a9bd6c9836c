/*
 * Checks two online booking channels that pass something out of the app. On the Instagram screen,
 * tapping the link copies it, and the open action must start a store view intent because Instagram
 * is not installed. On the website screen, the code is copied and then sent by an e-mail intent to
 * the owner's address. Each screen is left with back, and the test waits for it to be destroyed
 * before tapping the next card.
 */
package net.quamera.business

import android.content.ClipboardManager
import android.content.Intent
import net.quamera.business.activities.onlinebooking.OnlineBookingInstagramActivity
import net.quamera.business.activities.onlinebooking.OnlineBookingWebsiteActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Online booking's channels that hand on a link or code: Instagram's link in bio copied (Instagram,
 * not installed, opens in the store), and the website's booking button code copied and sent by e-mail.
 */
class AppProfileOnlineBookingLinksTest : AppStart() {

    /**
     * Reads the text of the first item on the system clipboard, which the copy actions tapped in
     * this test are expected to fill.
     */
    private fun copied() = run.app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun instagramLinkAndWebsiteCodeHandedOn() {
        run.startServer()
        val booking = run.openOnlineBooking(compose)
        run.tapCard(compose, "Online booking Instagram")
        val instagram = run.await(OnlineBookingInstagramActivity::class.java)
        run.until("the link in bio") { compose.showsText("demo-salon.demo.example/ig/") }
        run.tapCard(compose, "demo-salon.demo.example/ig/")
        assertEquals("demo-salon.demo.example/ig/", copied())
        run.tapCard(compose, "Online booking Instagram open 2")
        assertEquals("market://details?id=com.instagram.android", run.startedOutside(Intent.ACTION_VIEW).dataString)
        run.screenshot(instagram, "online-booking-instagram")
        instagram.onBackPressedDispatcher.onBackPressed()
        run.until("back to online booking") { instagram.isDestroyed }

        run.tapCard(compose, "Online booking website")
        val website = run.await(OnlineBookingWebsiteActivity::class.java)
        // The expected code is formatted from the app's own string resource, so the check follows
        // that template.
        val code = run.app.getString(R.string.connectors_and_widgets_website_code, 1, "pl", "en")
        run.until("the booking button's code") { compose.showsText(code) }
        run.tapCard(compose, "Copy to clipboard")
        assertEquals(code, copied())
        run.tapCard(compose, "Online booking website send")
        val mail = run.startedOutside(Intent.ACTION_SENDTO)
        assertEquals(listOf("owner@demo.example", code), listOf(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single(), mail.getStringExtra(Intent.EXTRA_TEXT)))
        run.screenshot(website, "online-booking-website")
        website.onBackPressedDispatcher.onBackPressed()
        run.until("back to online booking") { website.isDestroyed && !booking.isDestroyed }
    }
}
