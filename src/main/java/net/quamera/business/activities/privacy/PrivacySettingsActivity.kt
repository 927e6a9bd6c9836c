/*
 * Shows a privacy agreement screen built from three state flows that PrivacySettingsViewModel
 * exposes. It draws a header with back navigation, a scrolling list of agreement rows, a save
 * button and a hint that animates in and out. The activity keeps no state of its own: each value
 * on screen is collected from the view model, and save clicks go back to it.
 */
package net.quamera.business.activities.privacy

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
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
import net.quamera.business.mvvm.privacy.PrivacySettingsViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.utils.ClickableItem

class PrivacySettingsActivity : BaseComposeViewModelActivity<PrivacySettingsViewModel>() {

    /**
     * Passes straight through to the base implementation; the annotation lets Compose previews
     * supply the view model from PrivacySettingsPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PrivacySettingsPreviewProvider::class)
        viewModelSupplier: @Composable () -> PrivacySettingsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PrivacySettingsViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // each emission recomposes the parts that read the value.
        val agreementItems by viewModel.agreementItems.collectAsStateWithLifecycle()
        val saveButtonEnabled by viewModel.saveButtonEnabled.collectAsStateWithLifecycle()
        val requiredAgreementsHintVisible by viewModel.requiredAgreementsHintVisible.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.privacy_settings_registration_title),
                    back = ClickableItem.Show(::backPressed)
                )
            )

            // weight(1f) gives the list the height left after the header, button and hint, so the
            // button stays below the list while the rows scroll.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // No key is given, so rows are tracked by position; each params object becomes one
                // ListingBasic row.
                items(agreementItems) { params ->
                    ListingBasic(
                        params = params,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
            }

            PrimaryButton(
                text = stringResource(id = R.string.save),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp, bottom = 12.dp),
                enabled = saveButtonEnabled,
                onClick = viewModel::onSaveClicked
            )

            // When hidden, the hint takes no space, so the list grows by the hint's height.
            AnimatedVisibility(visible = requiredAgreementsHintVisible) {
                Text(
                    text = stringResource(id = R.string.privacy_settings_required_items_information_text),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
