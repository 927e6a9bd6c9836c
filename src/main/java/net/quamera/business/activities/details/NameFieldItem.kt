/*
 * Draws the business-name text field as a lazy list item. The text and validation state come from
 * the observed State, and each edit goes to the view model's name handler, so the field shows
 * whatever the view model publishes in that State.
 */
package net.quamera.business.activities.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic

/**
 * Reading name.value during composition subscribes this item to the State, so it recomposes when
 * the view model replaces the field data.
 */
@Composable
fun LazyItemScope.NameFieldItem(
    viewModel: BusinessNameAndInfoViewModel,
    name: State<BusinessNameAndInfoViewModel.TextFieldData>
) {
    // Padding modifiers stack: 16 dp on top plus 16 dp on each side. Word capitalization suits a
    // company name.
    TextFieldBasic(
        params = TextFieldBaseParams(
            value = name.value.value,
            label = stringResource(id = R.string.company_info_buisness_name),
            validationState = name.value.validationState,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words
            ),
            onValueChange = viewModel::onNameChanged
        ),
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
    )
}
