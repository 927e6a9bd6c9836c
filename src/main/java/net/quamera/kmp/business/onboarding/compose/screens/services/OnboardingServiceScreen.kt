/*
 * Renders the form for adding or editing one onboarding service, fed entirely by
 * OnboardingServiceViewModel. Field values and error texts come from view-model flows collected
 * with lifecycle awareness, and every user action goes straight back through a view-model method
 * reference, so the screen holds no state of its own beyond scroll position. The layout is a
 * header, a weighted scrolling middle section with the fields, and a fixed bottom row with the
 * optional delete button and Save. Some sections depend on view-model flags that are read directly
 * rather than collected.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.done
import lanlevik.business_onboarding.generated.resources.price
import lanlevik.business_onboarding.generated.resources.save
import lanlevik.business_onboarding.generated.resources.service_duration
import lanlevik.business_onboarding.generated.resources.service_name
import lanlevik.business_onboarding.generated.resources.service_price_type
import lanlevik.business_onboarding.generated.resources.service_setup_later
import lanlevik.business_onboarding.generated.resources.service_suggested_services
import lanlevik.business_onboarding.generated.resources.service_traveling
import lanlevik.business_onboarding.generated.resources.service_type
import lanlevik.lanlevik_ui.generated.resources.Res as CommonUiRes
import lanlevik.lanlevik_ui.generated.resources.control_plus_small
import lanlevik.lanlevik_ui.generated.resources.misc_trash

import net.quamera.kmp.business.onboarding.compose.utils.ComposeUtils
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceHint
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServiceViewModel
import net.quamera.kmp.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.ui.buttons.PrimaryButton
import net.quamera.kmp.common.ui.buttons.SecondaryButton
import net.quamera.kmp.common.ui.buttons.TertiaryButton
import net.quamera.kmp.common.ui.controls.CheckboxParams
import net.quamera.kmp.common.ui.forms.Dropdown
import net.quamera.kmp.common.ui.forms.DropdownParams
import net.quamera.kmp.common.ui.forms.FormLayoutParams
import net.quamera.kmp.common.ui.forms.TextFieldBaseParams
import net.quamera.kmp.common.ui.forms.TextFieldBasic
import net.quamera.kmp.common.ui.forms.TextFieldDecimal
import net.quamera.kmp.common.ui.forms.TextFieldDecimalParams
import net.quamera.kmp.common.ui.headers.Header
import net.quamera.kmp.common.ui.headers.HeaderParams
import net.quamera.kmp.common.ui.listings.ListingBasicCheckbox
import net.quamera.kmp.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.utils.QuameraColor
import net.quamera.kmp.common.ui.utils.ClickableItem
import net.quamera.kmp.common.ui.utils.IconParams
import net.quamera.kmp.common.ui.utils.IosKeyboardDoneButtonLayoutForTextFieldDecimal
import net.quamera.kmp.common.ui.utils.getDefaultRootModifier

/**
 * The caller supplies the view model; this composable only reads its state and forwards events, so
 * any validation or saving logic lives in the view model.
 */
@Composable
internal fun OnboardingServiceScreen(
    viewModel: OnboardingServiceViewModel
) {
    // Each value below is collected only while the lifecycle is at least STARTED, and a new
    // emission recomposes the screen. Because no initial value is passed, the view model must
    // expose these as StateFlow.
    val serviceName: String by viewModel.serviceName.collectAsStateWithLifecycle()
    // The error values are nullable and are passed unchanged to ValidationState.forError, which
    // decides how each field shows its error.
    val serviceNameError: String? by viewModel.serviceNameError.collectAsStateWithLifecycle()
    val serviceType: String by viewModel.serviceType.collectAsStateWithLifecycle()
    val serviceTypeError: String? by viewModel.serviceTypeError.collectAsStateWithLifecycle()
    // Duration and price type arrive as ready-made display text, so the two dropdowns below only
    // show them and report clicks.
    val durationText: String by viewModel.durationText.collectAsStateWithLifecycle()
    val priceTypeText: String by viewModel.priceTypeText.collectAsStateWithLifecycle()
    val price: String by viewModel.price.collectAsStateWithLifecycle()
    val priceError: String? by viewModel.priceError.collectAsStateWithLifecycle()
    // priceEnabled drives the enabled flag of the price field, so the view model can lock price
    // entry.
    val priceEnabled: Boolean by viewModel.priceEnabled.collectAsStateWithLifecycle()
    val traveling: Boolean by viewModel.traveling.collectAsStateWithLifecycle()
    // The suggestion list controls whether the whole suggestions block is composed at all; an
    // empty list hides both its label and its buttons.
    val serviceHints: List<ServiceHint> by viewModel.serviceHints.collectAsStateWithLifecycle()

    // The whole screen is wrapped so the decimal price field further down sits inside this layout,
    // with the done label taken from string resources.
    IosKeyboardDoneButtonLayoutForTextFieldDecimal(
        doneText = ComposeUtils.stringResource(Res.string.done),
    ) {
        // The outer column stacks the header, the weighted scrolling body and the bottom button
        // row, in that order.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Back handling is delegated to viewModel::backPressed, and the header text is read
            // directly from the view model rather than collected.
            Header(
                HeaderParams.createSimple(
                    viewModel.headerText,
                    ClickableItem.Show(viewModel::backPressed),
                    ComposeUtils.stringResource(
                        key = Res.string.service_setup_later,
                    ),
                ),
            )

            // weight(1f) gives this column whatever height is left after the header and bottom
            // row, which keeps the buttons fixed at the bottom. It also gives verticalScroll a
            // bounded height to scroll within.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // region Service name

                TextFieldBasic(
                    params = TextFieldBaseParams(
                        text = serviceName,
                        label = ComposeUtils.stringResource(
                            key = Res.string.service_name,
                        ),
                        validationState = FormLayoutParams.ValidationState.forError(
                            serviceNameError,
                        ),
                        onValueChange = viewModel::onServiceNameChanged,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Words,
                            imeAction = ImeAction.Done,
                        ),
                        maxLength = 50,
                        maxLengthHintVisible = true,
                    ),
                )

                // The label and chips are composed together, so the label never appears without at
                // least one suggestion.
                if (serviceHints.isNotEmpty()) {
                    Text(
                        text = ComposeUtils.stringResource(Res.string.service_suggested_services),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.labelL,
                    )

                    // FlowRow wraps the suggestion buttons onto new lines when they run out of
                    // width, with 12dp between them.
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // A hint with a null name still gets a button, with empty text. The click
                        // passes the whole ServiceHint object to the view model, not just the
                        // displayed name.
                        serviceHints.forEach { serviceHint ->
                            val serviceHintName = serviceHint.name ?: ""

                            // Tertiary black medium buttons with a plus icon on the right.
                            TertiaryButton(
                                content = ActionButtonParams.Content.TextWithIconRight(
                                    serviceHintName,
                                    IconParams(
                                        CommonUiRes.drawable.control_plus_small,
                                    ),
                                ),
                                color = ActionButtonParams.TertiaryColor.Black,
                                size = ActionButtonParams.Size.Medium,
                                onClick = {
                                    viewModel.onServiceHintClicked(serviceHint)
                                },
                            )
                        }
                    }
                }

                // endregion

                // region Service type

                if (viewModel.serviceTypeVisible) {
                    // Shown only when serviceTypeVisible is true. The flag is read directly from
                    // the view model, so it is not observed as a flow the way the field values
                    // above are. The hint callback and the main click go to separate view-model
                    // methods.
                    Dropdown(
                        params = DropdownParams(
                            text = serviceType,
                            label = ComposeUtils.stringResource(
                                key = Res.string.service_type,
                            ),
                            validationState = FormLayoutParams.ValidationState.forError(
                                serviceTypeError,
                            ),
                            hint = ClickableItem.Show(
                                viewModel::onServiceTypeHintClicked,
                            ),
                            onClick = viewModel::onServiceTypeClicked,
                        ),
                    )
                }

                // endregion

                // region Service duration

                Dropdown(
                    params = DropdownParams(
                        text = durationText,
                        label = ComposeUtils.stringResource(
                            key = Res.string.service_duration,
                        ),
                        onClick = viewModel::onDurationClicked,
                    ),
                )

                // endregion

                // region Types and price

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Price type and price share the row equally because both have weight 1f. For
                    // example, a 328dp wide row with an 8dp gap gives each 160dp.
                    Dropdown(
                        params = DropdownParams(
                            text = priceTypeText,
                            label = ComposeUtils.stringResource(
                                key = Res.string.service_price_type,
                            ),
                            onClick = viewModel::onPriceTypeClicked,
                        ),
                        modifier = Modifier.weight(weight = 1f),
                    )

                    // The decimal mode comes from viewModel.textFieldDecimalParams. Edits are
                    // reported through onPriceChanged, and the field shows them only once the
                    // price flow emits the new text back.
                    TextFieldDecimal(
                        params = TextFieldDecimalParams(
                            text = price,
                            mode = viewModel.textFieldDecimalParams,
                            label = ComposeUtils.stringResource(
                                key = Res.string.price,
                            ),
                            enabled = priceEnabled,
                            validationState = FormLayoutParams.ValidationState.forError(
                                priceError,
                            ),
                            onValueChange = viewModel::onPriceChanged,
                            keyboardOptions = KeyboardOptions(
                                imeAction = ImeAction.Done,
                            ),
                        ),
                        modifier = Modifier.weight(weight = 1f),
                    )
                }

                // endregion

                // region Misc

                if (viewModel.travelingVisible) {
                    // The traveling checkbox appears only when travelingVisible is true. Its
                    // checked state comes from the traveling flow, and each tap calls
                    // onTravelingChanged, so the box changes only when the view model updates that
                    // flow.
                    ListingBasicCheckbox(
                        params = ListingBasicCheckboxParams.createBasic(
                            line1 = ComposeUtils.stringResource(
                                key = Res.string.service_traveling,
                            ),
                            checkBoxParams = CheckboxParams(
                                checked = traveling,
                                onClick = viewModel::onTravelingChanged,
                            ),
                        ),
                    )
                }

                // endregion
            }

            // This row sits outside the scrolling column, so it stays visible however long the
            // form grows.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // When deleteVisible is false, only Save is composed and its weight makes it fill
                // the whole row. When true, the trash icon button takes its own width and Save
                // gets the rest after the 8dp gap.
                if (viewModel.deleteVisible) {
                    SecondaryButton(
                        content = ActionButtonParams.Content.Icon(
                            icon = IconParams(
                                iconId = CommonUiRes.drawable.misc_trash,
                                iconTint = QuameraColor.ContentNegative,
                            ),
                        ),
                        onClick = viewModel::onDeleteClicked,
                    )
                }

                // Save only calls onSaveClicked. Validation and the error flows collected above
                // are left to the view model.
                PrimaryButton(
                    text = ComposeUtils.stringResource(
                        key = Res.string.save,
                    ),
                    modifier = Modifier.weight(1f),
                    onClick = viewModel::onSaveClicked,
                )
            }
        }
    }
}
