package net.quamera.business

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.activities.personalsettings.LanguageActivity
import org.junit.Test

/** The settings hub: the Profile tab's settings button opens it, and its search finds a setting that then opens (and a word that matches none meets the no-results text). */
class AppSettingsSearchTest : AppStart() {

    @Test
    fun theSettingsSearchFindsTheLanguage() {
        run.startServer()
        val main = run.logInToMain(compose)
        val settings = run.openSettings(compose, main)
        // A word that matches no setting meets the app's no-results text.
        settings.findViewById<EditText>(R.id.searchInput).setText("zebra stripes")
        run.until("the search's no-results text") { run.texts(settings, run.app.getString(R.string.no_results_found)).isNotEmpty() }
        run.screenshot(settings, "settings-search-no-results")
        settings.findViewById<EditText>(R.id.searchInput).setText(run.app.getString(R.string.select_language).take(6))
        run.until("the search's results") { settings.findViewById<RecyclerView>(R.id.recyclerView).isShown }
        run.screenshot(settings, "settings-search")
        run.tapText(settings, run.app.getString(R.string.select_language))
        run.await(LanguageActivity::class.java)
    }
}
