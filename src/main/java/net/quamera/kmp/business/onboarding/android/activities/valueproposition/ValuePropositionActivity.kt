/*
 * Hosts the value proposition screen in an activity; the overridden Content receives a
 * ValuePropositionViewModel and passes it directly to ValuePropositionScreen.
 */
package net.quamera.kmp.business.onboarding.android.activities.valueproposition

import androidx.compose.runtime.Composable

import net.quamera.kmp.business.onboarding.android.activities.BaseActivity
import net.quamera.kmp.business.onboarding.compose.screens.valueproposition.ValuePropositionScreen
import net.quamera.kmp.business.onboarding.logic.viewmodels.valueproposition.ValuePropositionViewModel

class ValuePropositionActivity : BaseActivity<ValuePropositionViewModel>() {

    @Composable
    override fun Content(viewModel: ValuePropositionViewModel) {
        ValuePropositionScreen(viewModel)
    }
}
