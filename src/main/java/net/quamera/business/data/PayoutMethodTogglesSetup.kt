/*
 * Each setup case fixes four flags for the fast and standard payout toggles. Any flag a constant
 * does not name defaults to false, so FIRST_PAYOUT_METHOD_FAST_PAYOUT_NOT_ELIGIBLE has all four
 * false.
 */
package net.quamera.business.data

enum class PayoutMethodTogglesSetup(
    val showFastPayoutToggle: Boolean = false,
    val showStandardPayoutToggle: Boolean = false,
    val fastPayoutMethodToggleEnabled: Boolean = false,
    val fastPayoutEligible: Boolean = false
) {
    FIRST_PAYOUT_METHOD_FAST_PAYOUT_NOT_ELIGIBLE(),
    FIRST_PAYOUT_METHOD_FAST_PAYOUT_ELIGIBLE(fastPayoutEligible = true),
    FIRST_FAST_PAYOUT_METHOD(showFastPayoutToggle = true, showStandardPayoutToggle = true, fastPayoutEligible = true),
    NEXT_FAST_PAYOUT_METHOD(showFastPayoutToggle = true, showStandardPayoutToggle = true, fastPayoutMethodToggleEnabled = true, fastPayoutEligible = true),
    NEXT_PAYOUT_METHOD_FAST_PAYOUTS_NOT_ELIGIBLE(showStandardPayoutToggle = true);
}
