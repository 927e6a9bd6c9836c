/*
 * Renders a cancellable sheet that collects company tax details through seven text fields, a
 * country dropdown and a save button. The view model owns every value shown. Each field reads its
 * text from a view model property and sends each edit back through a matching callback, so the
 * screen shows only what the view model holds after recomposition. The header's cancel action, the
 * dropdown tap and the save tap are also passed straight to the view model, which decides what
 * happens next. The annotated overload lets preview tooling provide a view model for the same
 * content.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.frenchcertification.FrenchCertificationTaxInfoViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews

/**
 * The view model type is fixed by the generic argument of the base activity, so both content
 * overloads work against the same view model class.
 */
class FrenchCertificationTaxInfoActivity : BaseComposeViewModelActivity<FrenchCertificationTaxInfoViewModel>() {

    /**
     * The preview annotations and the parameter provider let tooling render this screen with a
     * supplied view model at several font scales; at runtime this overload only defers to the base
     * class.
     */
    @Composable
    @CustomFontScalePreviews
    override fun MainContent(
        @PreviewParameter(FrenchCertificationTaxInfoPreviewProvider::class) viewModelSupplier: @Composable () -> FrenchCertificationTaxInfoViewModel
    ) {
        // Passes the supplier on unchanged, so any setup the base class does around obtaining the
        // view model also applies in previews.
        super.MainContent(viewModelSupplier)
    }

    /**
     * Lays out the whole screen from the given view model; it holds no state of its own, so
     * rotating or recomposing redraws purely from view model values.
     */
    @Composable
    override fun MainContent(viewModel: FrenchCertificationTaxInfoViewModel) {
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Cancel {
                    // Cancelling goes through the same back handling as the system back action, so
                    // any leave-screen logic in the view model runs for both.
                    viewModel.backPressed()
                }
            )
        ) {
            // titles
            Text(
                text = stringResource(R.string.french_certification_tax_info_title),
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 12.dp)
                    .padding(horizontal = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingL,
            )
            // Both headings sit outside the scrolling column below, so only the form scrolls while
            // the title and subtitle stay in place.
            Text(
                text = stringResource(R.string.french_certification_tax_info_subtitle),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )

            // form
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Every text field uses ImeAction.Next so the keyboard action moves focus to the
                // following field in column order; reordering fields changes that focus path.
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = viewModel.companyName,
                        label = stringResource(R.string.french_certification_tax_info_company_name),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next,
                        ),
                        onValueChange = { viewModel.onCompanyNameTextChanged(it) },
                    )
                )
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = viewModel.taxId,
                        label = stringResource(R.string.french_certification_tax_info_tax_id),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next,
                        ),
                        onValueChange = { viewModel.onTaxIdTextChanged(it) },
                    )
                )
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = viewModel.siret,
                        label = stringResource(R.string.french_certification_tax_info_siret),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next,
                        ),
                        onValueChange = { viewModel.onSiretTextChanged(it) },
                    )
                )
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = viewModel.nafCode,
                        label = stringResource(R.string.french_certification_tax_info_naf_code),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next,
                        ),
                        onValueChange = { viewModel.onNafCodeTextChanged(it) },
                    )
                )
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = viewModel.address,
                        label = stringResource(R.string.french_certification_tax_info_address),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next,
                        ),
                        onValueChange = { viewModel.onAddressTextChanged(it) },
                    )
                )
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = viewModel.city,
                        label = stringResource(R.string.french_certification_tax_info_city),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next,
                        ),
                        onValueChange = { viewModel.onCityTextChanged(it) },
                    )
                )
                // Post code is the last text input, so it uses ImeAction.Done; the dropdown after
                // it takes no keyboard focus.
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = viewModel.postCode,
                        label = stringResource(R.string.french_certification_tax_info_post_code),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Done,
                        ),
                        onValueChange = { viewModel.onPostCodeTextChanged(it) },
                    )
                )
                // The dropdown only shows the view model's current country and reports taps; any
                // picker it opens and the chosen value come back through the view model.
                Dropdown(
                    params = DropdownParams(
                        text = viewModel.country,
                        label = stringResource(R.string.french_certification_tax_info_country),
                        onClick = { viewModel.onDropdownClicked() },
                    )
                )
                // The button's enabled state comes only from the view model's flag, so the screen
                // itself never checks the field contents before allowing a save.
                PrimaryButton(
                    text = stringResource(R.string.save),
                    color = ActionButtonParams.PrimaryColor.Black,
                    enabled = viewModel.saveButtonEnabled,
                    onClick = { viewModel.onSaveClicked() }
                )
            }
        }
    }
}
