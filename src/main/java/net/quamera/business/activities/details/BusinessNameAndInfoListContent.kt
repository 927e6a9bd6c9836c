/*
 * Builds the rows of a business details form inside a lazy list. The class holds one Compose State
 * per field and, when invoked on a LazyListScope, adds the rows in a fixed order: name, phone,
 * owner email, optional public email, subdomain, description, three link fields and online shop.
 * Field values are read inside each row's lambda, and every edit is forwarded to a matching
 * view-model callback. businessInfoItems wraps plain values in fresh state holders and applies the
 * content to the calling scope at once.
 */
package net.quamera.business.activities.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
 * Implementing the function type lets an instance stand wherever a LazyListScope content lambda is
 * expected.
 */
internal class BusinessNameAndInfoListContent(
    private val viewModel: BusinessNameAndInfoViewModel,
    private val name: State<BusinessNameAndInfoViewModel.TextFieldData>,
    private val phoneNumber: State<BusinessNameAndInfoViewModel.TextFieldData>,
    private val ownerEmail: State<String>,
    private val publicEmailVisible: State<Boolean>,
    private val publicEmail: State<BusinessNameAndInfoViewModel.TextFieldData>,
    private val publicEmailEnabled: State<Boolean>,
    private val subdomain: State<BusinessNameAndInfoViewModel.TextFieldData>,
    private val domain: State<String>,
    private val description: State<String>,
    private val instagram: State<BusinessNameAndInfoViewModel.TextFieldData>,
    private val facebook: State<BusinessNameAndInfoViewModel.TextFieldData>,
    private val website: State<BusinessNameAndInfoViewModel.TextFieldData>,
    private val onlineShop: State<BusinessNameAndInfoViewModel.TextFieldData>,
) : (LazyListScope) -> Unit {

    /**
     * Rows carry no keys, so the list tells them apart by position.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            item { NameFieldItem(viewModel, name) }
            item { PhoneNumberFieldItem(viewModel, phoneNumber) }
            item { OwnerEmailField(ownerEmail)(this) }
            // The flag is read while the rows are being declared, not inside a row, so a change
            // only takes effect when invoke runs again. Showing the row moves every later row down
            // by one index.
            if (publicEmailVisible.value) {
                // The enabled state is passed on with the value, so the row can be shown but
                // locked.
                item { PublicEmailField(viewModel, publicEmail, publicEmailEnabled)(this) }
            }
            // Padding on an empty Spacer leaves only the padding, so this gap is 8dp above plus
            // 8dp below, 16dp in all.
            item { Spacer(modifier = Modifier.padding(vertical = 8.dp)) }
            // The domain goes in next to the subdomain field, so that row can show the editable
            // part together with the fixed domain.
            item { SubdomainField(viewModel, subdomain, domain)(this) }
            // Unlike the other text rows, the description state holds a plain String, not
            // TextFieldData, so no validation state comes with it.
            item { DescriptionField(viewModel, description)(this) }
            item { Spacer(modifier = Modifier.padding(vertical = 8.dp)) }
            // The three link rows are built inline with the same shape: 16dp side padding, a URI
            // keyboard, a leading brand icon and the field's own validation state.
            item {
                // remember keyed on viewModel keeps one bound callback reference across
                // recompositions, so the params stay equal unless the view model itself changes.
                TextFieldExtended(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    params = TextFieldExtendedParams(
                        baseParams = TextFieldBaseParams(
                            value = instagram.value.value,
                            label = stringResource(id = R.string.instagram),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                            validationState = instagram.value.validationState,
                            onValueChange = remember(viewModel) { viewModel::onInstagramChanged }
                        ),
                        startElement = TextFieldExtendedParams.StartElement.Icon(icon = R.drawable.brands_simple_instagram)
                    )
                )
            }
            // Same pattern as the Instagram row, with edits routed to onFacebookChanged.
            item {
                TextFieldExtended(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    params = TextFieldExtendedParams(
                        baseParams = TextFieldBaseParams(
                            value = facebook.value.value,
                            label = stringResource(id = R.string.facebook),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                            validationState = facebook.value.validationState,
                            onValueChange = remember(viewModel) { viewModel::onFacebookChanged }
                        ),
                        startElement = TextFieldExtendedParams.StartElement.Icon(icon = R.drawable.brands_simple_facebook)
                    )
                )
            }
            // Website row; its label comes from the company-info string set rather than a brand
            // name.
            item {
                TextFieldExtended(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    params = TextFieldExtendedParams(
                        baseParams = TextFieldBaseParams(
                            value = website.value.value,
                            label = stringResource(id = R.string.company_info_buisness_website_link),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                            validationState = website.value.validationState,
                            onValueChange = remember(viewModel) { viewModel::onWebsiteChanged }
                        ),
                        startElement = TextFieldExtendedParams.StartElement.Icon(icon = R.drawable.misc_web)
                    )
                )
            }
            // The online shop row comes last, after the three inline link rows.
            item { OnlineShopFieldItem(viewModel, onlineShop) }
        }
    }
}

/**
 * The form's items for the values the screen has collected; the screen declares them again
 * whenever a value changes.
 */
internal fun LazyListScope.businessInfoItems(
    viewModel: BusinessNameAndInfoViewModel,
    name: BusinessNameAndInfoViewModel.TextFieldData,
    phoneNumber: BusinessNameAndInfoViewModel.TextFieldData,
    ownerEmail: String,
    publicEmailVisible: Boolean,
    publicEmail: BusinessNameAndInfoViewModel.TextFieldData,
    publicEmailEnabled: Boolean,
    subdomain: BusinessNameAndInfoViewModel.TextFieldData,
    domain: String,
    description: String,
    instagram: BusinessNameAndInfoViewModel.TextFieldData,
    facebook: BusinessNameAndInfoViewModel.TextFieldData,
    website: BusinessNameAndInfoViewModel.TextFieldData,
    onlineShop: BusinessNameAndInfoViewModel.TextFieldData,
) = BusinessNameAndInfoListContent(
    viewModel,
    mutableStateOf(name),
    mutableStateOf(phoneNumber),
    mutableStateOf(ownerEmail),
    mutableStateOf(publicEmailVisible),
    mutableStateOf(publicEmail),
    mutableStateOf(publicEmailEnabled),
    mutableStateOf(subdomain),
    mutableStateOf(domain),
    mutableStateOf(description),
    mutableStateOf(instagram),
    mutableStateOf(facebook),
    mutableStateOf(website),
    mutableStateOf(onlineShop),
)(this)
