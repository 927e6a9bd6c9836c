/*
 * Builds the lazy-list content for the create-account-and-business screen: one item holding the
 * whole form, followed by one checkbox row per agreement. createAccountAndBusinessListContent
 * takes State holders and reads the agreements when its list lambda runs.
 * CreateAccountAndBusinessItems wraps plain values in new mutableStateOf holders, turning null
 * errors into empty strings, and delegates to it. No agreement rows appear while that list is
 * null, and an empty list also adds none.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingBasicOptionParams

/**
 * Returns a lambda instead of emitting items, so the caller applies it inside a LazyListScope. The
 * agreements State is read each time the lambda runs, so the checkbox rows follow the value
 * current at that moment. Error states are non-null Strings, and an empty string stands for no
 * error.
 */
internal fun createAccountAndBusinessListContent(
    viewModel: CreateAccountAndBusinessViewModel,
    businessNameState: State<String>,
    businessNameErrorState: State<String>,
    isKycExperimentEnabledState: State<Boolean>,
    firstNameState: State<String>,
    firstNameErrorState: State<String>,
    lastNameState: State<String>,
    lastNameErrorState: State<String>,
    nameState: State<String>,
    nameErrorState: State<String>,
    phonePrefixState: State<String>,
    phoneState: State<String>,
    phoneErrorState: State<String>,
    referralParamsState: State<ListingBasicOptionParams?>,
    agreementsParamsState: State<List<ListingBasicCheckboxParams>?>
): (LazyListScope.() -> Unit) = {
    item {
        // The form item receives the State objects rather than their values, so those values are
        // read inside the item's own composition. Only the agreements are handled outside this
        // item.
        CreateAccountAndBusinessFormItem(
            viewModel,
            businessNameState,
            businessNameErrorState,
            isKycExperimentEnabledState,
            firstNameState,
            firstNameErrorState,
            lastNameState,
            lastNameErrorState,
            nameState,
            nameErrorState,
            phonePrefixState,
            phoneState,
            phoneErrorState,
            referralParamsState
        )
    }
    // Agreements are only listed once they have been loaded
    agreementsParamsState.value?.let { agreementsParams ->
        itemsIndexed(agreementsParams) { index, agreement ->
            ListingBasicCheckbox(
                agreement,
                Modifier
                    .padding(
                        start = if (index == 0) {
                            // The first agreement (index 0) gets a 16 dp start inset, matching the
                            // end inset. Every later row, such as index 1 or 2, is indented to 32
                            // dp. All rows share one test tag, so tests find them as a group.
                            16.dp
                        } else {
                            32.dp
                        },
                        end = 16.dp
                    )
                    .testTag("create_account_and_business_agreement")
            )
        }
    }
}

/**
 * The list content for the values the screen has collected. The screen builds it again whenever a
 * value changes, and a missing error is shown as none.
 */
internal fun CreateAccountAndBusinessItems(
    viewModel: CreateAccountAndBusinessViewModel,
    businessName: String,
    businessNameError: String?,
    isKycExperimentEnabled: Boolean,
    firstName: String,
    firstNameError: String?,
    lastName: String,
    lastNameError: String?,
    name: String,
    nameError: String?,
    phonePrefix: String,
    phone: String,
    phoneError: String?,
    referralParams: ListingBasicOptionParams?,
    agreementsParams: List<ListingBasicCheckboxParams>?,
): LazyListScope.() -> Unit = createAccountAndBusinessListContent(
    viewModel,
    mutableStateOf(businessName),
    mutableStateOf(businessNameError.orEmpty()),
    mutableStateOf(isKycExperimentEnabled),
    mutableStateOf(firstName),
    mutableStateOf(firstNameError.orEmpty()),
    mutableStateOf(lastName),
    mutableStateOf(lastNameError.orEmpty()),
    mutableStateOf(name),
    mutableStateOf(nameError.orEmpty()),
    mutableStateOf(phonePrefix),
    mutableStateOf(phone),
    mutableStateOf(phoneError.orEmpty()),
    mutableStateOf(referralParams),
    mutableStateOf(agreementsParams),
)
