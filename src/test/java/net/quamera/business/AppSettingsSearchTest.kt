package net.quamera.business

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.activities.personalsettings.LanguageActivity
import org.junit.Test

/** The settings hub: the Profile tab's settings button opens it, and its search finds a setting that then opens. */
class AppSettingsSearchTest : AppStart() {

    @Test
    fun theSettingsSearchFindsTheLanguage() {
        run.startServer()
        val main = run.logInToMain(compose)
        val settings = run.openSettings(compose, main)
        settings.findViewById<EditText>(R.id.searchInput).setText(run.app.getString(R.string.select_language).take(6))
        run.until("the search's results") { settings.findViewById<RecyclerView>(R.id.recyclerView).isShown }
        run.screenshot(settings, "settings-search")
        run.tapText(settings, run.app.getString(R.string.select_language))
        run.await(LanguageActivity::class.java)
    }
}
