/*
 * Draws the phone number field as a lazy list item. It reads its text and validation state from
 * the observed State and forwards each edit to the view model's phone-number handler.
 */
package net.quamera.business.activities.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic

/**
 * Reading phoneNumber.value during composition ties this item to the State, so new field data from
 * the view model recomposes it.
 */
@Composable
fun LazyItemScope.PhoneNumberFieldItem(
    viewModel: BusinessNameAndInfoViewModel,
    phoneNumber: State<BusinessNameAndInfoViewModel.TextFieldData>
) {
    // The phone keyboard type only selects a dialer-style keyboard and does not limit which
    // characters can be entered.
    TextFieldBasic(
        params = TextFieldBaseParams(
            value = phoneNumber.value.value,
            label = stringResource(id = R.string.business_details_phone_number),
            validationState = phoneNumber.value.validationState,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone
            ),
            onValueChange = viewModel::onPhoneNumberChanged
        ),
        modifier = Modifier
            .padding(horizontal = 16.dp)
    )
}
