package net.quamera.business.activities.address

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.address.AddressHintsViewModel
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams

private object AddressHintsActivityPreviews {
    // region Preview functions

    @Composable
    @Preview
    fun Preview_NoResults_QueryNotEmpty() {
        PreviewTemplate(
            getMockedViewModelSupplier {
                onQueryChanged("No results query")
            }
        )
    }

    @Composable
    @Preview
    fun Preview_Hints_QueryNotEmpty() {
        PreviewTemplate(
            getMockedViewModelSupplier {
                onQueryChanged("University")
            }
        )
    }

    @Composable
    @Preview
    fun Preview_Hints_QueryNotEmpty_ClickHint() {
        PreviewTemplate(
            getMockedViewModelSupplier {
                onQueryChanged("University")
                // The cast throws if the mocked query did not put the state into Hints, and
                // first() throws if the hint list is empty.
                with(state.value as AddressHintsViewModel.State.Hints) {
                    // onClick is nullable, so a hint without a handler makes this preview a no-op
                    // instead of crashing.
                    hints.first().onClick?.invoke()
                }
            }
        )
    }

    // endregion Preview functions

    // region Other

    @Composable
    private fun PreviewTemplate(viewModelSupplier: () -> AddressHintsViewModel) {
        PreviewWithViewModel(viewModelSupplier = viewModelSupplier) {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // The no-results item is rendered whatever the view model's state is, so each
                // preview here shows the same empty-state layout.
                NoResultsItem()
            }
        }
    }

    /**
     * It is a LazyListScope extension lambda so it can be invoked directly inside LazyColumn's
     * content block, where item is available.
     */
    private val NoResultsItem: LazyListScope.() -> Unit = {
        item {
            EmptyState(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .padding(horizontal = 32.dp),
                params = EmptyStateParams(
                    mode = EmptyStateParams.Mode.Large(
                        texts = EmptyStateParams.Texts.HeaderAndDescription(
                            header = stringResource(R.string.cant_find_address),
                            description = stringResource(R.string.cant_find_address_line2)
                        )
                    ),
                    imageType = EmptyStateParams.ImageType.Search
                )
            )
        }
    }

    // endregion Other
}
