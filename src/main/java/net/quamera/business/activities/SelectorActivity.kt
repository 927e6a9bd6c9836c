/*
 * Lays out a screen driven entirely by SelectorViewModel: a header, a selector, and a primary
 * button at the bottom. Titles, texts, visibility and click handlers all come from the view model.
 * The activity only arranges them and routes the header's back action to backPressed.
 */
package net.quamera.business.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.pickers.Selector
import net.quamera.common.ui.utils.ClickableItem

class SelectorActivity : BaseComposeViewModelActivity<SelectorViewModel>() {

    /**
     * Forwards to the base implementation; the annotation lets a preview supply the view model
     * through SelectorPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(SelectorPreviewProvider::class) viewModelSupplier: @Composable () -> SelectorViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: SelectorViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                HeaderParams.createSimple(
                    title = viewModel.title,
                    back = ClickableItem.Show(::backPressed),
                    hint = if (viewModel.isHintVisible) {
                        ClickableItem.Show(viewModel::onHintClicked)
                    } else {
                        ClickableItem.Hide
                    },
                )
            )
            // This spacer and the one below share the leftover height equally, which keeps the
            // selector vertically centred between header and button.
            Spacer(modifier = Modifier.weight(1f))
            // When selectorParams is null, no selector is drawn, but the two spacers still push
            // the button to the bottom.
            viewModel.selectorParams?.let { selectorParams ->
                Selector(
                    params = selectorParams,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            PrimaryButton(
                text = viewModel.buttonText,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
                onClick = viewModel::onButtonClicked,
            )
        }
    }
}
