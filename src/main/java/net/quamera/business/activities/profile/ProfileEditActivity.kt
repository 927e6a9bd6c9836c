/*
 * Shows a profile-editing menu: a fixed header with a back action and, below it, a vertically
 * scrolling list of six tappable rows. Each row forwards its tap to its own method on
 * ProfileEditViewModel. The private Option helper builds each row from an icon resource, a string
 * resource and a click callback, so the rows differ only in those three values.
 */
package net.quamera.business.activities.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.profile.ProfileEditViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

class ProfileEditActivity : BaseComposeViewModelActivity<ProfileEditViewModel>() {

    /**
     * This overload only delegates to the base implementation; the PreviewParameter annotation
     * lets Compose preview tooling supply the view model from ProfileEditPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ProfileEditPreviewProvider::class) viewModelSupplier: @Composable () -> ProfileEditViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ProfileEditViewModel) {
        Column(modifier = getDefaultRootModifier()) {
            val title = stringResource(id = R.string.profile_edit_title)
            // The header's back control calls the activity's backPressed.
            val headerParams = HeaderParams.createSimple(title, ClickableItem.Show(::backPressed))
            Header(params = headerParams)
            // Only this inner column scrolls, so the header stays in place while the rows scroll.
            // fillMaxSize gives the scroll area the height left below the header.
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                // The order of these calls sets the on-screen order, top to bottom. Each passes a
                // bound method reference, so a tap calls the view model directly with no other
                // handling here.
                Option(
                    iconId = R.drawable.misc_unordered_list,
                    textId = R.string.business_settings_services,
                    onClick = viewModel::onServicesClicked
                )
                Option(
                    iconId = R.drawable.misc_photo,
                    textId = R.string.company_info_venue_photos_logo,
                    onClick = viewModel::onProfileImagesClicked
                )
                Option(
                    iconId = R.drawable.misc_home,
                    textId = R.string.company_info,
                    onClick = viewModel::onBusinessNameAndInfoClicked
                )
                Option(
                    iconId = R.drawable.control_pin_outlined,
                    textId = R.string.company_info_business_location,
                    onClick = viewModel::onLocationClicked
                )
                Option(
                    iconId = R.drawable.control_clock_fill_off,
                    textId = R.string.business_hours,
                    onClick = viewModel::onBusinessHoursClicked
                )
                Option(
                    iconId = R.drawable.misc_cloud,
                    textId = R.string.business_settings_online_booking,
                    onClick = viewModel::onOnlineBookingClicked
                )
            }
        }
    }

    @Composable
    private fun Option(@DrawableRes iconId: Int, @StringRes textId: Int, onClick: () -> Unit) {
        // Every row uses the same ContentPrimary tint; only the drawable varies.
        val iconParams = IconParams(iconId, QuameraColor.ContentPrimary)
        val content = ClickableContent(iconParams)
        // The label is resolved through stringResource during composition, so it follows the
        // current configuration, such as the locale.
        val key = stringResource(id = textId)
        val titles = TextsParams(TextParams.Basic(key, QuameraTextStyle.LabelL))
        // bottomLineVisible is true for every row, the last one included.
        val params = ListingBasicOptionParams(
            textsParams = titles,
            icon = content,
            bottomLineVisible = true,
            onClick = onClick
        )
        // The 16dp horizontal padding is applied to each row rather than to the column, so the
        // header keeps its own layout.
        ListingBasicOption(params = params, modifier = Modifier.padding(horizontal = 16.dp))
    }
}
