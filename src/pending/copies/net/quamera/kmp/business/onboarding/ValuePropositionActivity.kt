/*
 * Android activity that supplies its ValuePropositionViewModel to the shared
 * ValuePropositionScreen composable as its content.
 */
package net.quamera.kmp.business.onboarding

import androidx.compose.runtime.Composable
import net.quamera.kmp.business.onboarding.base.BaseActivity

class ValuePropositionActivity : BaseActivity<ValuePropositionViewModel>() {

    @Composable
    override fun Content(viewModel: ValuePropositionViewModel) {
        ValuePropositionScreen(viewModel)
    }

}
