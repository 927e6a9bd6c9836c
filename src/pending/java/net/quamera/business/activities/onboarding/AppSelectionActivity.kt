/*
 * Builds the onboarding screen where the user picks between starting with this app and moving to
 * the customer app. The screen is one vertical column: an icon, a title and a description at the
 * top, an illustration in the middle, and two buttons at the bottom separated by a labelled
 * divider. Each button click is sent to a method on AppSelectionViewModel, which decides what
 * happens next. Fixed test tags on the title, the description and both buttons let UI tests find
 * these elements.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onboarding.AppSelectionViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.separator.SeparatorParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.addDebugPanelTrigger

class AppSelectionActivity : BaseComposeViewModelActivity<AppSelectionViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(AppSelectionPreviewProvider::class)
        viewModelSupplier: @Composable () -> AppSelectionViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Suppress("LongMethod")
    @Composable
    override fun MainContent(viewModel: AppSelectionViewModel) {
        // The base class supplies the root modifier; items stack from the top and are centred
        // horizontally.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Color.Unspecified draws the drawable in its own colours instead of tinting it; a
            // null contentDescription marks the icon as decorative for accessibility.
            Icon(
                painter = painterResource(id = R.drawable.quamera_icon_rounded_square),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 56.dp)
                    .size(40.dp),
                tint = Color.Unspecified,
            )
            // The padding calls are chained, so this gives 16dp above the title and 16dp on both
            // sides.
            Text(
                text = stringResource(R.string.onboarding_experiment_header),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp)
                    .addDebugPanelTrigger()
                    .testTag(EspressoTestTags.TITLE),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingM,
            )
            Text(
                text = stringResource(R.string.onboarding_experiment_description),
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = 16.dp)
                    .addDebugPanelTrigger()
                    .testTag(EspressoTestTags.DESCRIPTION),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphM,
            )

            // This spacer and the one below the image both have weight 1f, so they share the
            // leftover height equally and keep the image centred between the text and the buttons;
            // for example, 200dp of spare height gives 100dp to each spacer.
            Spacer(modifier = Modifier.weight(1f))

            // ContentScale.Crop scales the image evenly until it fills the full-width bounds and
            // cuts off whatever overflows.
            Image(
                painter = painterResource(id = R.drawable.app_selection),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )

            Spacer(modifier = Modifier.weight(1f))

            // The click passes straight to the view model through a method reference, so the
            // screen holds no logic of its own.
            PrimaryButton(
                text = stringResource(R.string.onboarding_experiment_btn_start),
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = 16.dp)
                    .testTag(EspressoTestTags.GET_STARTED_BUTTON),
                onClick = viewModel::onGetStartedClicked,
            )

            // The divider is inset 32dp on each side, wider than the 16dp used for the buttons,
            // and its label introduces the customer option below it.
            Separator(
                modifier = Modifier
                    .padding(horizontal = 32.dp, vertical = 12.dp),
                params = SeparatorParams(text = stringResource(R.string.onboarding_experiment_label_client)),
            )

            SecondaryButton(
                text = stringResource(R.string.onboarding_experiment_btn_client),
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .padding(horizontal = 16.dp)
                    .testTag(EspressoTestTags.CUSTOMER_APP_BUTTON),
                onClick = viewModel::onCustomerAppClicked,
            )
        }
    }

    /**
     * UI tests look up elements by these strings, so changing a value breaks any test that uses
     * the old one.
     */
    object EspressoTestTags {
        const val GET_STARTED_BUTTON = "app_selection_get_started_button"
        const val CUSTOMER_APP_BUTTON = "app_selection_customer_app_button"
        const val TITLE = "app_selection_title"
        const val DESCRIPTION = "app_selection_description"
    }
}
