package net.quamera.business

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
