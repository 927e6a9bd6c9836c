/*
 * Draws a welcome screen that asks the user to choose between the business app and the customer
 * app. The root column has two parts. The upper part is a scrollable area holding an illustration
 * and a centred title, and it takes all height the lower part leaves free. The lower part holds
 * two bordered cards that stay at the bottom. Each card sends its tap to its own view-model
 * handler. Test tags mark the title and both cards so UI tests can find them.
 */
package net.quamera.business.activities.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import net.quamera.business.mvvm.onboarding.WelcomeViewModel
import net.quamera.common.ui.theme.QuameraTheme

class WelcomeActivity : BaseComposeViewModelActivity<WelcomeViewModel>() {

    /**
     * UI tests that look up these nodes must use exactly these strings, since each one is attached
     * through testTag below.
     */
    object EspressoTestTags {
        const val BUSINESS_APP_BUTTON = "welcome_business_app_button"
        const val CUSTOMER_APP_BUTTON = "welcome_customer_app_button"
        const val TITLE = "welcome_title"
    }

    /**
     * Only passes the supplier on to the base class, and PreviewParameter lets a preview supply a
     * WelcomePreviewProvider value for it.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(WelcomePreviewProvider::class) viewModelSupplier: @Composable () -> WelcomeViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: WelcomeViewModel) {
        Column(
            modifier = getDefaultRootModifier()
        ) {
            // The weight of 1f sizes this column to whatever height remains once the buttons
            // column is measured, so the cards stay pinned to the bottom. verticalScroll lets the
            // image and title scroll inside that space when they are taller than it, for example
            // on a short screen.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(
                        weight = 1f
                    )
            ) {
                // FillWidth scales the illustration to the full width and keeps its aspect ratio.
                // The null description leaves it out of accessibility announcements.
                Image(
                    painter = painterResource(id = R.drawable.welcome),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                // The two padding calls stack: 46dp above the title and 24dp on each side, inside
                // the full width.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 46.dp)
                        .padding(horizontal = 24.dp)
                        .testTag(EspressoTestTags.TITLE),
                    text = stringResource(id = R.string.welcome_title),
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingXL,
                    color = QuameraTheme.colors.contentPrimary
                )
            }
            // This column has no weight, so it is measured at its natural height before the
            // weighted column above gets the remainder.
            Column {
                // The business card uses the black border and the customer card the primary
                // border, which is the only visual difference besides icon and text. Each card
                // carries 16dp of bottom padding, so the last card also keeps a 16dp gap to the
                // bottom edge.
                SplitButton(
                    iconRes = R.drawable.quamera_biz_rounded_square,
                    titleRes = R.string.welcome_biz_split_button_title,
                    descriptionRes = R.string.welcome_biz_split_button_description,
                    borderColor = QuameraTheme.colors.borderBlack,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp)
                        .testTag(EspressoTestTags.BUSINESS_APP_BUTTON),
                    onClick = viewModel::onBusinessAppClicked
                )

                SplitButton(
                    iconRes = R.drawable.quamera_cust_rounded_square,
                    titleRes = R.string.welcome_cus_split_button_title,
                    descriptionRes = R.string.welcome_cus_split_button_description,
                    borderColor = QuameraTheme.colors.borderPrimary,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp)
                        .testTag(EspressoTestTags.CUSTOMER_APP_BUTTON),
                    onClick = viewModel::onCustomerAppClicked
                )
            }
        }
    }

    /**
     * The opt-in is needed because Material's clickable Card overload, which takes onClick, is
     * marked experimental. fillMaxWidth is chained after the caller's padding, so that padding
     * insets the card from the screen edges. Zero elevation leaves the 1dp border as the card's
     * only outline.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun SplitButton(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        borderColor: Color,
        modifier: Modifier = Modifier,
        onClick: () -> Unit
    ) {
        Card(
            onClick = onClick,
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(width = 1.dp, color = borderColor),
            elevation = 0.dp
        ) {
            SplitButtonContent(iconRes, titleRes, descriptionRes)
        }
    }

    /**
     * The app's icon beside its name and a line on what it is for.
     */
    @Composable
    private fun SplitButtonContent(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
    ) {
        // The 16dp inner padding surrounds both the 48dp icon and the text. CenterVertically keeps
        // the icon centred when the description wraps onto several lines.
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
            )
            Column(modifier = Modifier.padding(start = 16.dp)) {
                // The title uses the primary content colour, and the description below uses the
                // secondary colour and a smaller paragraph style.
                Text(
                    text = stringResource(id = titleRes),
                    style = QuameraTheme.typography.labelL,
                    color = QuameraTheme.colors.contentPrimary,
                )
                Text(
                    text = stringResource(id = descriptionRes),
                    style = QuameraTheme.typography.paragraphS,
                    color = QuameraTheme.colors.contentSecondary,
                )
            }
        }
    }
}
