/*
 * Renders the form for adding or editing one service. Name, type, duration, price type, price,
 * traveling flag, their errors and a hint list are collected from the view model's flows, and
 * every edit or tap goes back to a matching view model handler. The layout is a header with back,
 * a scrolling column of fields, and a fixed row of buttons below. The type dropdown, traveling
 * checkbox and delete button are gated by plain view model properties that are read, not
 * collected. A change to one of them alone redraws the screen only if it is backed by Compose
 * state.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onboarding.OnboardingServiceViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.utils.views.TextFieldDecimalUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.forms.FormLayoutParams.ValidationState
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.forms.TextFieldDecimal
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

class OnboardingServiceActivity : BaseComposeViewModelActivity<OnboardingServiceViewModel>() {

    @Composable
    protected override fun MainContent(
        @PreviewParameter(OnboardingServicePreviewProvider::class) viewModelSupplier: @Composable () -> OnboardingServiceViewModel
    ) {
        // Forwards to the base implementation with this screen's preview provider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    protected override fun MainContent(viewModel: OnboardingServiceViewModel) {
        val serviceName by viewModel.serviceName.collectAsStateWithLifecycle()
        val serviceNameError by viewModel.serviceNameError.collectAsStateWithLifecycle()
        val serviceType by viewModel.serviceType.collectAsStateWithLifecycle()
        val serviceTypeError by viewModel.serviceTypeError.collectAsStateWithLifecycle()
        val duration by viewModel.durationText.collectAsStateWithLifecycle()
        val priceType by viewModel.priceTypeText.collectAsStateWithLifecycle()
        val price by viewModel.price.collectAsStateWithLifecycle()
        val priceError by viewModel.priceError.collectAsStateWithLifecycle()
        val priceEnabled by viewModel.priceEnabled.collectAsStateWithLifecycle()
        val traveling by viewModel.traveling.collectAsStateWithLifecycle()
        val serviceHints by viewModel.serviceHints.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // headerText is read directly from the view model; createSimple takes only the title
            // and the back action.
            Header(
                params = HeaderParams.createSimple(
                    title = viewModel.headerText,
                    back = ClickableItem.Show(::backPressed),
                )
            )

            // Main scrolling content
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // maxLength 50 caps the name, and the hint shows the count. Words capitalisation
                // asks the keyboard to capitalise each word, which a keyboard may ignore.
                TextFieldBasic(
                    TextFieldBaseParams(
                        value = serviceName,
                        label = stringResource(id = R.string.service_name),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                        onValueChange = viewModel::onServiceNameChanged,
                        maxLength = 50,
                        maxLengthHintVisible = true,
                        validationState = ValidationState.forError(serviceNameError),
                    )
                )

                // The whole suggestions block, label included, appears only when the hint list has
                // at least one entry.
                if (serviceHints.isNotEmpty()) {
                    Text(
                        text = stringResource(id = R.string.service_suggested_services),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.labelL
                    )

                    // FlowRow wraps hint buttons onto a new line once the width is used up, with
                    // 12 dp between buttons on a line.
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // A hint with a null name still gets a button, with its label replaced.
                        // Tapping any hint passes the whole hint object to onServiceHintClicked.
                        serviceHints.forEach { hint ->
                            TertiaryButton(
                                ActionButtonParams.Content.TextWithIconRight(
                                    text = hint.name ?: "",
                                    icon = IconParams(R.drawable.control_plus_small)
                                ),
                                ActionButtonParams.TertiaryColor.Black,
                                size = ActionButtonParams.Size.Medium
                            ) {
                                viewModel.onServiceHintClicked(hint)
                            }
                        }
                    }
                }

                // Shown only when serviceTypeVisible is true. Both the hint icon and the dropdown
                // tap are handled by the view model.
                if (viewModel.serviceTypeVisible) {
                    Dropdown(
                        DropdownParams(
                            text = serviceType,
                            label = stringResource(id = R.string.service_type),
                            validationState = ValidationState.forError(serviceTypeError),
                            hint = ClickableItem.Show(viewModel::onServiceTypeHintClicked),
                            onClick = viewModel::onServiceTypeClicked
                        )
                    )
                }

                // Duration has no validation state here; tapping it calls onDurationClicked.
                Dropdown(
                    DropdownParams(
                        text = duration,
                        label = stringResource(id = R.string.service_duration),
                        onClick = viewModel::onDurationClicked
                    )
                )

                // Price type and price each have weight(1f), so they split the row width equally
                // after the 8 dp gap.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Dropdown(
                        DropdownParams(
                            text = priceType,
                            label = stringResource(id = R.string.service_price_type),
                            onClick = viewModel::onPriceTypeClicked
                        ),
                        modifier = Modifier.weight(1f)
                    )

                    // The currency mode is built inside with(TextFieldDecimalUtils), which puts
                    // that object's members and member extensions in scope for the
                    // createCurrencyMode call. The field can be disabled through priceEnabled, and
                    // each edit goes to onPriceChanged.
                    TextFieldDecimal(
                        TextFieldDecimalParams(
                            text = price,
                            label = stringResource(id = R.string.price),
                            mode = with(TextFieldDecimalUtils) { TextFieldDecimalParams.createCurrencyMode() },
                            validationState = ValidationState.forError(priceError),
                            enabled = priceEnabled,
                            onValueChange = viewModel::onPriceChanged
                        ),
                        modifier = Modifier.weight(1f)
                    )
                }

                // The checkbox shows the collected traveling value. A tap calls
                // onTravelingChanged, and the box changes only after the view model publishes the
                // new value.
                if (viewModel.travelingVisible) {
                    ListingBasicCheckbox(
                        ListingBasicCheckboxParams.createBasic(
                            line1 = stringResource(id = R.string.service_traveling),
                            checkBoxParams = CheckboxParams(
                                checked = traveling,
                                onClick = viewModel::onTravelingChanged
                            )
                        )
                    )
                }
            }

            // Buttons
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {

                // Without the delete button, the weighted Save button takes the whole row. With
                // it, Save takes what remains after the icon button and the 8 dp gap.
                if (viewModel.deleteVisible) {
                    SecondaryButton(
                        ActionButtonParams.Content.Icon(IconParams(R.drawable.misc_trash, QuameraColor.ContentNegative)),
                        onClick = viewModel::onDeleteClicked
                    )
                }

                PrimaryButton(
                    text = stringResource(id = R.string.save),
                    modifier = Modifier.weight(1f),
                    onClick = viewModel::onSaveClicked
                )
            }
        }
    }
}

/**
 * Calls onServiceNameChanged with a name, the same path that typing in the name field takes.
 */
private val onboardingServiceNameHair: @Composable OnboardingServiceViewModel.() -> Unit =
    { onServiceNameChanged("Hair") }
