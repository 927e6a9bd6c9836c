/*
 * In-memory CachedValuesProvider for tests, where both flags start false, only ever turn true, and
 * rewards are fixed at 20.0 and 30.0.
 */
package net.quamera.business.viewmodels.mock

import net.quamera.business.viewmodels.ReferralViewModel

class MockCachedValuesProvider : ReferralViewModel.CachedValuesProvider {

    /**
     * The default of 1 gets the filled referral data from MockReferralRequestsResolver, and other
     * ids pick its other cases.
     */
    var id: Int = 1

    var codeClicked: Boolean = false
    override fun wasCodeFirstClicked(): Boolean = codeClicked
    override fun setCodeFirstClicked() {
        codeClicked = true
    }

    var countersIntroSeen: Boolean = false
    override fun wasCountersIntroSeen(): Boolean = countersIntroSeen
    override fun setCountersIntroSeen() {
        countersIntroSeen = true
    }

    override fun getBusinessId(): Int = id

    override fun getReferrerReward(): Double? {
        return 20.0
    }

    override fun getInvitedReward(): Double? {
        return 30.0
    }
}
