/*
 * Renders the onboarding form block that collects a business name, the owner's name, a phone
 * number and an optional referral row. Every field takes its text and error from a State passed in
 * and sends each edit to a view model handler, so the view model holds the form data and this
 * composable only shows it. The business name and phone fields each get a remembered
 * FocusRequester that is passed to the view model from a LaunchedEffect, so the model can move
 * focus to them. The KYC flag chooses between separate first and last name fields and one combined
 * name field.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.forms.TextFieldPhoneNumber
import net.quamera.common.ui.forms.TextFieldPhoneNumberParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams

/**
 * The LazyItemScope receiver is not used in the body; it only limits where this can be called.
 * Each State is read with .value at the field that uses it.
 */
@Composable
internal fun LazyItemScope.CreateAccountAndBusinessFormItem(
    model: CreateAccountAndBusinessViewModel,
    businessName: State<String>,
    businessNameError: State<String>,
    isKycExperimentEnabled: State<Boolean>,
    firstName: State<String>,
    firstNameError: State<String>,
    lastName: State<String>,
    lastNameError: State<String>,
    name: State<String>,
    nameError: State<String>,
    phonePrefix: State<String>,
    phone: State<String>,
    phoneError: State<String>,
    referralParams: State<ListingBasicOptionParams?>,
) {
    Column {
        // remember keeps the same requester across recompositions, so the LaunchedEffect key below
        // never changes and the collection starts once while this item stays composed; a new
        // requester on each pass would restart it.
        val businessNameFocusRequester = remember { FocusRequester() }
        LaunchedEffect(businessNameFocusRequester) {
            // The effect starts after the composition that attaches this requester to the field,
            // so the requester is already bound when the model gets it. Its coroutine is cancelled
            // when the item leaves composition.
            model.collectBusinessNameFocusRequests(businessNameFocusRequester)
        }
        // Words capitalization and ImeAction.Next are shared by every name field, so the
        // keyboard's action key moves on down the form. The 8dp top padding matches the trailing
        // Spacer.
        TextFieldBasic(
            params = TextFieldBaseParams(
                value = businessName.value,
                label = stringResource(R.string.company_info_buisness_name),
                validationState = FormLayoutParams.ValidationState.forError(businessNameError.value),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next,
                ),
                onValueChange = model::onBusinessNameChanged,
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp)
                .focusRequester(businessNameFocusRequester)
                .testTag("create_account_and_business_business_name"),
        )

        // With the KYC experiment, first and last name are entered separately
        if (isKycExperimentEnabled.value) {
            // This field uses the same test tag as the combined name field. Only one branch is
            // composed at a time, so the tag stays unique on screen.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    value = firstName.value,
                    label = stringResource(R.string.onboarding_about_you_textfield_first_name_title),
                    validationState = FormLayoutParams.ValidationState.forError(firstNameError.value),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Next,
                    ),
                    onValueChange = model::onFirstNameChanged,
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("create_account_and_business_name"),
            )
            // The last name field has no test tag and no top padding, so it stacks directly under
            // the first name field.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    value = lastName.value,
                    label = stringResource(R.string.onboarding_about_you_textfield_last_name_title),
                    validationState = FormLayoutParams.ValidationState.forError(lastNameError.value),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Next,
                    ),
                    onValueChange = model::onLastNameChanged,
                ),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        } else {
            // When the flag is off, a single name field goes to onNameChanged instead of the first
            // and last name handlers.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    value = name.value,
                    label = stringResource(R.string.your_name),
                    validationState = FormLayoutParams.ValidationState.forError(nameError.value),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Next,
                    ),
                    onValueChange = model::onNameChanged,
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("create_account_and_business_name"),
            )
        }

        val phoneNumberFocusRequester = remember { FocusRequester() }
        // This uses the same once-per-composition pattern as the business name requester, applied
        // to the phone field.
        LaunchedEffect(phoneNumberFocusRequester) {
            model.collectPhoneFocusRequests(phoneNumberFocusRequester)
        }
        // TextFieldPhoneNumberParams takes positional arguments in this order: prefix text, prefix
        // click handler, base field params, autofill content types. Reordering them would shift
        // meaning silently if their types match.
        TextFieldPhoneNumber(
            params = TextFieldPhoneNumberParams(
                phonePrefix.value,
                model::onPhonePrefixClicked,
                TextFieldBaseParams(
                    value = phone.value,
                    label = stringResource(R.string.your_phone_number),
                    validationState = FormLayoutParams.ValidationState.forError(phoneError.value),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    onValueChange = model::onPhoneChanged,
                ),
                listOf(ContentType.PhoneNumberNational),
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .focusRequester(phoneNumberFocusRequester)
                .onFocusChanged(PhoneFocusChanged(model))
                .testTag("create_account_and_business_phone"),
        )

        // When referralParams holds null, the referral row is left out entirely and takes up no
        // space.
        referralParams.value?.let { params ->
            ListingBasicOption(
                params = params,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("create_account_and_business_referral")
            )
        }

        // Adds 8dp of space below the last shown row, whether or not the referral row is present.
        Spacer(
            modifier = Modifier.height(8.dp)
        )
    }
}
