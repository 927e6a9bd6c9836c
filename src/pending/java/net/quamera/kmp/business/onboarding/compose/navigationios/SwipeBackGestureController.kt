package net.quamera.kmp.business.onboarding.compose.navigationios

/** Enables or disables the swipe-back gesture. */
fun interface SwipeBackGestureController {
    /**
     * Being a fun interface, it can be implemented with a lambda.
     */
    fun setEnabled(enabled: Boolean)
}
