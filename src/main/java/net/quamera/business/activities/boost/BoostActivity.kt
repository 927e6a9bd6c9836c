/*
 * Builds the Boost screen in Jetpack Compose from a BoostViewModel whose state flows are collected
 * with lifecycle awareness, so the UI recomposes whenever one of them emits. The layout has three
 * parts: a fixed header, a scrolling column of optional sections, and an optional reactivate
 * button below it. Each section appears only when its flow holds non-null params or true. User
 * actions go back to the view model through method references. While composing, the activity
 * writes the scroll state and the latest layout coordinates of several sections into its own
 * fields.
 */
package net.quamera.business.activities.boost

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Alignment

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.boost.BoostViewModel
import net.quamera.business.views.compose.boost.BoostBanBox
import net.quamera.business.views.compose.boost.BoostBanBoxParams
import net.quamera.business.views.compose.boost.BoostPager
import net.quamera.business.views.compose.boost.BoostPagerParams
import net.quamera.business.views.compose.boost.BoostSummaryBox
import net.quamera.business.views.compose.boost.BoostSummaryBoxParams
import net.quamera.common.ui.banners.MarketingBanner
import net.quamera.common.ui.banners.MarketingBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.settings.SettingsBox
import net.quamera.common.ui.settings.SettingsBoxParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * The generic argument ties the base activity's view model handling to BoostViewModel, so both
 * MainContent overloads receive that type.
 */
class BoostActivity : BaseComposeViewModelActivity<BoostViewModel>() {

    /**
     * Written on every composition of the scrolling column. Because rememberScrollState returns
     * the same instance across recompositions, the field keeps pointing at one state for as long
     * as that column stays in composition.
     */
    private var scrollState: ScrollState? = null

    /**
     * Stays null until the summary box has been laid out at least once. After that it holds the
     * coordinates from the most recent layout pass. Nothing here sets it back to null when the box
     * leaves the composition, and the same holds for the three coordinate fields below.
     */
    private var summaryBoxLayoutCoordinates: LayoutCoordinates? = null

    private var getNoticedLayoutCoordinates: LayoutCoordinates? = null

    private var landingPageLayoutCoordinates: LayoutCoordinates? = null

    private var shareYourProfileLayoutCoordinates: LayoutCoordinates? = null

    /**
     * Only forwards to the base implementation. The PreviewParameter annotation lets a Compose
     * preview supply view models from BoostPreviewProvider through this overload.
     */
    @Composable
    override fun MainContent(@PreviewParameter(provider = BoostPreviewProvider::class) viewModelSupplier: @Composable () -> BoostViewModel) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: BoostViewModel) {
        // Every collectAsStateWithLifecycle call subscribes only while the lifecycle is at least
        // STARTED. Reading any of these delegated values inside the layout below makes that part
        // recompose when its flow emits.
        val headerButtonTextState by viewModel.headerButtonTextId.collectAsStateWithLifecycle()
        val warningParamsState by viewModel.warningParams.collectAsStateWithLifecycle()
        val summaryBoxParamsState by viewModel.summaryBoxParams.collectAsStateWithLifecycle()
        val banBoxParamsState by viewModel.banBoxParams.collectAsStateWithLifecycle()
        val getNoticedSettingsBoxParamsState by viewModel.getNoticedSettingsBoxParams.collectAsStateWithLifecycle()
        val landingPageVisibilityState by viewModel.landingPageVisibility.collectAsStateWithLifecycle()
        val shareYourLinkVisibilityState by viewModel.shareYourLinkVisibility.collectAsStateWithLifecycle()
        val termsVisibilityState by viewModel.termsVisibility.collectAsStateWithLifecycle()
        val pagerParamsState by viewModel.pagerParams.collectAsStateWithLifecycle()
        val activateButtonVisibilityState by viewModel.activateButtonVisibility.collectAsStateWithLifecycle()
        val helpIconParamsState by viewModel.helpIconParams.collectAsStateWithLifecycle()
        // The outer column is not scrollable. Only the inner column scrolls, which keeps the
        // header and the reactivate button on screen at all times.
        Column(
            modifier = getDefaultRootModifier(backgroundColor = QuameraTheme.colors.backgroundTertiary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When headerButtonTextState is null, the let yields null and the header is built
            // without a text button. Otherwise the string resource with that id becomes a button
            // that calls headerButtonClicked. The back icon calls backPressed.
            Header(
                modifier = Modifier.testTag(EspressoTestTags.HEADER),
                params = HeaderParams.createComplex(
                    title = stringResource(id = R.string.boost),
                    leftIcon = ClickableContent(
                        content = IconParams(iconId = R.drawable.control_back, QuameraColor.ContentPrimary),
                        onClick = ::backPressed
                    ),
                    button = headerButtonTextState?.let { headerButtonTextState ->
                        ClickableContent(
                            content = ActionButtonParams.Content.Text(
                                text = stringResource(id = headerButtonTextState)
                            ),
                            onClick = viewModel::headerButtonClicked
                        )
                    },
                    rightIcon = helpIconParamsState,
                )
            )

            // The field is assigned just before it is read, so the !! in verticalScroll below sees
            // the value that was just remembered.
            scrollState = rememberScrollState()
            // weight(1f) lets this column take all the height left over by the header and, when it
            // is shown, the reactivate button. Its content scrolls inside that space.
            Column(
                modifier = Modifier
                    .verticalScroll(state = scrollState!!)
                    .weight(1f)
                    .testTag(EspressoTestTags.SCROLL),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Gap between the header and the first visible section.
                Spacer(modifier = Modifier.height(8.dp))
                // Each nullable params value below follows the same rule: null leaves its section
                // out entirely, and the sections that remain keep this fixed top-to-bottom order.
                warningParamsState?.let { warningParams ->
                    Alert(
                        params = warningParams,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                    )
                }

                summaryBoxParamsState?.let { summaryBoxParams ->
                    BoostSummaryBox(
                        params = summaryBoxParams,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .onGloballyPositioned {
                                // The modifier is placed after both padding calls, so the reported
                                // coordinates cover the box itself and not the 16dp margins around
                                // it.
                                summaryBoxLayoutCoordinates = it
                            }
                            .testTag(EspressoTestTags.BOOST_SUMMARY_BOX)
                    )
                }

                // The ban box records no coordinates and gets no test tag, unlike the summary box
                // above it.
                banBoxParamsState?.let { banBoxParams ->
                    BoostBanBox(
                        params = banBoxParams,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                    )
                }

                // The same pattern as the summary box: its coordinates are stored after padding is
                // applied, and its tag lets tests find it.
                getNoticedSettingsBoxParamsState?.let { getNoticedSettingsBoxParams ->
                    SettingsBox(
                        params = getNoticedSettingsBoxParams,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .onGloballyPositioned {
                                getNoticedLayoutCoordinates = it
                            }
                            .testTag(EspressoTestTags.GET_NOTICED_SETTINGS_BOX)
                    )
                }

                // The visibility flags are plain booleans, so false removes the section and
                // recording its coordinates stops.
                if (landingPageVisibilityState) {
                    // The banner's button calls landingPageClicked. Shadow comes before
                    // onGloballyPositioned in the chain, so the stored coordinates are those of
                    // the padded, shadowed content.
                    MarketingBanner(
                        params = MarketingBannerParams(
                            title = stringResource(id = R.string.boost_landing_page_title),
                            description = stringResource(id = R.string.boost_landing_page_description),
                            size = MarketingBannerParams.Size.Small,
                            image = R.drawable.boost_banner,
                            imageWidth = 120.dp,
                            background = MarketingBannerParams.Background.Wavy1,
                            actionButtonParams = ActionButtonParams.createSecondary(
                                text = stringResource(id = R.string.boost_landing_page_button),
                                onClick = viewModel::landingPageClicked,
                            ),
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .shadow(elevation = 4.dp)
                            .onGloballyPositioned {
                                landingPageLayoutCoordinates = it
                            }
                            .testTag(EspressoTestTags.LANDING_PAGE_MARKETING_BANNER)
                    )
                }

                // This row and the terms row have only horizontal padding and no bottom padding,
                // so when both are shown they sit directly on top of each other.
                if (shareYourLinkVisibilityState) {
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            text = stringResource(id = R.string.boost_share_your_link),
                            onClick = viewModel::shareYourLinkClicked
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .onGloballyPositioned {
                                shareYourProfileLayoutCoordinates = it
                            }
                            .testTag(EspressoTestTags.SHARE_YOUR_LINK)
                    )
                }

                // The terms row reports clicks to termsClicked and records no coordinates.
                if (termsVisibilityState) {
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            text = stringResource(id = R.string.boost_terms),
                            onClick = viewModel::termsClicked
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.TERMS_AND_CONDITIONS)
                    )
                }

                // The pager is the last item inside the scroll area, so when it is present it is
                // reached only by scrolling to the end.
                pagerParamsState?.let { pagerParams ->
                    BoostPager(
                        params = pagerParams,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                    )
                }
            }

            // Sitting outside the scrolling column, the button stays at the bottom of the screen
            // whenever the flag is true. Because testTag comes before padding, the tagged node
            // includes the 16dp padding.
            if (activateButtonVisibilityState) {
                PrimaryButton(
                    text = stringResource(id = R.string.boost_reactivate),
                    modifier = Modifier
                        .testTag(EspressoTestTags.REACTIVATE_BUTTON)
                        .padding(16.dp),
                    onClick = viewModel::activateButtonClicked
                )
            }
        }
    }

    /**
     * UI tests find nodes by these values through testTag. Changing a value means the matching
     * test lookups must change too, and each tag should be used by only one node on this screen.
     */
    object EspressoTestTags {
        const val BOOST_SUMMARY_BOX = "boost_boost_summary_box"
        const val HEADER = "boost_header"
        const val REACTIVATE_BUTTON = "boost_reactivate_button"
        const val GET_NOTICED_SETTINGS_BOX = "boost_get_noticed_settings_box"
        const val SCROLL = "boost_scroll"
        const val SHARE_YOUR_LINK = "boost_share_your_link"
        const val TERMS_AND_CONDITIONS = "boost_terms_and_conditions"
        /**
         * Unlike the other tags, this one has no boost_ prefix, so tests have to use it exactly as
         * written.
         */
        const val LANDING_PAGE_MARKETING_BANNER = "landing_page_marketing_banner"
    }
}
