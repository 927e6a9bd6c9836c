/*
 * Draws the onboarding screen as a Compose column driven by state flows on
 * OnboardingSpaceViewModel. MainContent collects four flows, and each emission recomposes the
 * header, an optional trial bar and a scrolling list of profile and engagement listings. User
 * actions flow back as method references: the header's back control calls backPressed, and the
 * preview button calls onPreviewProfileButtonClicked.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onboarding.OnboardingSpaceViewModel
import net.quamera.common.ui.banners.CalendarBar
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

class OnboardingSpaceActivity : BaseComposeViewModelActivity<OnboardingSpaceViewModel>() {

    /**
     * Passes the supplier to the base class unchanged; the annotation lets preview tooling feed
     * view models from OnboardingSpacePreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(OnboardingSpacePreviewProvider::class) viewModelSupplier: @Composable () -> OnboardingSpaceViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: OnboardingSpaceViewModel) {
        // collectAsStateWithLifecycle pauses collection while the activity is below the started
        // state, so these values refresh only while the screen is visible.
        val trialBarParams by viewModel.trialBarParams.collectAsStateWithLifecycle()
        val completeProfileListingParams by viewModel.completeProfileListingParams.collectAsStateWithLifecycle()
        val clientEngagementListingParams by viewModel.clientEngagementListingParams.collectAsStateWithLifecycle()
        val isPreviewProfileVisible by viewModel.isPreviewProfileVisible.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderSmall(
                HeaderSmallParams.createSimple(
                    ClickableItem.Show(viewModel::backPressed),
                    stringResource(id = R.string.onboarding_space_header)
                ),
                Modifier.testTag(EspressoTestTags.HEADER)
            )
            // The bar is drawn only for a non-null value; null leaves no gap, and the list's 24dp
            // top padding still applies.
            trialBarParams?.let { barParams ->
                CalendarBar(
                    barParams,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp)
                )
            }
            // weight(1f) gives the list whatever height is left after the header and bar, so it
            // scrolls inside that space.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .weight(1f)
                    .testTag(EspressoTestTags.ITEMS)
            ) {
                item {

                }
                // Each params entry becomes one padded row; an empty list adds nothing, so the
                // next section moves up.
                items(completeProfileListingParams) { quickAction ->
                    ListingBasic(quickAction, Modifier.padding(horizontal = 16.dp))
                }

                // A change to isPreviewProfileVisible rebuilds the list content, which adds or
                // removes this single item.
                if (isPreviewProfileVisible) {
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp, end = 16.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // align(CenterEnd) overrides the Box's TopStart alignment for this
                            // child, so the button sits at the right edge inside the 16dp end
                            // padding.
                            SecondaryButton(
                                content = ActionButtonParams.Content.TextWithIconLeft(
                                    text = stringResource(id = R.string.onboarding_space_preview_profile),
                                    icon = IconParams(R.drawable.control_show_password_on),
                                ),
                                size = ActionButtonParams.Size.Small,
                                onClick = viewModel::onPreviewProfileButtonClicked,
                                modifier = Modifier
                                    .align(Alignment.CenterEnd),
                            )
                        }
                    }
                }

                item {

                }
                // Engagement listings always come after the profile listings and the optional
                // button, whichever of them are empty.
                items(clientEngagementListingParams) { quickAction ->
                    ListingBasic(quickAction, Modifier.padding(horizontal = 16.dp))
                }
            }
        }
    }

    /**
     * UI tests locate the header and the list by these strings, so renaming a value breaks any
     * test that matches it.
     */
    object EspressoTestTags {
        const val HEADER = "profile_setup_header"
        const val ITEMS = "profile_setup_items"
    }
}
