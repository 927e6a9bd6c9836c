/*
 * Shows a screen for choosing who an Instagram booking button is added for. It has a header with a
 * back action and two tappable rows, one for the owner and one for staff. Each row only forwards
 * its tap to its own method on the screen's view model, so the screen keeps no state of its own.
 * Both rows are drawn by one private helper, so they share the same look.
 */
package net.quamera.business.activities.onlinebooking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onlinebooking.OnlineBookingInstagramChooseViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

/**
 * The generic argument of the base activity sets the view model type that both MainContent
 * overloads receive.
 */
class OnlineBookingInstagramChooseActivity : BaseComposeViewModelActivity<OnlineBookingInstagramChooseViewModel>() {

    /**
     * The PreviewParameter annotation lets Compose previews supply the view model from the named
     * provider, and the body only delegates to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(OnlineBookingInstagramChoosePreviewProvider::class)
        viewModelSupplier: @Composable () -> OnlineBookingInstagramChooseViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: OnlineBookingInstagramChooseViewModel) {
        // The children stack from the top, start-aligned, in the order they are declared: header,
        // then the owner row, then the staff row.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header's back item calls backPressed, and its 16dp bottom padding separates it
            // from the rows.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.instagram),
                    back = ClickableItem.Show { backPressed() },
                ),
                modifier = Modifier.padding(bottom = 16.dp),
            )
            // The owner row uses the business-profile icon.
            CustomListingBasic(
                iconId = R.drawable.misc_business_profile,
                textId = R.string.connectors_and_widgets_instagram_choose_owner,
                onClick = {
                    viewModel.onAddBookButtonForOwnerClicked()
                })
            // The staff row has the same layout as the owner row and differs only in its icon,
            // label and the view model method it calls.
            CustomListingBasic(
                iconId = R.drawable.misc_staff,
                textId = R.string.connectors_and_widgets_instagram_choose_owner_for_staff,
                onClick = {
                    viewModel.onAddBookButtonForStaffClicked()
                })
        }
    }


    /**
     * Fixes the styling: a centered row, a secondary-tinted icon on a secondary background, a
     * LabelL single-line label and 16dp horizontal padding, so callers choose only the icon, text
     * resource and click action.
     */
    @Composable
    private fun CustomListingBasic(iconId: Int, textId: Int, onClick: () -> Unit) {
        ListingBasic(
            params = ListingBasicParams(
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                startIcon = ClickableContent(
                    content = IconParams(
                        iconId = iconId,
                        iconTint = QuameraColor.ContentSecondary,
                        backgroundParams = BackgroundParams.Color(
                            tint = QuameraColor.BackgroundSecondary,
                        ),
                    ),
                ),
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = stringResource(id = textId),
                        style = QuameraTextStyle.LabelL,
                    )
                ),
                onClick = onClick,
            ),
            Modifier.padding(horizontal = 16.dp)
        )
    }
}
