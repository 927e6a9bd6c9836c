/*
 * Android activity that supplies its ValuePropositionIntroViewModel to the shared
 * ValuePropositionIntroScreen composable as its content.
 */
package net.quamera.kmp.business.onboarding

import androidx.compose.runtime.Composable
import net.quamera.kmp.business.onboarding.base.BaseActivity

class ValuePropositionIntroActivity : BaseActivity<ValuePropositionIntroViewModel>() {

    @Composable
    override fun Content(viewModel: ValuePropositionIntroViewModel) {
        ValuePropositionIntroScreen(viewModel)
    }

}
