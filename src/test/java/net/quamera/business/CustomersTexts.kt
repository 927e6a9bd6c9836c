package net.quamera.business

/**
 * Back, as often as it takes to leave a screen: a card first closes its one-time hint, then goes
 * back to its first tab, then closes.
 */
fun AppRun.leave(activity: androidx.activity.ComponentActivity) = until("${activity.javaClass.simpleName} to close") {
    if (!activity.isFinishing) activity.onBackPressedDispatcher.onBackPressed()
    activity.isDestroyed
}
