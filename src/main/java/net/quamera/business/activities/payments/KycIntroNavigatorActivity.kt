/*
 * Hosts a KycIntroNavigatorViewModel on the Compose base activity; MainContent receives the view
 * model and emits no UI.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composable

import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.KycIntroNavigatorViewModel

/**
 * Activity that hold KycIntro flow logic.
 */
class KycIntroNavigatorActivity : BaseComposeViewModelActivity<KycIntroNavigatorViewModel>() {

    @Composable
    override fun MainContent(
        viewModel: KycIntroNavigatorViewModel,
    ) {
    }
}
