package net.quamera.business

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.rows
import net.quamera.business.activities.dialogs.ChooseOptionDialogOldActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.venuephotos.LogoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The logo from the Profile tab: the seeded one changed for one picked on the phone and cropped, removed, then one added again. */
class AppProfileLogoTest : AppStart() {

    private fun logos() = run.server.rows("images").filter { it["category"].asString == "logo" }.map { it["id"].asInt }

    @Test
    fun logoChangedRemovedAndAdded() {
        val photo = run.phonePhoto(1002, Color.rgb(40, 90, 200))
        run.startServer()
        val main = run.openProfile(compose)
        run.until("the logo") { main.findViewById<View>(R.id.logo)!!.isShown }
        run.tapView(main, R.id.logo)
        val screen = run.await(LogoActivity::class.java)
        // The logo the screen binds, by its image's id.
        fun shownLogo() = screen.viewModel.logo.value?.substringBefore('?')?.substringAfterLast("/media/images/")
        run.until("the seeded logo") { shownLogo() == "1" && screen.findViewById<View>(R.id.editLogoButton)!!.isShown }

        run.tapView(screen, R.id.editLogoButton)
        run.tapText(run.await(ChooseOptionDialogOldActivity::class.java), "Logo upload")
        run.pickAndCrop(screen, photo)
        run.until("the new logo kept") { logos().size == 1 && logos() != listOf(1) }
        val changed = logos().single()
        run.until("the new logo shown") { shownLogo() == "$changed" && run.toastText() == "Logo uploaded" }
        run.until("the new logo loaded") { screen.findViewById<ImageView>(R.id.logoView)!!.drawable != null }
        run.pause()
        run.screenshot(screen, "profile-logo")

        run.tapView(screen, R.id.editLogoButton)
        run.tapText(run.await(ChooseOptionDialogOldActivity::class.java), "Logo delete")
        run.await(ConfirmDialogActivity::class.java)
        run.until("the confirmation") { compose.showsText("Logo delete question") }
        run.pause()
        compose.onNodeWithText("Delete").performClick()
        run.until("the add prompt") { run.shows(screen, "Company info buisness add logo") && !screen.findViewById<View>(R.id.logoLayout)!!.isShown }
        assertEquals(emptyList<Int>(), logos())

        // With no logo, the add prompt goes straight to the phone's photos.
        run.tapView(screen, R.id.addLogoLayout)
        run.pickAndCrop(screen, photo)
        run.until("a logo kept again") { logos().size == 1 }
        // Its id, and so its address, is a new one, not the removed logo's (which the image cache still holds).
        val added = logos().single()
        assertNotEquals(changed, added)
        run.until("the added logo shown") { shownLogo() == "$added" && screen.findViewById<View>(R.id.logoLayout)!!.isShown }
    }
}
