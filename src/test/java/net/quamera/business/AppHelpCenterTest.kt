/*
 * Walks the help centre three levels deep: from the settings' floating help button to the
 * categories, a category's articles, and one article's details. HelpCenterCommonActivity serves
 * both the categories and a category's articles. The two levels are told apart only by the texts
 * polled on each.
 */
package net.quamera.business

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import net.quamera.business.activities.helpcenter.HelpCenterArticleDetailsActivity
import net.quamera.business.activities.helpcenter.HelpCenterCommonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The help centre from the settings' help button: a category, its articles, one article with its related one. */
class AppHelpCenterTest : AppStart() {

    @Test
    fun anArticleOpensFromTheHelpCentresCategory() {
        run.startServer()
        val settings = run.openSettings(compose, run.logInToMain(compose))
        // The help button is found as the visible ExtendedFloatingActionButton in the settings'
        // view tree, not by id; first throws if none is shown.
        run.tap(run.views(settings.window.decorView).first { it is ExtendedFloatingActionButton && it.isShown })
        val help = run.await(HelpCenterCommonActivity::class.java)
        run.until("the help centre's categories") { run.texts(help, "Calendar and appointments").isNotEmpty() && run.texts(help, "Payments").isNotEmpty() }

        run.tapText(help, "Calendar and appointments")
        val category = run.await(HelpCenterCommonActivity::class.java)
        run.until("the category's articles") { run.texts(category, "How to reserve time").isNotEmpty() }
        run.tapText(category, "How to add an appointment")

        val article = run.await(HelpCenterArticleDetailsActivity::class.java)
        run.until("the article with its related one") {
            run.texts(article, "Tap the plus button on the calendar, pick a customer").isNotEmpty() && run.texts(article, "How to reserve time").isNotEmpty()
        }
        // The article's title above its text, and the related articles' label only once, above the related one.
        assertTrue(run.texts(article, "How to add an appointment").isNotEmpty())
        assertEquals(1, run.texts(article, article.getString(R.string.help_center_related)).size)
        run.screenshot(article, "help-article")
    }
}
