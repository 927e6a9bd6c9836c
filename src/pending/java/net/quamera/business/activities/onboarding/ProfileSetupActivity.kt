/*
 * Renders the profile setup screen in Compose from a ProfileSetupViewModel, collecting each of its
 * state flows so the screen recomposes whenever the view model emits. A header sits at the top.
 * Below it, a scrolling list shows optional intro text, then the pending steps, then the completed
 * steps. Optional preview and publish buttons stay below the list. Back, preview and publish
 * actions go back to the view model through method references, and test tags on the header, list
 * and buttons let UI tests find them.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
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
import net.quamera.business.mvvm.onboarding.ProfileSetupViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

class ProfileSetupActivity : BaseComposeViewModelActivity<ProfileSetupViewModel>() {

    /**
     * Delegates unchanged to the base class; the annotation lets a Compose preview supply the view
     * model from ProfileSetupPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ProfileSetupPreviewProvider::class)
        viewModelSupplier: @Composable () -> ProfileSetupViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ProfileSetupViewModel) {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
        // emissions made while the screen is in the background are picked up when it returns.
        val headerText by viewModel.headerText.collectAsStateWithLifecycle()
        // A nullable string resource id; null means the header is shown without a description.
        val headerDescription by viewModel.headerDescription.collectAsStateWithLifecycle()
        val publishDescriptionVisibility by viewModel.publishDescriptionVisibility
            .collectAsStateWithLifecycle()
        val previewVisibility by viewModel.previewVisibility.collectAsStateWithLifecycle()
        val publishVisibility by viewModel.publishVisibility.collectAsStateWithLifecycle()
        val stepsToComplete by viewModel.stepsToComplete.collectAsStateWithLifecycle()
        val stepsCompleted by viewModel.stepsCompleted.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(headerText),
                    back = ClickableItem.Show(viewModel::backPressed),
                    description = headerDescription?.let { stringResource(it) }
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER)
            )
            // weight(1f) gives the list all the height the header and buttons leave free, so the
            // buttons stay at the bottom and only the list scrolls.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .testTag(EspressoTestTags.ITEMS),
            ) {
                // The intro text is the first list item, so it scrolls away with the steps instead
                // of staying fixed.
                if (publishDescriptionVisibility) {
                    item {
                        Row(
                            modifier = Modifier
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            BasicText(
                                text = stringResource(R.string.profile_setup_description),
                            )
                        }
                    }
                }
                // Each entry is a ready-made params object that ListingBasicOption draws as is;
                // the list items have no click handling of their own here.
                items(stepsToComplete) { params ->
                    ListingBasicOption(params,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
                // The 32dp gap separating pending from completed steps is emitted even when either
                // list is empty.
                item { Spacer(modifier = Modifier.height(32.dp)) }
                items(stepsCompleted) { params ->
                    ListingBasicOption(params,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
                // Trailing 8dp gap keeps the last completed step off the buttons below.
                item { Spacer(modifier = Modifier.height(8.dp)) }
            }
            if (previewVisibility) {
                SecondaryButton(
                    content = ActionButtonParams.Content.TextWithIconLeft(
                        text = stringResource(R.string.profile_setup_preview),
                        icon = IconParams(iconId = R.drawable.control_show_password_on)
                    ),
                    onClick = viewModel::onPreviewClicked,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.PREVIEW),
                )
            }
            if (publishVisibility) {
                PrimaryButton(
                    text = stringResource(R.string.profile_setup_publish),
                    onClick = viewModel::onPublishClicked,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp, bottom = 12.dp)
                        .testTag(EspressoTestTags.PUBLISH),
                )
            }
        }
    }

    /**
     * Tags that UI tests use to locate nodes; renaming a value breaks any test that looks it up.
     */
    object EspressoTestTags {
        const val HEADER = "profile_setup_header"
        const val ITEMS = "profile_setup_items"
        const val PREVIEW = "profile_setup_preview"
        const val PUBLISH = "profile_setup_publish"
    }
}
