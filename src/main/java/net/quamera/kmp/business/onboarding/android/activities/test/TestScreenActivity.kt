/*
 * Shows the test screen in an activity based on BaseActivity, which passes its view model to
 * TestScreen. The annotated supplier-taking Content lets Compose previews receive mocked view
 * models from TestScreenPreviewProvider.
 */
package net.quamera.kmp.business.onboarding.android.activities.test

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.kmp.business.onboarding.android.activities.BaseActivity
import net.quamera.kmp.business.onboarding.compose.screens.test.TestScreen
import net.quamera.kmp.business.onboarding.logic.viewmodels.test.TestScreenViewModel

class TestScreenActivity : BaseActivity<TestScreenViewModel>() {

    @Preview
    @Composable
    override fun Content(
        @PreviewParameter(TestScreenPreviewProvider::class) viewModelSupplier: @Composable () -> TestScreenViewModel
    ) {
        // Hands the supplier straight to the base implementation; this override only adds the
        // preview annotations.
        super.Content(viewModelSupplier)
    }

    @Composable
    override fun Content(viewModel: TestScreenViewModel) = TestScreen(viewModel)
}
