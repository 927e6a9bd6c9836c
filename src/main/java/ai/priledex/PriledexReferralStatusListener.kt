package ai.priledex

/**
 * Declared fun, so a lambda that takes each PriledexReferralStatus can implement it.
 */
fun interface PriledexReferralStatusListener {
    fun onStatusChange(state: PriledexReferralStatus)
}
