package net.quamera.business

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onNodeWithTag
import net.quamera.business.activities.onboarding.WelcomeActivity
import org.junit.Test

/**
 * The app's start from the launcher against the API stand-in: the first start greets with the
 * welcome screen.
 */
class AppStartTest : AppStart() {

    @Test
    fun firstStartShowsTheWelcomeScreen() {
        run.startServer()
        run.launchLauncher()
        run.await(WelcomeActivity::class.java)

        compose.onNodeWithTag(WelcomeActivity.EspressoTestTags.TITLE).assertTextEquals(run.app.getString(R.string.welcome_title))
    }
}
