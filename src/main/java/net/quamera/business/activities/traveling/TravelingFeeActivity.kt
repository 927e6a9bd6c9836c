/*
 * Renders a traveling-fee form: a header with a back icon and an optional hint icon, a price-type
 * dropdown beside a currency price field, a maximum-distance dropdown, a policy option row, and a
 * save button at the bottom. Displayed values come from TravelingFeeViewModel flows collected per
 * lifecycle, while each tap or edit is passed to a ViewModel method reference. The activity itself
 * keeps no state. The public MainContent overload hands a ViewModel supplier to the base class,
 * and the protected overload builds the layout from a resolved ViewModel.
 */
package net.quamera.business.activities.traveling

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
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
import net.quamera.business.mvvm.traveling.TravelingFeeViewModel
import net.quamera.business.utils.views.TextFieldDecimalUtils
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.forms.TextFieldDecimal
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * The type argument fixes TravelingFeeViewModel as the ViewModel type that the base activity's two
 * MainContent overloads work with.
 */
class TravelingFeeActivity : BaseComposeViewModelActivity<TravelingFeeViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(
            provider = TravelingFeePreviewProvider::class
        ) viewModelSupplier: @Composable () -> TravelingFeeViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    protected override fun MainContent(viewModel: TravelingFeeViewModel) {

        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
        // default, and each delegated value triggers recomposition when its flow emits a new
        // value.
        val priceTypeText by viewModel.priceTypeText.collectAsStateWithLifecycle()
        val priceText by viewModel.priceText.collectAsStateWithLifecycle()
        val priceEnabled by viewModel.priceEnabled.collectAsStateWithLifecycle()
        val priceValidationState by viewModel.priceValidationState.collectAsStateWithLifecycle()
        val distanceText by viewModel.distanceText.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The right icon is null whenever viewModel.hintVisible is false, so the header then
            // shows only the back icon.
            Header(
                params = HeaderParams.createComplex(
                    title = viewModel.header,
                    description = viewModel.description,
                    leftIcon = ClickableContent(
                        content = IconParams(iconId = R.drawable.control_back, iconTint = QuameraColor.ContentPrimary),
                        onClick = viewModel::backPressed,
                    ),
                    rightIcon = if (viewModel.hintVisible) ClickableContent(
                        content = IconParams(iconId = R.drawable.hint_header, iconTint = QuameraColor.ContentPrimary),
                        onClick = viewModel::onHintClicked,
                    ) else null,
                    progressBarParams = viewModel.progressBarParams,
                )
            )

            // Both children take weight(1f), so they split the width left after the 16dp gap. For
            // example, a 360dp row minus 32dp padding leaves 328dp, minus the 16dp gap gives
            // 312dp, so each child gets 156dp.
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Dropdown(
                    modifier = Modifier.weight(1f),
                    params = DropdownParams(
                        text = priceTypeText,
                        label = stringResource(R.string.service_price_type),
                        onClick = viewModel::onPriceTypeClicked,
                    ),
                )
                // Edits go to onPriceChange, but the field displays only priceText, so typed input
                // appears only after the ViewModel emits it back. Editing can also be switched off
                // through priceEnabled.
                TextFieldDecimal(
                    modifier = Modifier.weight(1f),
                    params = TextFieldDecimalParams(
                        text = priceText,
                        // createCurrencyMode is an extension on TextFieldDecimalParams.Companion declared in TextFieldDecimalUtils
                        mode = with(TextFieldDecimalUtils) { TextFieldDecimalParams.createCurrencyMode() },
                        label = stringResource(R.string.company_info_business_travel_fee),
                        enabled = priceEnabled,
                        validationState = priceValidationState,
                        onValueChange = viewModel::onPriceChange,
                    ),
                )
            }

            // Clicking this dropdown opens no menu here. It only calls onDistanceClicked, so
            // choosing a distance is handled by the ViewModel.
            Dropdown(
                modifier = Modifier.padding(horizontal = 16.dp),
                params = DropdownParams(
                    text = distanceText,
                    label = stringResource(R.string.company_info_business_maximum_travel_distance),
                    onClick = viewModel::onDistanceClicked,
                ),
            )

            // This is the only option in its group.
            ListingBasicOption(
                modifier = Modifier.padding(horizontal = 16.dp),
                params = ListingBasicOptionParams(
                    textsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = stringResource(R.string.company_info_business_traveling_policy_optional),
                            style = QuameraTextStyle.LabelL,
                        ),
                    ),
                    onClick = viewModel::onPolicyClicked,
                ),
            )

            // The weighted spacer takes the Column's leftover height when that height is bounded,
            // which keeps the save button at the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))

            // The label comes from viewModel.buttonText rather than a string resource, and a tap
            // is forwarded to onSaveButtonClicked.
            PrimaryButton(
                modifier = Modifier.padding(16.dp),
                text = viewModel.buttonText,
                onClick = viewModel::onSaveButtonClicked,
            )
        }
    }
}
