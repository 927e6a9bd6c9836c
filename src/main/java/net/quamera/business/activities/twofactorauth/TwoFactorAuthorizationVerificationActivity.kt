/*
 * Shows the verification view model in a loader sheet activity. MainContent only passes the
 * supplier to the base class, and its @PreviewParameter ties the verification preview states
 * (start and error) to this screen.
 */
package net.quamera.business.activities.twofactorauth

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.activities.base.BaseLoaderSheetActivity
import net.quamera.business.mvvm.twofactorauth.TwoFactorAuthorizationVerificationViewModel

class TwoFactorAuthorizationVerificationActivity : BaseLoaderSheetActivity<TwoFactorAuthorizationVerificationViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(TwoFactorAuthorizationVerificationPreviewProvider::class)
        viewModelSupplier: @Composable () -> TwoFactorAuthorizationVerificationViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }
}
