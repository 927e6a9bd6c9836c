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
     * Simplified mode with no prefilled field, only started, to show the screen's initial state.
     */
    internal val `lambda$397906361`: @Composable CustomerAddViewModel.() -> Unit = {
        val data = CustomerAddMocked.mockEntryDataObject(
            CustomerAddViewModel.Mode.Simplified(
                false,
            ),
        )
        this.start(data)
    }

    /**
     * Same Simplified setup as the one above, except the phone field starts prefilled.
     */
    internal val `lambda$_1786369576`: @Composable CustomerAddViewModel.() -> Unit = {
        val data = CustomerAddMocked.mockEntryDataObject(
            CustomerAddViewModel.Mode.Simplified(
                false,
            ),
            CustomerAddMocked.PrefilledField.PHONE,
        )
        this.start(data)
    }

    /**
     * Full mode with nothing prefilled, started without toggling the details switch or editing any
     * field.
     */
    internal val `lambda$324321783`: @Composable CustomerAddViewModel.() -> Unit = {
        val data = CustomerAddMocked.mockEntryDataObject(
            CustomerAddViewModel.Mode.Full,
        )
        this.start(data)
    }

    // Full mode with the extra details section expanded
    internal val `lambda$_1859954154`: @Composable CustomerAddViewModel.() -> Unit = {
        val data = CustomerAddMocked.mockEntryDataObject(
            CustomerAddViewModel.Mode.Full,
            CustomerAddMocked.PrefilledField.PHONE,
        )
        this.start(data)
        val onClick = (((this.showMoreDetailsSwitchParams).value as SubheaderParams).onClick)!!
        onClick()
    }

    /**
     * Full mode with the phone prefilled: all inputs are filled before submitting, so the add step
     * runs against completed input rather than the empty defaults.
     */
    internal val `lambda$250737205`: @Composable CustomerAddViewModel.() -> Unit = {
        val data = CustomerAddMocked.mockEntryDataObject(
            CustomerAddViewModel.Mode.Full,
            CustomerAddMocked.PrefilledField.PHONE,
        )
        this.start(data)
        with(CustomerAddMocked) { fillInputsWithMockDataForFullMode(true) }
        this.onAddClicked()
    }

    // Full mode submitted with an invalid phone number and e-mail
    internal val `lambda$_1933538732`: @Composable CustomerAddViewModel.() -> Unit = {
        val data = CustomerAddMocked.mockEntryDataObject(
            CustomerAddViewModel.Mode.Full,
        )
        this.start(data)
        val onClick = (((this.showMoreDetailsSwitchParams).value as SubheaderParams).onClick)!!
        onClick()
        val onValueChange = (((this.phoneParams).value as TextFieldPhoneNumberParams).baseParams.onValueChange)
        onValueChange("1234")
        val onValueChange2 = (((this.emailParams).value as TextFieldBaseParams).onValueChange)
        onValueChange2("john.doe mail.com")
        this.onAddClicked()
    }

}
