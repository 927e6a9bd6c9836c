/*
 * Wraps StafferPayoutsCompleteVerificationViewModel in a Compose activity with two MainContent
 * overloads: one takes a composable supplier of the view model, the other takes the view model
 * itself.
 */
package net.quamera.business.activities.stafferpayouts

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.stafferpayouts.StafferPayoutsCompleteVerificationViewModel

class StafferPayoutsCompleteVerificationActivity :
    BaseComposeViewModelActivity<StafferPayoutsCompleteVerificationViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = StafferPayoutsCompleteVerificationPreviewProvider::class) viewModelSupplier: @Composable () -> StafferPayoutsCompleteVerificationViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Overload that receives the view model instance rather than a supplier of it.
     */
    @Composable
    override fun MainContent(viewModel: StafferPayoutsCompleteVerificationViewModel) {
    }
}
