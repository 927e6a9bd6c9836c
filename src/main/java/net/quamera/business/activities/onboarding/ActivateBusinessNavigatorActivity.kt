/*
 * Declares a Compose activity bound to ActivateBusinessNavigatorViewModel through its base class;
 * its MainContent override draws no content.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable

import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onboarding.ActivateBusinessNavigatorViewModel

class ActivateBusinessNavigatorActivity : BaseComposeViewModelActivity<ActivateBusinessNavigatorViewModel>() {
    @Composable
    override fun MainContent(viewModel: ActivateBusinessNavigatorViewModel) {}
}
