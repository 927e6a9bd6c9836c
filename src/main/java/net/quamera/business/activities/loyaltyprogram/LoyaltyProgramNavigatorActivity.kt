/*
 * Declares a Compose-based activity typed to LoyaltyProgramNavigatorViewModel through the shared
 * base activity, whose MainContent override receives that view model.
 */
package net.quamera.business.activities.loyaltyprogram

import androidx.compose.runtime.Composable
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyProgramNavigatorViewModel

class LoyaltyProgramNavigatorActivity : BaseComposeViewModelActivity<LoyaltyProgramNavigatorViewModel>() {

    @Composable
    override fun MainContent(viewModel: LoyaltyProgramNavigatorViewModel) {

    }

}
