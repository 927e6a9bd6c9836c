/*
 * Builds the marketing screen in Compose from the view model's state. Seven nullable parameter
 * flows are collected, and each non-null value adds one section below a fixed header inside a
 * scrolling column. A null value leaves its section out. Sections always appear in the order
 * written here. The context boxes carry constant test tags so UI tests can find them.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelFragment
import net.quamera.business.mvvm.marketing.MarketingViewModel
import net.quamera.business.views.compose.marketing.MarketingContentBoxParams
import net.quamera.business.views.compose.marketing.MarketingContextBox
import net.quamera.business.views.compose.marketing.MarketingFragmentBanner
import net.quamera.business.views.compose.marketing.MarketingFragmentBannerParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

class MarketingFragment : BaseComposeViewModelFragment<MarketingViewModel>() {

    /**
     * Adds the preview parameter annotation so previews can supply a view model, then passes the
     * supplier unchanged to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(MarketingPreviewProvider::class) viewModelSupplier: @Composable () -> MarketingViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: MarketingViewModel) {
        // Each flow becomes Compose state, so a new value recomposes only what reads it.
        // Collection pauses while the lifecycle is below STARTED. A null value means that section
        // is not shown.
        val fiveStarsReviewBannerParams by viewModel.fiveStarsReviewBannerParams.collectAsStateWithLifecycle()
        val googleBusinessProfileBannerParams by viewModel.googleBusinessProfileBannerParams.collectAsStateWithLifecycle()
        val importInviteParams by viewModel.importInviteParams.collectAsStateWithLifecycle()
        val boostParams by viewModel.boostParams.collectAsStateWithLifecycle()
        val socialPostCreatorParams by viewModel.socialPostCreatorParams.collectAsStateWithLifecycle()
        val messageBlastParams by viewModel.messageBlastParams.collectAsStateWithLifecycle()
        val promotionsParams by viewModel.promotionsParams.collectAsStateWithLifecycle()

        // The header sits in the outer column, outside the scrolling one, so it stays fixed while
        // the sections scroll beneath it.
        Column(
            modifier = getDefaultRootModifier(QuameraTheme.colors.backgroundTertiary),
        ) {
            // The header shows only the marketing title, and its back item is hidden.
            Header(
                HeaderParams.createSimple(
                    title = stringResource(id = R.string.menu_marketing),
                    back = ClickableItem.Hide,
                )
            )
            // verticalScroll comes before padding, so the padding scrolls along with the content.
            // spacedBy adds 16dp only between children that are actually emitted, so a skipped
            // section leaves no gap. For example, if only boost and promotions are non-null, there
            // is one 16dp gap between them.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The five-star banner uses the private card wrapper below. The business profile
                // banner uses the shared MarketingFragmentBanner.
                fiveStarsReviewBannerParams?.let { FiveStarsReviewBanner(it) }
                googleBusinessProfileBannerParams?.let { MarketingFragmentBanner(it) }
                // Every context box gets its own tag from EspressoTestTags. Keep the tags unique
                // so each box can be matched on its own.
                importInviteParams?.let {
                    MarketingContextBox(
                        params = it,
                        modifier = Modifier.testTag(EspressoTestTags.IMPORT_INVITE_CLIENTS),
                    )
                }
                boostParams?.let {
                    MarketingContextBox(
                        params = it,
                        modifier = Modifier.testTag(EspressoTestTags.BOOST),
                    )
                }
                socialPostCreatorParams?.let {
                    MarketingContextBox(
                        params = it,
                        modifier = Modifier.testTag(EspressoTestTags.SOCIAL_POST_CREATOR),
                    )
                }
                messageBlastParams?.let {
                    MarketingContextBox(
                        params = it,
                        modifier = Modifier.testTag(EspressoTestTags.BLASTS),
                    )
                }
                promotionsParams?.let {
                    MarketingContextBox(
                        params = it,
                        modifier = Modifier.testTag(EspressoTestTags.PROMOTIONS),
                    )
                }
            }
        }
    }

    /**
     * Wraps the banner content in a full-width elevated card. The whole card is clickable and
     * calls params.onClick. Any modifier passed in is applied before fillMaxWidth.
     */
    @Composable
    private fun FiveStarsReviewBanner(
        params: MarketingViewModel.FiveStarsReviewBannerParams,
        modifier: Modifier = Modifier,
    ) = CardLayout(
        cardType = CardType.Elevated,
        modifier = modifier.fillMaxWidth(),
        onClick = params.onClick,
    ) { FiveStarsReviewBannerContent(params) }

    /**
     * These strings are the testTag values set on the context boxes above. Changing one breaks any
     * test that finds a node by the old value.
     */
    object EspressoTestTags {
        const val IMPORT_INVITE_CLIENTS = "marketing_import_invite_clients"
        const val BOOST = "marketing_boost"
        const val SOCIAL_POST_CREATOR = "marketing_social_post_creator"
        const val BLASTS = "marketing_blasts"
        const val PROMOTIONS = "marketing_promotions"
    }
}
