package net.quamera.business

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import net.quamera.business.activities.details.BusinessDetailsActivity
import net.quamera.business.activities.settings.SettingsActivity
import net.quamera.business.fragments.ProfileFragment
import net.quamera.business.views.menus.TabBarView.Tab

/** Logged in as the seeded owner, the Profile tab of the main screen, once its data has come. */
fun AppRun.openProfile(compose: ComposeTestRule): MainActivity {
    val main = logInToMain(compose)
    tapTab(compose, Tab.Profile)
    until("the profile") { main.supportFragmentManager.findFragmentById(R.id.frame_content) is ProfileFragment }
    until("the profile's buttons") { main.findViewById<View>(R.id.settingsMain)!!.visibility == View.VISIBLE }
    return main
}

/** The profile's settings button, then its business details entry. */
fun AppRun.openBusinessDetails(compose: ComposeTestRule): BusinessDetailsActivity {
    openProfile(compose).findViewById<View>(R.id.settingsMain)!!.performClick()
    await(SettingsActivity::class.java).findViewById<View>(R.id.businessDetails)!!.performClick()
    return await(BusinessDetailsActivity::class.java)
}

/** The shown view of a screen whose text is the given one (a list row, a checkbox, a button), once it is there. */
fun AppRun.viewWithText(activity: Activity, text: String): TextView {
    fun find(view: View): TextView? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    var found: TextView? = null
    until("\"$text\" on ${activity.javaClass.simpleName}") { found = find(activity.window.decorView); found != null }
    return found!!
}

/** Taps the shown text's nearest tappable view (a list row's), as a user taps the row. */
fun AppRun.tapRow(activity: Activity, text: String) {
    var view: View = viewWithText(activity, text)
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
    step()
}
