package net.quamera.business

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.fragments.ProfileFragment
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Profile tab opens with its walkthrough popup and shows the business, its completeness and its reviews from the store. */
class AppProfileTest : AppStart() {

    @Test
    fun profileTabShowsTheBusiness() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Profile)
        run.until("the profile") { main.supportFragmentManager.findFragmentById(R.id.frame_content) is ProfileFragment }
        val reviews = main.findViewById<RecyclerView>(R.id.reviewsRecyclerView)
        run.until("the reviews") { (reviews.adapter?.itemCount ?: 0) == 2 }
        assertEquals("Demo Salon", main.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("Get your profile ready", main.findViewById<TextView>(R.id.profileCompletenessNameView).text.toString())
        run.screenshot(main, "profile-tab")
    }
}
