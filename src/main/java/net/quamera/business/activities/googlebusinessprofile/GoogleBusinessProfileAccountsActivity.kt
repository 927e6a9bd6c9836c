/*
 * Builds a screen with a header, a centered title and a scrolling list of account listings, all
 * driven by a GoogleBusinessProfileAccountsViewModel. The header's back icon calls the activity's
 * own backPressed, while its cancel button and every list entry take their behaviour from the view
 * model.
 */
package net.quamera.business.activities.googlebusinessprofile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileAccountsViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class GoogleBusinessProfileAccountsActivity :
    BaseComposeViewModelActivity<GoogleBusinessProfileAccountsViewModel>() {

    /**
     * Only forwards the view model supplier to the base class. The PreviewParameter annotation
     * lets design-time previews take view models from
     * GoogleBusinessProfileAccountsPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(GoogleBusinessProfileAccountsPreviewProvider::class) viewModelSupplier: @Composable () -> GoogleBusinessProfileAccountsViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: GoogleBusinessProfileAccountsViewModel) {
        Column(modifier = getDefaultRootModifier()) {
            // The first HeaderParams argument is null. Going back is handled by the activity, but
            // cancelling is left to viewModel.onCancelClicked.
            Header(
                HeaderParams(
                    null,
                    leftIcon = ClickableContent(
                        content = IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
                        onClick = ::backPressed
                    ),
                    button = ClickableContent(
                        content = ActionButtonParams.Content.Text(stringResource(id = R.string.cancel)),
                        onClick = viewModel::onCancelClicked
                    )
                )
            )

            // The chained paddings add 16dp below the title and 16dp on each side.
            Text(
                text = stringResource(R.string.google_business_profile_accounts_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingL
            )

            LazyColumn {
                // Each entry of accountsParams goes to ListingBasic unchanged, so a listing's
                // content and click handling come only from the view model. An empty list shows
                // nothing below the title.
                items(viewModel.accountsParams) { accountParams ->
                    ListingBasic(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        params = accountParams
                    )
                }
            }
        }
    }
}
