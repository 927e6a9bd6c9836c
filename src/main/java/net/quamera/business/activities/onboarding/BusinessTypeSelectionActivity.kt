/*
 * Renders an onboarding screen where the user picks between an individual and a company business
 * type, with all state held by BusinessTypeSelectionViewModel. MainContent collects the view
 * model's flows and passes each option's listing parameters into a bordered card. Taps on a card
 * or on its radio row go back to the view model, which then emits updated options. The company
 * card can show a numeric tax ID field. A continue button sits under the scrolling body only when
 * the view model enables that flow.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onboarding.BusinessTypeSelectionViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.clickableIfNotNull
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.listings.ListingBasicRadio

class BusinessTypeSelectionActivity : BaseComposeViewModelActivity<BusinessTypeSelectionViewModel>() {

    /**
     * Delegates to the base class; the PreviewParameter annotation lets preview tooling supply a
     * view model from BusinessTypeSelectionPreviewProvider instead of a real one.
     */
    @Composable
    override fun MainContent(@PreviewParameter(BusinessTypeSelectionPreviewProvider::class) viewModelSupplier: @Composable () -> BusinessTypeSelectionViewModel) =
        super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: BusinessTypeSelectionViewModel) {
        // Each flow is collected only while the lifecycle is at least STARTED, and every new value
        // recomposes this function with the fresh option or flag.
        val individualOption by viewModel.individualType.collectAsStateWithLifecycle()
        val companyOption by viewModel.companyType.collectAsStateWithLifecycle()
        // Read only inside the taxIdInputFlowEnabled branch, so it has no visible effect when that
        // flag is false.
        val continueEnabled by viewModel.continueButtonEnabled.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier()
        ) {
            Header(
                params = HeaderParams.createComplex(
                    title = stringResource(R.string.onboarding_business_type_selection_title),
                    leftIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_back,
                            iconTint = QuameraColor.ContentPrimary,
                        ),
                        onClick = ::backPressed,
                    ),
                    progressBarParams = ProgressBarParams(
                        progress = 0.25f,
                    ),
                )
            )

            // weight(1f) makes this scrolling column fill the height the header leaves, which
            // keeps the continue button pinned below it rather than scrolled off.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
            ) {
                Text(
                    text = stringResource(R.string.onboarding_business_type_selection_description),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphL,
                )

                Spacer(Modifier.height(24.dp))

                // The card is given the same onClick as the radio row inside it, so a tap anywhere
                // on the card selects the option, not just a tap on the row.
                BusinessTypeOptionSurface(onClick = individualOption.listingParams.onClick) {
                    individualOptionContent(individualOption)
                }
                BusinessTypeOptionSurface(onClick = companyOption.listingParams.onClick) {
                    companyOptionContent(companyOption, viewModel)
                }
            }

            // The flag is read straight from the view model, not collected from a flow, so the
            // button exists only when the view model turns on the tax ID flow.
            if (viewModel.taxIdInputFlowEnabled) {
                PrimaryButton(
                    text = stringResource(R.string.continue_label),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 12.dp),
                    enabled = continueEnabled,
                    onClick = viewModel::onContinueClicked,
                )
            }
        }
    }

    /**
     * The individual option: its radio row alone.
     */
    @Composable
    private fun individualOptionContent(option: BusinessTypeSelectionViewModel.BusinessTypeItem.Individual) {
        // Individual has no extra input, so unlike the company card there is no Column wrapper.
        ListingBasicRadio(params = option.listingParams)
    }

    /**
     * The company option: its radio row, and below it the tax ID field while the view model shows
     * it.
     */
    @Composable
    private fun companyOptionContent(
        option: BusinessTypeSelectionViewModel.BusinessTypeItem.Company,
        viewModel: BusinessTypeSelectionViewModel,
    ) {
        Column {
            ListingBasicRadio(params = option.listingParams)
            // The field's value comes from viewModel.taxId and edits go to onTaxIdChanged, so the
            // view model owns the text. maxLength caps input at TAX_ID_LENGTH characters, and the
            // keyboard is numeric.
            if (option.taxIdTextFieldVisible) {
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = viewModel.taxId,
                        label = stringResource(R.string.tax_id),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        maxLength = BusinessTypeSelectionViewModel.TAX_ID_LENGTH,
                        onValueChange = viewModel::onTaxIdChanged,
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
                )
            }
        }
    }

    @Composable
    private fun BusinessTypeOptionSurface(onClick: (() -> Unit)?, content: @Composable () -> Unit) {
        // Padding is applied after clickableIfNotNull and before Surface adds its border, so the
        // 12dp gap below each card falls outside the drawn border but inside the card's tap
        // target.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clickableIfNotNull(onClick)
                .padding(bottom = 12.dp),
            shape = RoundedCornerShape(8.dp),
            color = QuameraTheme.colors.backgroundPrimary,
            border = BorderStroke(width = 1.dp, color = QuameraTheme.colors.borderPrimary),
            content = { content() },
        )
    }
}
