/*
 * Gives the calendar colour-scheme screen a single preview state: one CalendarColorSchemeViewModel
 * from the factory with no resolver overrides. The preview therefore shows only the factory's
 * default mocked data, and adding a case means adding another supplier to the sequence.
 */
package net.quamera.business.activities.calendar

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.calendar.CalendarColorSchemeViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CalendarColorSchemePreviewProvider : BasePreviewProvider<CalendarColorSchemeViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<CalendarColorSchemeViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> CalendarColorSchemeViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier()
    )
}
