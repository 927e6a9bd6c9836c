package net.quamera.kmp.business.onboarding.navigationios

// [D] Enables or disables the swipe-back gesture.
interface SwipeBackGestureController {
    /**
     * Takes the target state rather than toggling, so repeating the same value is allowed.
     */
    fun setEnabled(enabled: Boolean)
}
