/*
 * Supplies Compose previews of the current waitlist screen with one mocked
 * CalendarWaitlistViewModel built by the shared factory.
 */
package net.quamera.business.activities.calendarwaitlist

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.calendarwaitlist.CalendarWaitlistViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CalendarWaitlistPreviewProvider : BasePreviewProvider<CalendarWaitlistViewModel>() {

  /**
   * Unlike the old provider, the entry object is built with its default arguments, so no mocked
   * waitlist is passed in; the sequence yields one preview.
   */
  override fun provideValues(
    factory: CommonPreviewProvider<CalendarWaitlistViewModel, Resolvers>.MockedViewModelSupplierFactory,
  ): Sequence<@Composable () -> CalendarWaitlistViewModel> = sequenceOf(
    factory.getMockedViewModelSupplier(
      CalendarWaitlistViewModel.EntryDataObject()
    )
  )
}
