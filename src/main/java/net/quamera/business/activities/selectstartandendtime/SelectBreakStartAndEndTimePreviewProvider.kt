/*
 * Gives a single preview: a Friday break entry with two hour ranges. The first range is marked as
 * the one being edited.
 */
package net.quamera.business.activities.selectstartandendtime

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.selectstartandendtime.SelectBreakStartAndEndTimeViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class SelectBreakStartAndEndTimePreviewProvider : BasePreviewProvider<SelectBreakStartAndEndTimeViewModel>() {

    /**
     * With selectedHoursIndex 0, the selected range is 10:00 to 14:00. The 15:00 to 19:00 range is
     * the other entry in the same day's list.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<SelectBreakStartAndEndTimeViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf<@Composable () -> SelectBreakStartAndEndTimeViewModel>(
        factory.getMockedViewModelSupplier(
            SelectBreakStartAndEndTimeViewModel.EntryDataObject(
                title = "Break - Friday",
                hoursWithDay = HoursWithDay(
                    hours = listOf(
                        HoursWithoutDay(
                            "10:00",
                            "14:00",
                        ), HoursWithoutDay(
                            "15:00",
                            "19:00",
                        )
                    )
                ),
                selectedHoursIndex = 0
            )
        ),
    )
}
