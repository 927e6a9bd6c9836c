/*
 * Shows a screen where the user confirms adding their business as a location, with its name,
 * address and category, before a primary button passes the choice to the view model. The view
 * model comes from the base class through a supplier. Name and address are read once as plain
 * strings, while the category is collected as state so its row updates when the value changes. The
 * back arrow goes to the activity's backPressed, and cancel and add call view model methods. A
 * private helper draws each label and value row in one shared style.
 */
package net.quamera.business.activities.googlebusinessprofile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileLocationAddViewModel
import net.quamera.business.views.compose.googlebusinessprofile.GoogleBusinessProfileQuameraToGoogle
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class GoogleBusinessProfileLocationAddActivity : BaseComposeViewModelActivity<GoogleBusinessProfileLocationAddViewModel>() {

    /**
     * Overridden just to attach the preview parameter provider to the supplier argument, so
     * previews can feed a view model; the body hands straight back to the base implementation.
     */
    @Composable
    override fun MainContent(@PreviewParameter(GoogleBusinessProfileLocationAddPreviewProvider::class)
                             viewModelSupplier: @Composable () -> GoogleBusinessProfileLocationAddViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the whole screen. It has a fixed header, a scrolling middle section, and a bottom
     * button kept outside the scroll so it stays visible however long the content gets.
     */
    @Composable
    override fun MainContent(viewModel: GoogleBusinessProfileLocationAddViewModel) {
        // Collection is tied to the lifecycle, so updates stop while the screen is below the
        // started state and start again when it returns.
        val businessCategory by viewModel.businessCategory.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header's first argument is passed as null, so only the back icon on the left and
            // the text cancel button are supplied.
            Header(
                params = HeaderParams(
                    null,
                    leftIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_back,
                            iconTint = QuameraColor.ContentPrimary
                        ),
                        onClick = ::backPressed
                    ),
                    button = ClickableContent(
                        content = ActionButtonParams.Content.Text(
                            text = stringResource(R.string.cancel)
                        ),
                        onClick = viewModel::onCancelClicked
                    )
                )
            )
            // The weight of 1f lets this column take all height left after the header and button,
            // which pins the button to the bottom. Scroll is applied before the horizontal
            // padding, so the padding sits inside the scrolling area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier.padding(bottom = 32.dp),
                    text = stringResource(R.string.google_business_profile_location_add_title),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL,
                )
                GoogleBusinessProfileQuameraToGoogle()
                // The top padding of 12dp separates the first row from the graphic above it.
                Listing(
                    stringResource(R.string.google_business_profile_location_add_name),
                    viewModel.businessName,
                    Modifier.padding(top = 12.dp)
                )
                // The vertical padding of 8dp spaces the address row from both its neighbours, so
                // the other rows need no spacing of their own.
                Listing(
                    stringResource(R.string.address),
                    viewModel.businessAddress,
                    Modifier.padding(vertical = 8.dp)
                )
                // Unlike the two rows above, this value comes from collected state, so it changes
                // on screen if the view model emits a new category.
                Listing(
                    stringResource(R.string.business_cration_step1_category_section),
                    businessCategory
                )
            }
            // The text and click handler are fixed, so any checks before adding happen inside the
            // view model method.
            PrimaryButton(
                text = stringResource(R.string.google_business_profile_location_add_button),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                onClick = viewModel::onAddLocationClicked
            )
        }
    }

    /**
     * Shows the label in the smaller secondary style on the first line and the value in a label
     * style on the second line. The caller's modifier is passed through for spacing.
     */
    @Composable
    private fun Listing(label: String, text: String, modifier: Modifier = Modifier) {
        ListingBasic(
            params = ListingBasicParams(
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = label,
                        style = QuameraTextStyle.ParagraphS,
                        color = QuameraColor.ContentSecondary
                    ),
                    line2 = TextParams.Basic(
                        text = text,
                        style = QuameraTextStyle.LabelM
                    )
                )
            ),
            modifier = modifier
        )
    }
}
