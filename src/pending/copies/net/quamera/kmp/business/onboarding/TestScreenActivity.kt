/*
 * Activity that fills its Content slot with TestScreen, passing on the TestScreenViewModel it
 * receives.
 */
package net.quamera.kmp.business.onboarding

import androidx.compose.runtime.Composable

import net.quamera.kmp.business.onboarding.base.BaseActivity

class TestScreenActivity : BaseActivity<TestScreenViewModel>() {

    @Composable
    override fun Content(viewModel: TestScreenViewModel) {
        TestScreen(viewModel)
    }
}
