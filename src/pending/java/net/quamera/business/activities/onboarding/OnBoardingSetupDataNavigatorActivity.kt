/*
 * Binds OnBoardingSetupDataNavigatorViewModel to the shared Compose activity base, but its
 * MainContent override is empty, so the screen draws nothing itself.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onboarding.OnBoardingSetupDataNavigatorViewModel

class OnBoardingSetupDataNavigatorActivity : BaseComposeViewModelActivity<OnBoardingSetupDataNavigatorViewModel>() {

    @Composable
    override fun MainContent(viewModel: OnBoardingSetupDataNavigatorViewModel) {

    }
}
