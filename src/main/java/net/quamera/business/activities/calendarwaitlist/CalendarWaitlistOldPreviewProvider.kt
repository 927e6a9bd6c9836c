/*
 * Feeds Compose previews of the old waitlist screen with one mocked view model. The shared factory
 * builds it from an entry object that wraps the CalendarWaitlistMocked.waitlist sample data.
 */
package net.quamera.business.activities.calendarwaitlist

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.calendar.CalendarWaitlistMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.calendarwaitlist.CalendarWaitlistViewModelOld
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CalendarWaitlistOldPreviewProvider : BasePreviewProvider<CalendarWaitlistViewModelOld>() {

  /**
   * Returns a one-element sequence, so preview tooling renders exactly one variant; more suppliers
   * passed to sequenceOf would give more previews.
   */
  override fun provideValues(
    factory: CommonPreviewProvider<CalendarWaitlistViewModelOld, Resolvers>.MockedViewModelSupplierFactory,
  ): Sequence<@Composable () -> CalendarWaitlistViewModelOld> = sequenceOf(
    factory.getMockedViewModelSupplier(
      CalendarWaitlistViewModelOld.EntryDataObject(
        CalendarWaitlistMocked.waitlist,
      )
    )
  )
}
