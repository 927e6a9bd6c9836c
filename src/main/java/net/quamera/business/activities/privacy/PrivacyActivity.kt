/*
 * Builds a scrollable screen of legal, privacy and app-info entries, where each tap is forwarded
 * to the PrivacyViewModel and the screen itself holds no logic beyond layout. The overload taking
 * a view-model supplier only hands it to the superclass, while the overload taking the view model
 * draws the header, the option list, the About block and the token block. The privacy-settings
 * indicator is the only value collected as lifecycle-aware state, and the other texts and
 * visibility flags are read straight from the view model. One scroll state is shared by the option
 * column and the support FAB's nested-scroll connection.
 */
package net.quamera.business.activities.privacy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.privacy.PrivacyViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IndicatorType
import net.quamera.common.ui.utils.composableLetNotEmpty

class PrivacyActivity: BaseComposeViewModelActivity<PrivacyViewModel>() {

    /**
     * Marked with PreviewParameter so that preview tooling can feed a view model from
     * PrivacyPreviewProvider, and otherwise it only delegates to the superclass.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PrivacyPreviewProvider::class) viewModelSupplier: @Composable () -> PrivacyViewModel
    ) =
        super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: PrivacyViewModel) {
        // Collected with the lifecycle so that the indicator on the privacy-settings row follows
        // the flow's latest value while the screen is active.
        val privacySettingsIndicatorType = viewModel.privacySettingsIndicatorType.collectAsStateWithLifecycle()
        // The same state goes to both the nested-scroll connection and verticalScroll, so the
        // support FAB connection observes this column's scrolling.
        val scrollState = rememberScrollState()

        Column(modifier = getDefaultRootModifier(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            Header(params = HeaderParams.createSimple(title = stringResource(R.string.business_settings_quamera_app), back = ClickableItem.Show(::backPressed)))

            Column(modifier = Modifier
                .fillMaxSize()
                .nestedScroll(getSupportFABNestedScrollConnection(scrollState))
                .verticalScroll(scrollState), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                // Rows appear in the order written here, and only the two flagged rows can be
                // hidden.
                if (viewModel.privacySettingsVisible){
                    Option(textId = R.string.privacy_settings_registration_title, indicatorType = privacySettingsIndicatorType.value, onClick = viewModel::privacySettingsClicked)
                }
                Option(textId = R.string.business_settings_terms, onClick = viewModel::termsClicked)
                Option(textId = R.string.privacy_policy_title, onClick = viewModel::privacyPolicyClicked)
                if (viewModel.analyticsConsentVisible){
                    Option(textId = R.string.analytics_consent, onClick = viewModel::analyticsConsentClicked)
                }
                Option(textId = R.string.account_deletion_title, onClick = viewModel::accountDeletionClicked)
                Option(textId = R.string.business_settings_licenses, onClick = viewModel::licensesClicked)
                Option(textId = R.string.menu_rate_app, onClick = viewModel::rateClicked)

                About(viewModel)
                // The block gets the token text as its receiver, which is why FcmToken is called
                // with this.
                viewModel.fcmTokenText.composableLetNotEmpty { FcmToken(this) }
            }
        }
    }

    @Composable
    private fun Option(textId: Int, indicatorType: IndicatorType? = null, onClick: () -> Unit){
        ListingBasicOption(params = ListingBasicOptionParams(text = stringResource(textId), indicatorType = indicatorType, onClick = onClick),
            modifier = Modifier.padding(horizontal = 16.dp))
    }

    @Composable
    private fun About(model: PrivacyViewModel){
        Column(modifier = Modifier
            .clickable {
                // The FAB is shrunk before the click reaches the view model, so the whole block
                // acts as one clickable target.
                shrinkSupportFAB()
                model.aboutClicked()
            }
            .padding(start = 16.dp, top = 16.dp, end = 64.dp, bottom = 16.dp), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // Labels use the secondary content colour and values use the primary one, matching the
            // token block below.
            Text(text = stringResource(R.string.options_about), color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS)
            Text(text = model.appVersionText, color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.paragraphS)
            // The certification line is drawn under the version text only through
            // composableLetNotEmpty, receiving its text as this.
            model.frenchCertificationText.composableLetNotEmpty {
                Text(text = this, color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.paragraphS)
            }
        }
    }

    @Composable
    private fun FcmToken(fcmTokenText: String){
        Column(modifier = Modifier
            .padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(text = stringResource(R.string.options_fcm_token), color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS)
            Text(text = fcmTokenText, color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.paragraphS)
        }
    }

    /**
     * Returns true so this screen opts into the support FAB that the nested-scroll connection and
     * shrinkSupportFAB act on.
     */
    override fun shouldShowSupportFAB(): Boolean = true

}
