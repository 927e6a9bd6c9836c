package net.quamera.business

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import net.quamera.business.activities.onboarding.WelcomeActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start from the launcher against the API stand-in: the first start greets with the
 * welcome screen. (One test a class: each start of the app needs a JVM of its own.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartedQuameraApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class AppStartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun firstStartShowsTheWelcomeScreen() {
        run.startServer()
        run.launchLauncher()
        run.await(WelcomeActivity::class.java)

        compose.onNodeWithTag(WelcomeActivity.EspressoTestTags.TITLE).assertTextEquals(run.app.getString(R.string.welcome_title))
    }
}
