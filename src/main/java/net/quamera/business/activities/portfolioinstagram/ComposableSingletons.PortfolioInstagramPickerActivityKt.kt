/*
 * Supplies composable initializer lambdas that put a PortfolioInstagramPickerViewModel into a
 * preview state. Each one calls start with an EntryDataObject built from the mocked token. The
 * selection preview then reads state, casts it to State.Grid and clicks two photos, so start must
 * run before state is read. The cast throws if the state is not Grid, and indexing photos[4] needs
 * at least five mocked photos. The private lambdas are stored once, and the public getters hand
 * out those same instances on every access.
 */
package net.quamera.business.activities.portfolioinstagram

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.portfolioinstagram.PortfolioInstagramPickerMocked
import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramPickerViewModel

@Suppress("ktlint")
public object ComposableSingletonsPortfolioInstagramPickerActivity {
  // Grid state with the first and fifth photo selected
  private val twoPhotosSelectedPreviewInit: @Composable (PortfolioInstagramPickerViewModel) -> Unit = { viewModel ->
    viewModel.start(PortfolioInstagramPickerViewModel.EntryDataObject(PortfolioInstagramPickerMocked.TOKEN))
    val state = viewModel.state as PortfolioInstagramPickerViewModel.State.Grid
    state.photosGridParams.photos[0].onClick()
    state.photosGridParams.photos[4].onClick()
  }

  /**
   * Only starts the view model, leaving whatever state start produces from the mocked token. Its
   * body is identical to the second initializer.
   */
  private val mockedTokenFirstPreviewInit: @Composable (PortfolioInstagramPickerViewModel) -> Unit = { viewModel ->
    viewModel.start(PortfolioInstagramPickerViewModel.EntryDataObject(PortfolioInstagramPickerMocked.TOKEN))
  }

  private val mockedTokenSecondPreviewInit: @Composable (PortfolioInstagramPickerViewModel) -> Unit = { viewModel ->
    viewModel.start(PortfolioInstagramPickerViewModel.EntryDataObject(PortfolioInstagramPickerMocked.TOKEN))
  }

  public val `lambda$_1171370022$BooksyBiz_26_04_2700_release`: @Composable (PortfolioInstagramPickerViewModel) -> Unit
    get() = twoPhotosSelectedPreviewInit

  public val `lambda$1570509913$BooksyBiz_26_04_2700_release`: @Composable (PortfolioInstagramPickerViewModel) -> Unit
    get() = mockedTokenFirstPreviewInit

  public val `lambda$17422552$BooksyBiz_26_04_2700_release`: @Composable (PortfolioInstagramPickerViewModel) -> Unit
    get() = mockedTokenSecondPreviewInit
}
