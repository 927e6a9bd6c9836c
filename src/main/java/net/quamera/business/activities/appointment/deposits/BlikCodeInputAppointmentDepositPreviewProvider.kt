/*
 * Supplies mocked view models for previewing the BLIK deposit screen. One entry data object is
 * built from a mocked appointment and customer and shared by every supplier. Each supplier then
 * applies its own init calls to that data to reach a distinct screen state, and the suppliers come
 * back in a sequence.
 */
package net.quamera.business.activities.appointment.deposits

import androidx.compose.runtime.Composable

import net.quamera.business.lib.data.business.appointment.AppointmentParams
import net.quamera.business.mvvm.appointment.deposits.BlikCodeInputAppointmentDepositViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.appointment.MockedAppointmentHelper
import net.quamera.business.mvvm.base.mocks.customers.MockedCustomerHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class BlikCodeInputAppointmentDepositPreviewProvider :
    BasePreviewProvider<BlikCodeInputAppointmentDepositViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<BlikCodeInputAppointmentDepositViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> BlikCodeInputAppointmentDepositViewModel> {
        // The builder sets a deposit amount of 5.0 on the mocked appointment, and 100.0 is passed
        // unchanged as the second argument.
        val entryData = BlikCodeInputAppointmentDepositViewModel.EntryDataObject(
            AppointmentParams.Builder(MockedAppointmentHelper.getAppointmentDetails()).depositAmount(5.0),
            100.0,
            MockedCustomerHelper.getCustomerDetailed(),
        )

        // Three states in order: untouched, pay tapped with no code typed, and pay tapped after
        // typing only the digit "1".
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = entryData,
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = entryData,
                viewModelInit = {
                    onPayButtonClicked()
                },
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = entryData,
                viewModelInit = {
                    onBlikCodeChanged("1")
                    onPayButtonClicked()
                },
            )
        )
    }
}
