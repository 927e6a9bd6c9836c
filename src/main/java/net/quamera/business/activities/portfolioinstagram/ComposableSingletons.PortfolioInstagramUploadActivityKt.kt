/*
 * Supplies composable initializers that put a PortfolioInstagramUploadViewModel into preview
 * states. One skips start and writes params directly with a Loading sheet. The other goes through
 * start with mocked entry data.
 */
package net.quamera.business.activities.portfolioinstagram

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.update
import net.quamera.business.R
import net.quamera.business.mvvm.base.mocks.portfolioinstagram.PortfolioInstagramUploadMocked
import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramUploadViewModel
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.dialogs.LoaderSheetParams

@Suppress("ktlint")
public object ComposableSingletonsPortfolioInstagramUploadActivity {
  // Loader sheet showing an upload counter of 5 out of 10
  private val uploadCounterPreviewInit: @Composable (PortfolioInstagramUploadViewModel) -> Unit = { viewModel ->
    viewModel.params.update {
      // update swaps in a new Loading value whatever the current one is. stringResource needs a
      // composition, so the initializer has to be @Composable. formatSafe fills the counter text's
      // arguments with 5 and 10.
      LoaderSheetParams.Loading(
        text = StringUtils.formatSafe(stringResource(R.string.portfolio_instagram_upload_counter),5,10),
      )
    }
  }

  private val mockedEntryPreviewInit: @Composable (PortfolioInstagramUploadViewModel) -> Unit = { viewModel ->
    viewModel.start(PortfolioInstagramUploadMocked.getEntryDataObject(2))
  }

  public val `lambda$_1659219925$BooksyBiz_26_04_2700_release`: @Composable (PortfolioInstagramUploadViewModel) -> Unit
    get() = uploadCounterPreviewInit

  public val `lambda$1500567788$BooksyBiz_26_04_2700_release`: @Composable (PortfolioInstagramUploadViewModel) -> Unit
    get() = mockedEntryPreviewInit
}
