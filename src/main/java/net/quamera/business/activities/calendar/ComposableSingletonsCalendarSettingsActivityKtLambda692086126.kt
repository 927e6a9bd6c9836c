package net.quamera.business.activities.calendar

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import net.quamera.business.mvvm.calendar.CalendarSettingsViewModel

/**
 * Body of `lambda$692086126`. Composer and changed are ignored.
 */
internal object ComposableSingletonsCalendarSettingsActivityKtLambda692086126 :
    Lambda<Unit>(3), Function3<CalendarSettingsViewModel, Composer, Int, Unit> {
    override fun invoke(viewModel: CalendarSettingsViewModel, composer: Composer, changed: Int) {
        viewModel.start(CalendarSettingsViewModel.EntryDataObject())
    }
}
