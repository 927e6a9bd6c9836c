package net.quamera.business

import android.app.Activity
import android.content.Intent
import android.net.Uri
import net.quamera.business.activities.calendar.LoggedInUserNavigatorActivity

/**
 * A link to the app (quamerabiz://action/params) tapped outside it while someone is logged in: the
 * splash hands it to the main screen, whose calendar hands it to the navigator, which opens its target.
 */
fun AppRun.openLink(link: String): LoggedInUserNavigatorActivity {
    home()
    open(Intent(Intent.ACTION_VIEW, Uri.parse("quamerabiz://$link")).setClass(app, SplashActivity::class.java))
    await(MainActivity::class.java)
    return await(LoggedInUserNavigatorActivity::class.java)
}

/**
 * The link's target, once its navigator opens it. Now and then under load the app doesn't take the link (the calendar
 * left behind, still loading, clears it or hands on a navigator of its own first): once the navigator is done with
 * nothing opened, the user taps the link once more.
 */
fun <T : Activity> AppRun.openLinkTo(link: String, target: Class<T>): T {
    val navigator = openLink(link)
    return awaitOrRepeated(target) { if (navigator.isFinishing || navigator.isDestroyed) openLink(link) }
}
