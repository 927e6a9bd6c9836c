/*
 * Gives previews of the need-help dialog: the factory builds each mocked view model, and its
 * viewModelInit starts the model with an entry object holding null and ".ics".
 */
package net.quamera.business.activities.calendarimport

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.calendarimport.CalendarImportNeedHelpDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CalendarImportNeedHelpDialogPreviewProvider :
    BasePreviewProvider<CalendarImportNeedHelpDialogViewModel>() {

    /**
     * Both suppliers are built the same way, so the preview gets two entries with equal start
     * data.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<CalendarImportNeedHelpDialogViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            viewModelInit = { start(CalendarImportNeedHelpDialogViewModel.EntryDataObject(null, ".ics")) }
        ),
        factory.getMockedViewModelSupplier(
            viewModelInit = { start(CalendarImportNeedHelpDialogViewModel.EntryDataObject(null, ".ics")) }
        ),
    )
}
