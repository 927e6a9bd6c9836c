/*
 * Closed set of referral states: two singletons plus Error, which carries a PriledexError.
 */
package ai.priledex

sealed class PriledexReferralStatus {
    object Success : PriledexReferralStatus()
    object Waiting : PriledexReferralStatus()
    data class Error(val error: PriledexError) : PriledexReferralStatus()
}
