/*
 * Renders the waitlist held by CalendarWaitlistViewModelOld as a scrolling column of ListingBasic
 * rows inside a Sheet whose Cancel header calls backPressed. The view model's waitlistParams flow
 * is collected as state, so each new list it emits recomposes the rows. The preview override only
 * forwards to the base class.
 */
package net.quamera.business.activities.calendarwaitlist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.calendarwaitlist.CalendarWaitlistViewModelOld
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasic

class CalendarWaitlistActivityOld : BaseComposeViewModelActivity<CalendarWaitlistViewModelOld>() {

  /**
   * Overridden only so the PreviewParameter annotation can attach
   * CalendarWaitlistOldPreviewProvider; the supplier itself is handled by the base implementation.
   */
  @Composable
  override fun MainContent(
    @PreviewParameter(CalendarWaitlistOldPreviewProvider::class) viewModelSupplier: @Composable () -> CalendarWaitlistViewModelOld,
  ) {
    super.MainContent(viewModelSupplier)
  }

  @Composable
  override fun MainContent(viewModel: CalendarWaitlistViewModelOld) {
    val waitlist = viewModel.waitlistParams.collectAsStateWithLifecycle()

    Sheet(
      SheetHeaderParams(
        SheetHeaderParams.Type.Cancel(stringResource(R.string.waitlist), ::backPressed)
      ),
    ) {
      LazyColumn(
        modifier = Modifier.weight(1f),
        contentPadding = PaddingValues(vertical = 16.dp),
      ) {
        // No keys are given, so rows are identified by position; an empty list shows only the
        // header and the vertical padding.
        items(waitlist.value) { params ->
          ListingBasic(
            params,
            Modifier.padding(horizontal = 16.dp)
          )
        }
      }
    }
  }
}
