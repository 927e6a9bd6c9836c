/*
 * Shows the SMS variant of the code verification screen by reusing the shared base activity
 * content.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.business.mvvm.onboarding.SmsCodeVerificationViewModel

class SmsCodeVerificationActivity : BaseCodeVerificationActivity<SmsCodeVerificationViewModel>() {

    /**
     * The override adds PreviewParameter, so preview tooling can pass suppliers from
     * SmsCodeVerificationPreviewProvider; rendering stays in the base implementation.
     */
    @Composable
    override fun MainContent(@PreviewParameter(SmsCodeVerificationPreviewProvider::class) viewModelSupplier: (@Composable () -> SmsCodeVerificationViewModel)) {
        super.MainContent(viewModelSupplier)
    }
}
