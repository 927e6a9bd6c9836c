/*
 * Prepares CustomerAddViewModel for screen previews. Each lambda runs with the view model as
 * receiver and calls start with a mocked entry object from CustomerAddMocked, in Simplified(false)
 * or Full mode and optionally with the phone field prefilled. Some lambdas then drive the form
 * through the same callbacks the UI uses. Those callbacks are read from
 * showMoreDetailsSwitchParams, phoneParams and emailParams, so start must run first. The casts and
 * the !! on onClick require those values to hold the cast types and a non-null click handler.
 */
package net.quamera.business.activities.customers

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.customers.CustomerAddMocked
import net.quamera.business.mvvm.customers.CustomerAddViewModel
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldPhoneNumberParams

// Mocked view model setups used by the customer add screen previews.
internal object ComposableSingletonsCustomerAddActivity {
    /**
     * Simplified mode with a false flag and no prefilled field; nothing runs after start, so the
     * form stays in its initial state.
     */
    internal val simplifiedPreviewInit: @Composable CustomerAddViewModel.() -> Unit = {
        this.start(
            CustomerAddMocked.mockEntryDataObject(
                CustomerAddViewModel.Mode.Simplified(
                    false,
                ),
            ),
        )
    }

    /**
     * Same setup as simplifiedPreviewInit, except PrefilledField.PHONE is passed to the mocked
     * entry object.
     */
    internal val simplifiedPhonePrefilledPreviewInit: @Composable CustomerAddViewModel.() -> Unit = {
        this.start(
            CustomerAddMocked.mockEntryDataObject(
                CustomerAddViewModel.Mode.Simplified(
                    false,
                ),
                CustomerAddMocked.PrefilledField.PHONE,
            ),
        )
    }

    /**
     * Full-mode baseline: no prefilled field, details not toggled and no input entered.
     */
    internal val fullPreviewInit: @Composable CustomerAddViewModel.() -> Unit = {
        this.start(
            CustomerAddMocked.mockEntryDataObject(
                CustomerAddViewModel.Mode.Full,
            ),
        )
    }

    // Full mode with the extra details section expanded
    internal val fullDetailsShownPreviewInit: @Composable CustomerAddViewModel.() -> Unit = {
        this.start(
            CustomerAddMocked.mockEntryDataObject(
                CustomerAddViewModel.Mode.Full,
                CustomerAddMocked.PrefilledField.PHONE,
            ),
        )
        val onClick = (((this.showMoreDetailsSwitchParams).value as SubheaderParams).onClick)!!
        onClick()
    }

    /**
     * The fill call sits inside with(CustomerAddMocked) so that object's members are in scope
     * alongside this view model. Filling must come before onAddClicked so the add action sees the
     * populated inputs.
     */
    internal val fullFilledAndAddedPreviewInit: @Composable CustomerAddViewModel.() -> Unit = {
        this.start(
            CustomerAddMocked.mockEntryDataObject(
                CustomerAddViewModel.Mode.Full,
                CustomerAddMocked.PrefilledField.PHONE,
            ),
        )
        with(CustomerAddMocked) { fillInputsWithMockDataForFullMode(true) }
        this.onAddClicked()
    }

    // Full mode submitted with an invalid phone number and e-mail
    internal val fullInvalidPhoneAndEmailPreviewInit: @Composable CustomerAddViewModel.() -> Unit = {
        this.start(
            CustomerAddMocked.mockEntryDataObject(
                CustomerAddViewModel.Mode.Full,
            ),
        )
        val onClick = (((this.showMoreDetailsSwitchParams).value as SubheaderParams).onClick)!!
        onClick()
        val onValueChange = (((this.phoneParams).value as TextFieldPhoneNumberParams).baseParams.onValueChange)
        onValueChange("1234")
        val onValueChange2 = (((this.emailParams).value as TextFieldBaseParams).onValueChange)
        onValueChange2("john.doe mail.com")
        this.onAddClicked()
    }

}
