package net.quamera.business

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import java.time.Duration
import net.quamera.business.activities.dialogs.GoToProductionDialogActivity
import net.quamera.business.activities.login.LoginOrSignUpActivity
import net.quamera.business.activities.onboarding.WelcomeActivity
import net.quamera.business.lib.data.cache.AppCache
import net.quamera.business.views.InputWithLabelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A first start on the default server, which can't be reached: the no-connection screen's hidden
 * gesture opens the debug panel, where the stand-in is added as a local server (after an address
 * the form refuses) and chosen; leaving the panel restarts the app on it, and the login screen
 * offers to go back to production, as on any dev server.
 */
class AppDebugPanelServerTest : AppStart() {

    @Test
    fun aServerAddedInTheDebugPanelIsUsedAfterTheRestart() {
        run.server.start(0)
        try {
            chooseTheStandInAndLogIn()
        } finally {
            run.server.stop()
        }
    }

    private fun chooseTheStandInAndLogIn() {
        val address = "http://localhost:${run.server.port}"
        run.launchLauncher()
        val noConnection = run.await(NoConnectionActivity::class.java, timeoutMs = 60_000)
        longPressThenSwipeRight(noConnection.findViewById(R.id.title))
        val panel = run.await(DebugPanelActivity::class.java)
        run.tapView(panel, R.id.addServer)

        val form = run.await(ServerModificationActivity::class.java)
        form.findViewById<InputWithLabelView>(R.id.address).setText("")
        run.tap(form, R.id.save)
        assertEquals(form.getString(R.string.server_invalid_url), run.toastText())
        form.findViewById<InputWithLabelView>(R.id.name).setText("Stand-in")
        form.findViewById<InputWithLabelView>(R.id.address).setText(address)
        run.tap(form, R.id.local)
        run.tapView(form, R.id.save)

        // The panel lists the stand-in's environments and the added server, chosen.
        run.until("the stand-in's environments") { run.texts(panel, "Staging").isNotEmpty() }
        // The added server is the list's last row.
        panel.findViewById<RecyclerView>(R.id.recyclerView).run { scrollToPosition(adapter!!.itemCount - 1) }
        run.step()
        run.screenshot(panel, "debug_panel_server")
        assertEquals(address, panel.findViewById<InputWithLabelView>(R.id.currentServer).text)
        val servers = run.views(panel.window.decorView).filterIsInstance<CheckBox>().filter { it.isShown }.map { "${it.text}: ${it.isChecked}" }.toList()
        assertTrue("$servers", "Stand-in - $address: true" in servers)
        // Tapping the chosen server again leaves it chosen.
        run.tap(run.views(panel.window.decorView).filterIsInstance<CheckBox>().first { it.isShown && it.isChecked })
        assertTrue(run.views(panel.window.decorView).filterIsInstance<CheckBox>().any { it.isShown && it.isChecked && it.text.toString() == "Stand-in - $address" })
        assertEquals(address, panel.findViewById<InputWithLabelView>(R.id.currentServer).text)

        run.hardRestart(SplashActivity::class.java) { panel.onBackPressedAction() }
        val selected = AppCache(run.app).getSelectedServer()
        assertEquals(address, selected.address)
        assertTrue(selected.isLocal)

        run.await(WelcomeActivity::class.java)
        compose.onNodeWithTag(WelcomeActivity.EspressoTestTags.BUSINESS_APP_BUTTON).performClick()
        run.await(LoginOrSignUpActivity::class.java)
        val goToProduction = run.await(GoToProductionDialogActivity::class.java)
        run.tap(goToProduction, R.id.close)
        run.until("the dismissal to be kept") { QuameraApplication.getBoolean("production_dialog_dismissed", false) }

        run.enterCredentials(compose, "owner@demo.example", "demo1234")
        run.logIn(compose)
        val main = run.await(MainActivity::class.java)
        run.until("the calendar") { main.isCalendarFragmentVisible() }
    }

    /** The debug panel's hidden gesture: a long press, then a swipe to the right. */
    private fun longPressThenSwipeRight(view: View) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 220f, 20f, 0))
    }
}
