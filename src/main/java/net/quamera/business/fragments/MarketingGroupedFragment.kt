/*
 * Builds the marketing tools screen: a header with a title and description sits above a scrollable
 * column of up to three settings boxes, each supplied by the view model. The override taking a
 * supplier only hands it to the base class, and its annotation lets previews take view models from
 * MarketingGroupedPreviewProvider. The override taking a view model draws the layout. Only the
 * promote box is collected as state, so the layout recomposes when it changes; the contact and
 * reward boxes are read as plain properties on each composition.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelFragment
import net.quamera.business.mvvm.marketing.MarketingGroupedViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.settings.SettingsBox
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle

class MarketingGroupedFragment :
    BaseComposeViewModelFragment<MarketingGroupedViewModel>() {

    /**
     * The annotation gives previews each supplier from MarketingGroupedPreviewProvider in turn,
     * one rendered variant per supplier.
     */
    @Composable
    override fun MainContent(@PreviewParameter(MarketingGroupedPreviewProvider::class) viewModelSupplier: @Composable () -> MarketingGroupedViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: MarketingGroupedViewModel) {
        // Collection runs only while the lifecycle is at least STARTED, so the box stops updating
        // while the screen is in the background.
        val promoteBusinessSettingsBox by viewModel.promoteBusinessSettingsBox.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(
                backgroundColor = QuameraTheme.colors.backgroundTertiary
            )
        ) {
            Header(
                HeaderParams(
                    title = TextParams.Basic(
                        stringResource(id = R.string.marketing_marketing_tools_title),
                        style = QuameraTextStyle.HeadingM
                    ),
                    description = TextParams.Basic(
                        stringResource(id = R.string.marketing_marketing_tools_description),
                        style = QuameraTextStyle.ParagraphL
                    )
                )
            )
            // The weight of 1 gives this column the height left under the header, so the boxes
            // scroll inside it and the header stays fixed.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A null box is skipped, and the 8 dp gaps fall only between boxes that are shown.
                // The order is always contact, promote, then reward.
                viewModel.contactYourClientsSettingsBoxParams?.let {
                    SettingsBox(
                        params = it
                    )
                }
                promoteBusinessSettingsBox?.let {
                    SettingsBox(params = it)
                }
                viewModel.rewardBusinessSettingsBox?.let {
                    SettingsBox(params = it)
                }
            }
        }
    }
}
