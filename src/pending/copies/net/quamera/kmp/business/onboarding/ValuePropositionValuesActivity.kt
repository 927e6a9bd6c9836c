/*
 * Shows the value proposition values screen inside the shared base activity, using the view model
 * handed to Content, and adds an IDE preview of that screen.
 */
package net.quamera.kmp.business.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import net.quamera.kmp.business.onboarding.base.BaseActivity

class ValuePropositionValuesActivity : BaseActivity<ValuePropositionValuesViewModel>() {
    @Composable
    override fun Content(viewModel: ValuePropositionValuesViewModel) {
        ValuePropositionValuesScreen(viewModel)
    }
}

@Preview
@Composable
private fun ValuePropositionValuesScreenAndroidPreview() {
    // Called without a view model argument, so the preview relies on the screen's default
    // parameters or an overload.
    ValuePropositionValuesScreen()
}
