/*
 * Shows a screen for editing one peak-hours setting: a start and an end hour picker, a percentage
 * rate, an entry for choosing services, a copy-to-other-days checkbox, and save and optional
 * delete buttons. All values come from PeakHoursViewModel, either as flows collected into Compose
 * state or as plain properties read during composition. Every user action is forwarded to a view
 * model method, and the screen redraws only from the values the view model exposes. The activity
 * adds no state of its own beyond these collected values.
 */
package net.quamera.business.activities.premiumservices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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
import net.quamera.business.mvvm.premiumservices.PeakHoursViewModel
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.NumericalSelector
import net.quamera.common.ui.forms.NumericalSelectorParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

internal class PeakHoursActivity : BaseComposeViewModelActivity<PeakHoursViewModel>() {

    /**
     * The override only passes the supplier to the base implementation; the PreviewParameter
     * annotation lets Compose preview tooling supply a view model from PeakHoursPreviewProvider.
     */
    @Composable
    override fun MainContent(@PreviewParameter(PeakHoursPreviewProvider::class) viewModelSupplier: @Composable () -> PeakHoursViewModel) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    /**
     * The with(viewModel) receiver makes the view model's members resolvable without a prefix
     * throughout the layout below.
     */
    @Composable
    override fun MainContent(viewModel: PeakHoursViewModel) = with(viewModel) {

        // Each delegated local shadows the view model property of the same name, but the
        // initializer still reads the view model's flow, because a local is not in scope inside
        // its own initializer; collection pauses while the lifecycle is below STARTED.
        val copyToOtherDaysSelected by copyToOtherDaysSelected.collectAsStateWithLifecycle()
        val startAtHoursPickerParams by startAtHoursPickerParams.collectAsStateWithLifecycle()
        val endAtHoursPickerParams by endAtHoursPickerParams.collectAsStateWithLifecycle()
        val elevationRateValue by elevationRateValue.collectAsStateWithLifecycle()
        val servicesButtonText by servicesButtonText.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The qualified this is needed because inside with and the Column scopes a bare this
            // would not refer to the activity.
            Header(
                params = HeaderParams.createSimple(
                    title = viewModel.headerTitle,
                    back = ClickableItem.Show(onClick = this@PeakHoursActivity::backPressed)
                )
            )
            Subheader(params = SubheaderParams.create(title = stringResource(R.string.peak_hours)))
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null params value omits that picker entirely, so the other one, having
                    // weight 1f, takes the full row width; when both are present they split it
                    // equally.
                    startAtHoursPickerParams?.let { dropdownParams ->
                        Dropdown(params = dropdownParams, modifier = Modifier.weight(1f))
                    }
                    endAtHoursPickerParams?.let { dropdownParams ->
                        Dropdown(params = dropdownParams, modifier = Modifier.weight(1f))
                    }
                }
                // The selector shows elevationRateValue from the view model and only reports
                // edits, so the shown number changes only once the view model emits a new value.
                // It is bounded from 1 to 100 and displayed with a percent suffix.
                NumericalSelector(
                    params = NumericalSelectorParams(
                        size = NumericalSelectorParams.Size.Small,
                        label = stringResource(R.string.peak_hours_numerical_selector_label),
                        value = elevationRateValue,
                        onValueChange = { viewModel.onElevationRateValueChanged(it) },
                        minValue = 1,
                        maxValue = 100,
                        suffix = "%",
                        validationState = FormLayoutParams.ValidationState.Normal(
                            bottomMessage = stringResource(R.string.peak_hours_numerical_selector_bottom_label)
                        )
                    ),
                    modifier = Modifier.padding(top = 16.dp)
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The label text comes from the view model's servicesButtonText flow, so it can
                // reflect the current service selection; tapping the row calls
                // onApplyToAllServicesClicked.
                ListingBasic(
                    params = ListingBasicParams(
                        verticalAlign = ListingBasicParams.VerticalAlign.Center,
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = servicesButtonText,
                                style = QuameraTextStyle.ParagraphL,
                                color = QuameraColor.ContentPrimary
                            )
                        ),
                        endIcon = ClickableContent(
                            content = IconParams(iconId = R.drawable.control_chevron_right_small)
                        ),
                        onClick = viewModel::onApplyToAllServicesClicked
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The checkbox state is driven by copyToOtherDaysSelected and toggles only through
                // onCheckChanged, so a tap has no visible effect until the view model updates that
                // flow.
                ListingBasic(
                    params = ListingBasicParams(
                        verticalAlign = ListingBasicParams.VerticalAlign.Center,
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = stringResource(R.string.peak_hours_copy_settings_title),
                                style = QuameraTextStyle.LabelL,
                                color = QuameraColor.ContentPrimary
                            ),
                            line2 = TextParams.Basic(
                                text = stringResource(R.string.peak_hours_copy_settings_dsc),
                                style = QuameraTextStyle.ParagraphM,
                                color = QuameraColor.ContentSecondary
                            )
                        ),
                        checkboxParams = CheckboxParams(
                            checked = copyToOtherDaysSelected,
                            onClick = viewModel::onCheckChanged
                        ),
                    )
                )
                // The weighted spacer takes up any leftover height in the inner column, pushing
                // the button row below it to the bottom.
                Spacer(modifier = Modifier.weight(1F))
                Row(
                    modifier = Modifier
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // removePeakHoursButtonVisible is read as a plain property rather than
                    // collected, so its value is taken when this content composes.
                    if (viewModel.removePeakHoursButtonVisible) {
                        // The trash icon uses the negative content colour and calls
                        // onRemovePremiumHoursClicked.
                        SecondaryButton(
                            content = ActionButtonParams.Content.Icon(
                                icon = IconParams(
                                    iconId = R.drawable.misc_trash,
                                    iconTint = QuameraColor.ContentNegative
                                )
                            ),
                            onClick = viewModel::onRemovePremiumHoursClicked
                        )
                    }
                    // With weight 1f the save button fills the width the optional delete button
                    // leaves free, or the whole row when that button is hidden; its label comes
                    // from saveButtonText.
                    PrimaryButton(
                        modifier = Modifier.weight(1f),
                        text = viewModel.saveButtonText,
                        onClick = viewModel::onSaveChangesClicked
                    )
                }
            }
        }
    }
}
