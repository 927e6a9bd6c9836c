package net.quamera.business.activities.staffers

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import net.quamera.business.mvvm.staffers.StafferViewModel

// Scrolls back to the top each time the view model requests it.
internal suspend fun observeScrollToTop(viewModel: StafferViewModel, scrollState: ScrollState) {
    // collectLatest cancels an unfinished scroll animation when a newer request arrives, so only
    // the latest completes.
    viewModel.scrollToTop.receiveAsFlow().collectLatest {
        scrollState.animateScrollTo(0)
    }
}
