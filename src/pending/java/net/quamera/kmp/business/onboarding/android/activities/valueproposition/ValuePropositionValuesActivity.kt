/*
 * Puts the value proposition values screen into an Android activity, built like the intro
 * activity, with a private preview that draws the screen without a view model.
 */
package net.quamera.kmp.business.onboarding.android.activities.valueproposition

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import net.quamera.kmp.business.onboarding.android.activities.BaseActivity
import net.quamera.kmp.business.onboarding.compose.screens.valueproposition.ValuePropositionValuesScreen
import net.quamera.kmp.business.onboarding.logic.viewmodels.valueproposition.ValuePropositionValuesViewModel

/**
 * The type argument given to BaseActivity fixes which view model type Content receives below.
 */
class ValuePropositionValuesActivity : BaseActivity<ValuePropositionValuesViewModel>() {

    @Composable
    override fun Content(viewModel: ValuePropositionValuesViewModel) {
        ValuePropositionValuesScreen(viewModel)
    }
}

@Preview
@Composable
private fun ValuePropositionValuesScreenAndroidPreview() {
    ValuePropositionValuesScreen()
}
