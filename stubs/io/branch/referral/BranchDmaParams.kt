// Stand-in for Branch's setDMAParamsForEEA, which the served Branch SDK (5.2.0, the newest served) lacks:
// it keeps the consent values that a newer SDK would send with its requests.
package io.branch.referral

object BranchDmaParams {
    var eeaRegion: Boolean? = null
        private set
    var adPersonalizationConsent: Boolean? = null
        private set
    var adUserDataUsageConsent: Boolean? = null
        private set

    internal fun set(eeaRegion: Boolean, adPersonalizationConsent: Boolean, adUserDataUsageConsent: Boolean) {
        this.eeaRegion = eeaRegion
        this.adPersonalizationConsent = adPersonalizationConsent
        this.adUserDataUsageConsent = adUserDataUsageConsent
    }
}

fun Branch.setDMAParamsForEEA(eeaRegion: Boolean, adPersonalizationConsent: Boolean, adUserDataUsageConsent: Boolean): Branch {
    BranchDmaParams.set(eeaRegion, adPersonalizationConsent, adUserDataUsageConsent)
    return this
}
