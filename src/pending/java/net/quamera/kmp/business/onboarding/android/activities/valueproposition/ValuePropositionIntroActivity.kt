/*
 * Puts the value proposition intro screen into an Android activity: the Content override forwards
 * the activity's view model to the screen composable.
 */
package net.quamera.kmp.business.onboarding.android.activities.valueproposition

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import net.quamera.kmp.business.onboarding.android.activities.BaseActivity
import net.quamera.kmp.business.onboarding.compose.screens.valueproposition.ValuePropositionIntroScreen
import net.quamera.kmp.business.onboarding.logic.viewmodels.valueproposition.ValuePropositionIntroViewModel

class ValuePropositionIntroActivity : BaseActivity<ValuePropositionIntroViewModel>() {

    @Composable
    override fun Content(viewModel: ValuePropositionIntroViewModel) {
        ValuePropositionIntroScreen(viewModel)
    }
}

@Preview
@Composable
private fun ValuePropositionIntroScreenAndroidPreview() {
    // A private preview calls the screen with no arguments, so it compiles only while the screen
    // keeps a form that needs no view model.
    ValuePropositionIntroScreen()
}
