/*
 * Declares a Compose activity bound to CalendarWaitlistViewModel, with one content entry that
 * takes a view model supplier and another that lays out content from a resolved view model.
 */
package net.quamera.business.activities.calendarwaitlist

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.calendarwaitlist.CalendarWaitlistViewModel

class CalendarWaitlistActivity: BaseComposeViewModelActivity<CalendarWaitlistViewModel>() {

    /**
     * The PreviewParameter annotation lets Compose preview tooling feed view models from
     * CalendarWaitlistPreviewProvider into this entry.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(CalendarWaitlistPreviewProvider::class)
        viewModelSupplier: @Composable () -> CalendarWaitlistViewModel
    ) {
        // Handling of the supplier stays entirely with the base class.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CalendarWaitlistViewModel) {
        Column(modifier = getDefaultRootModifier()) {

        }
    }
}
