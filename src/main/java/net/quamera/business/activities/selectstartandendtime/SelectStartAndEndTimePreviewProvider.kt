/*
 * Supplies preview data for the time selection screen: a mocked view model whose entry data has
 * the title "Select Time" and a range from 9:00 to 17:00.
 */
package net.quamera.business.activities.selectstartandendtime

import net.quamera.business.lib.data.Hour
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.selectstartandendtime.SelectStartAndEndTimeViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class SelectStartAndEndTimePreviewProvider : BasePreviewProvider<SelectStartAndEndTimeViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<SelectStartAndEndTimeViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = with(factory) {
        // The sequence holds one supplier, so previews get exactly one state.
        sequenceOf(
            getMockedViewModelSupplier(
                SelectStartAndEndTimeViewModel.EntryDataObject(
                    title = "Select Time",
                    start = Hour(9, 0),
                    end = Hour(17, 0)
                )
            )
        )
    }

}
