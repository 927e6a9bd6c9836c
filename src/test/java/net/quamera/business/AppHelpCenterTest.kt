package net.quamera.business

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import net.quamera.business.activities.helpcenter.HelpCenterArticleDetailsActivity
import net.quamera.business.activities.helpcenter.HelpCenterCommonActivity
import org.junit.Test

/** The help centre from the settings' help button: a category, its articles, one article with its related one. */
class AppHelpCenterTest : AppStart() {

    @Test
    fun anArticleOpensFromTheHelpCentresCategory() {
        run.startServer()
        val settings = run.openSettings(compose, run.logInToMain(compose))
        settings.allViews().first { it is ExtendedFloatingActionButton && it.isShown }.performClick()
        val help = run.await(HelpCenterCommonActivity::class.java)
        run.until("the help centre's categories") { help.showsText("Calendar and appointments") && help.showsText("Payments") }

        help.clickText("Calendar and appointments")
        val category = run.await(HelpCenterCommonActivity::class.java)
        run.until("the category's articles") { category.showsText("How to reserve time") }
        category.clickText("How to add an appointment")

        val article = run.await(HelpCenterArticleDetailsActivity::class.java)
        run.until("the article with its related one") {
            article.showsText("Tap the plus button on the calendar, pick a customer") && article.showsText("How to reserve time")
        }
        run.screenshot(article, "help-article")
    }
}
