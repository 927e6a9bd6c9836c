/*
 * Renders the opening screen of a Google Business Profile flow. It has a header with back and
 * cancel actions, and a scrollable, centred block holding a title, a description, an illustration
 * and a second description. A Google-branded proceed button sits below that block. Every user
 * action is routed to the view model: the back arrow goes to backPressed, the header text button
 * to onCancelClicked, and the bottom button to onProceedClicked. The screen holds no state of its
 * own; it is built entirely from string and drawable resources.
 */
package net.quamera.business.activities.googlebusinessprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileStartViewModel
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.parseBold

/**
 * The type argument ties this activity to GoogleBusinessProfileStartViewModel, which both
 * MainContent overloads receive.
 */
class GoogleBusinessProfileStartActivity : BaseComposeViewModelActivity<GoogleBusinessProfileStartViewModel>() {

    /**
     * This overload adds nothing but the preview parameter provider on the supplier argument, so
     * tooling previews can supply a view model.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(GoogleBusinessProfileStartPreviewProvider::class)
        viewModelSupplier: @Composable () -> GoogleBusinessProfileStartViewModel
    ) {
        // The qualified super call forwards the supplier unchanged, leaving all real behaviour to
        // the base class implementation.
        super<BaseComposeViewModelActivity>.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: GoogleBusinessProfileStartViewModel) = viewModel.run {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title leaves the header with only the back icon on the left and the cancel
            // text button.
            Header(
                params = HeaderParams(
                    title = null,
                    leftIcon = ClickableContent(
                        content = IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
                        onClick = ::backPressed
                    ),
                    button = ClickableContent(
                        content = ActionButtonParams.Content.Text(
                            text = stringResource(id = R.string.cancel)
                        ),
                        onClick = ::onCancelClicked
                    )
                )
            )

            // weight(1f) gives this column all height left over after the header and the bottom
            // button. Only this middle content scrolls, while the button stays pinned at the
            // bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.google_business_profile_start_title),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL
                )

                Text(
                    text = stringResource(R.string.google_business_profile_start_description_1),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphL
                )

                // A null contentDescription marks the illustration as decorative for accessibility
                // services. Crop fills the full width and trims any overflow if the aspect ratio
                // differs.
                Image(
                    painter = painterResource(R.drawable.google_business_profile_start),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                    contentScale = ContentScale.Crop,
                )

                // Unlike the first description, this string goes through parseBold, and the result
                // of that call is shown instead of the raw resource text.
                Text(
                    text = stringResource(R.string.google_business_profile_start_description_2).parseBold(),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphL
                )
            }

            // Placed outside the scrolling column, so the proceed button stays visible however
            // long the content above grows.
            ActionButton(
                params = ActionButtonParams.createBrandButton(
                    brandTheme = ActionButtonParams.BrandTheme.GOOGLE_BLACK,
                    text = stringResource(id = R.string.google_business_profile_start_button),
                    onClick = ::onProceedClicked
                ),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    }
}
