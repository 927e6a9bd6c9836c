package net.quamera.business

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import net.quamera.business.fragments.ProfileFragment
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Profile tab opens with its walkthrough popup and shows the business, its completeness, its reviews, its logo and its portfolio's photos from the store. */
class AppProfileTest : AppStart() {

    @Test
    fun profileTabShowsTheBusiness() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Profile)
        run.until("the profile") { main.supportFragmentManager.findFragmentById(R.id.frame_content) is ProfileFragment }
        val reviews = main.findViewById<RecyclerView>(R.id.reviewsRecyclerView)
        run.until("the reviews") { (reviews.adapter?.itemCount ?: 0) == 2 }
        // The walkthrough comes up a moment after the business's details, apart from the reviews' answer.
        run.until("the profile's walkthrough") { main.findViewById<View>(R.id.close) != null }
        assertEquals("Demo Salon", main.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("Get your profile ready", main.findViewById<TextView>(R.id.profileCompletenessNameView).text.toString())
        run.screenshot(main, "profile-tab")

        // The photos lie below the fold: the user closes the walkthrough and scrolls down to the logo, then to the portfolio.
        run.tap(main, R.id.close)
        val scroll = main.findViewById<View>(R.id.scrollView)
        fun scrollDownTo(view: View) = run.until("the ${view.javaClass.simpleName} on screen") {
            (pointIn(view, y = 1f).second <= pointIn(scroll, y = 1f).second).also { if (!it) run.stroke(main, (6 downTo 3).map { pointIn(scroll, y = it / 10f) }, stillMs = 300) }
        }
        val logo = main.findViewById<ImageView>(R.id.logo)
        scrollDownTo(logo)
        run.until("the logo loaded") { logo.drawable is BitmapDrawable }
        run.screenshot(main, "profile-tab-logo")
        run.until("the portfolio's photos listed") { compose.showsText(main.getString(R.string.account_photo_phone)) }
        scrollDownTo(main.findViewById(R.id.portfolio))
        run.until("the portfolio's photos loaded") { Coil.imageLoader(main).memoryCache!!.keys.map { it.key.substringBefore('?').substringAfterLast("/media/images/") }.containsAll(listOf("2", "3")) }
        run.pause()
        run.screenshot(main, "profile-tab-portfolio")
    }
}
