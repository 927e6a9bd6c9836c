/*
 * Draws the fast payout form screen in Jetpack Compose from state held by
 * FastPayoutMainScreenViewModel. MainContent collects each of the view model's flows with
 * lifecycle awareness, so the screen redraws whenever any of them emits. The layout has three
 * parts: a fixed header, a scrolling middle column of optional blocks, and a confirm button kept
 * at the bottom. The hint and confirm actions call back into the view model, while back goes to
 * the activity's own backPressed.
 */
package net.quamera.business.activities.fastpayouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.fastpayouts.FastPayoutMainScreenViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.forms.TextFieldCardNumber
import net.quamera.common.ui.forms.TextFieldDecimal
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.settings.SettingsBox
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.ClickableItem

class FastPayoutMainScreenActivity : BaseComposeViewModelActivity<FastPayoutMainScreenViewModel>() {

    /**
     * This override exists only to add the PreviewParameter annotation, so preview tooling can
     * supply view models from FastPayoutMainScreenPreviewProvider; the call itself goes straight
     * to the base implementation.
     */
    @Composable
    override fun MainContent(@PreviewParameter(FastPayoutMainScreenPreviewProvider::class) viewModelSupplier: @Composable () -> FastPayoutMainScreenViewModel) =
        super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: FastPayoutMainScreenViewModel) {
        // Each value is read through a delegate, so reading it during composition subscribes the
        // screen to later emissions of that flow.
        val blockedAlertVisible by viewModel.blockedAlertVisibility.collectAsStateWithLifecycle()
        val settingsBoxParams by viewModel.settingsBoxParams.collectAsStateWithLifecycle()
        val payoutAmountParams by viewModel.payoutAmountParams.collectAsStateWithLifecycle()
        val payoutDescriptionParams by viewModel.payoutDescriptionParams.collectAsStateWithLifecycle()
        val accountDetailsParams by viewModel.accountDetailsParams.collectAsStateWithLifecycle()
        val confirmButtonText by viewModel.confirmButtonText.collectAsStateWithLifecycle()
        val completePayoutEnabled by viewModel.completePayoutEnabled.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val title = stringResource(id = R.string.fast_payout)
            Header(
                HeaderParams.createSimple(
                    title = title,
                    back = ClickableItem.Show(::backPressed),
                    hint = ClickableItem.Show(viewModel::onHeaderHintClicked),
                ),
            )

            // weight(1f) gives this column the height left over after the header and button, so
            // only these fields scroll and the button stays on screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(state = rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null params value leaves its block out of the layout entirely rather than
                // showing it empty; the three text fields below follow the same rule.
                settingsBoxParams?.let {
                    SettingsBox(params = it)
                }

                // The alert text is fixed here, and the view model only controls whether it is
                // shown.
                if (blockedAlertVisible) {
                    Alert(
                        params = AlertParams(
                            text = stringResource(id = R.string.fast_payout_blocked_alert_description),
                        ),
                        modifier = Modifier.padding(top = 16.dp),
                    )
                }

                payoutAmountParams?.let {
                    TextFieldDecimal(
                        modifier = Modifier.padding(top = 16.dp),
                        params = it,
                    )
                }
                payoutDescriptionParams?.let {
                    TextFieldBasic(
                        modifier = Modifier.padding(top = 16.dp),
                        params = it,
                    )
                }
                accountDetailsParams?.let {
                    // The smaller top padding (4dp against 16dp for the fields above) places the
                    // card field close to the field before it.
                    TextFieldCardNumber(
                        modifier = Modifier.padding(top = 4.dp),
                        params = it,
                    )
                }
            }
            // The button sits outside the scrolling column, so it stays visible at the bottom, and
            // the view model sets both its label and whether it is enabled.
            PrimaryButton(
                text = confirmButtonText,
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 12.dp,
                ),
                enabled = completePayoutEnabled,
                onClick = viewModel::confirmButtonClicked,
            )
        }
    }
}
