/*
 * Wraps StafferPayoutsLearnMoreViewModel in a Compose activity, exposing MainContent both for a
 * composable supplier of the view model and for the view model itself.
 */
package net.quamera.business.activities.stafferpayouts

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.stafferpayouts.StafferPayoutsLearnMoreViewModel

class StafferPayoutsLearnMoreActivity : BaseComposeViewModelActivity<StafferPayoutsLearnMoreViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = StafferPayoutsLearnMorePreviewProvider::class) viewModelSupplier: @Composable () -> StafferPayoutsLearnMoreViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Overload that receives the view model instance rather than a supplier of it.
     */
    @Composable
    override fun MainContent(viewModel: StafferPayoutsLearnMoreViewModel) {
    }
}
