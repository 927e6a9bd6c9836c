/*
 * Builds a profile promotion dashboard in Compose: a header with a back action and separator, then
 * a scrollable body holding promotion metadata, an animated statistics and explainer section, and
 * support links. Screen content comes from three view-model flows, each collected with lifecycle
 * awareness, so any emission recomposes the screen. The metadata and support-link blocks are
 * skipped entirely while their flows hold null, and no placeholder is drawn.
 */
package net.quamera.business.activities.visibility

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.visibility.VisibilityPromotionDashboardViewModel
import net.quamera.business.views.compose.profile.statistics.StatisticsTile
import net.quamera.business.views.compose.visibility.VisibilityPromotionMetadata
import net.quamera.business.views.compose.visibility.VisibilityPromotionSupportLinks
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

class VisibilityPromotionDashboardActivity : BaseComposeViewModelActivity<VisibilityPromotionDashboardViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(VisibilityPromotionDashboardPreviewProvider::class) viewModelSupplier: @Composable () -> VisibilityPromotionDashboardViewModel
    ) {
        // This overload adds nothing but the PreviewParameter annotation, so previews can supply a
        // view model from VisibilityPromotionDashboardPreviewProvider. The supplier goes unchanged
        // to the base class.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: VisibilityPromotionDashboardViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
        // updates are processed while the screen is in the background.
        val metadataState by viewModel.metadataParams.collectAsStateWithLifecycle()
        val statisticsTileParams by viewModel.statisticsTileParams.collectAsStateWithLifecycle()
        val supportLinksState by viewModel.supportLinksParams.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier()
        ) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(R.string.visibility_promotion_profile_promotion),
                    back = ClickableItem.Show(::backPressed)
                )
            )
            Separator()
            // weight(1f) lets this body fill all the height left below the header and separator.
            // That keeps the tertiary background reaching the bottom even when the content is
            // short. The background comes before verticalScroll, so it stays fixed behind the
            // scrolling content.
            Column(
                modifier = Modifier
                    .background(QuameraTheme.colors.backgroundTertiary)
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                metadataState?.let {
                    VisibilityPromotionMetadata(
                        params = it,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp)
                    )
                }

                // shouldShowStatsSection is read as a plain property rather than through a
                // collected flow. The section animates in or out only when Compose observes a
                // change to that value.
                AnimatedVisibility(visible = viewModel.shouldShowStatsSection) {
                    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                        // Unlike metadata and support links, the tile params are passed without a
                        // null check.
                        StatisticsTile(
                            params = statisticsTileParams,
                            modifier = Modifier
                                .padding(top = 20.dp)
                                .fillMaxWidth()
                        )
                        Text(
                            text = stringResource(R.string.visibility_promotion_explainer_header),
                            modifier = Modifier.padding(top = 44.dp),
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.labelL
                        )
                        Text(
                            text = stringResource(R.string.visibility_promotion_explainer_paragraph),
                            modifier = Modifier.padding(top = 8.dp),
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphM
                        )
                    }
                }

                // The vertical padding of 36dp separates the links from the content above and from
                // the end of the scroll area.
                supportLinksState?.let {
                    VisibilityPromotionSupportLinks(
                        params = it,
                        modifier = Modifier.padding(vertical = 36.dp)
                    )
                }
            }
        }
    }
}
