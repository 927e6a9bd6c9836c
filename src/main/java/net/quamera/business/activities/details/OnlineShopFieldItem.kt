/*
 * Draws the online-shop link field as a lazy list item, with a leading icon in front of the text.
 * Its value and validation state come from the observed State, and each edit is passed to the view
 * model's online-shop handler, so what is shown follows the data the view model publishes.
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
import net.quamera.common.ui.forms.TextFieldExtended
import net.quamera.common.ui.forms.TextFieldExtendedParams

/**
 * Reading onlineShop.value during composition makes this item recompose whenever that State
 * changes.
 */
@Composable
fun LazyItemScope.OnlineShopFieldItem(
    viewModel: BusinessNameAndInfoViewModel,
    onlineShop: State<BusinessNameAndInfoViewModel.TextFieldData>
) {
    // The extended field wraps the same base parameters as the plain fields and adds a start
    // element. The Uri keyboard type asks the input method for a layout suited to links. Only
    // horizontal padding is applied here, not the extra top padding of the name field.
    TextFieldExtended(
        TextFieldExtendedParams(
            TextFieldBaseParams(
                value = onlineShop.value.value,
                label = stringResource(id = R.string.shop_link),
                validationState = onlineShop.value.validationState,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                onValueChange = viewModel::onOnlineShopChanged
            ),
            startElement = TextFieldExtendedParams.StartElement.Icon(
                icon = R.drawable.payments_shopping_bag
            )
        ), Modifier.padding(horizontal = 16.dp)
    )
}
