/*
 * Claim-client poll screen built on the shared poll base; it only sets its title, description,
 * padding and button text on top of the base wiring.
 */
package net.quamera.business.activities.boost

import net.quamera.business.R
import net.quamera.business.mvvm.boost.BoostClaimViewModelOld

class BoostClaimActivityOld : BoostPollBaseViewModelActivity<BoostClaimViewModelOld>() {

    override fun confViews() {
        // The base call must come first because it sets up the listeners and the adapter that this
        // screen relies on.
        super.confViews()
        binding.header.setText(R.string.marketplace_claim_client_title)
        binding.descriptionView.setText(R.string.boost_client_claim_description)
        // Only the left edge is indented, and the 0s clear any other padding the layout may have
        // set.
        binding.descriptionView.setPadding(
            resources.getDimensionPixelOffset(R.dimen.offset_48dp),
            0,
            0,
            0
        )
        binding.confirmButton.setText(R.string.confirm)
    }
}
