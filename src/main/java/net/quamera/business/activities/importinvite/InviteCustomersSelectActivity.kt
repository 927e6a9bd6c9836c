/*
 * Renders a screen for choosing customers to invite. It draws a header, a search field, a
 * scrolling list that opens with a tri-state select-all row, and a confirm button. It reads five
 * view-model flows as Compose state. Search, select-all and confirm actions call view-model
 * methods, while back calls the activity's backPressed, so the class keeps no state of its own.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.importinvite.InviteCustomersSelectViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.controls.TriStateCheckboxParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.utils.ClickableItem

class InviteCustomersSelectActivity : BaseComposeViewModelActivity<InviteCustomersSelectViewModel>() {
    /**
     * Exists so the preview tooling can supply a view model through
     * InviteCustomersSelectPreviewProvider; at runtime it only forwards the supplier to the base
     * implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(InviteCustomersSelectPreviewProvider::class) viewModelSupplier: @Composable () -> InviteCustomersSelectViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(
        viewModel: InviteCustomersSelectViewModel,
    ) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // each delegated read recomposes this content when its flow emits.
        val query by viewModel.searchQuery.collectAsStateWithLifecycle()
        val selectAllState by viewModel.selectAllState.collectAsStateWithLifecycle()
        val customers by viewModel.customers.collectAsStateWithLifecycle()
        val buttonText by viewModel.selectButtonText.collectAsStateWithLifecycle()
        val buttonEnabled by viewModel.selectButtonEnabled.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    stringResource(R.string.invite_send_invites),
                    back = ClickableItem.Show(onClick = ::backPressed),
                ),
            )

            Search(
                params = SearchParams(
                    text = query,
                    searchCancelText = stringResource(R.string.cancel),
                    hint = stringResource(R.string.import_search_contacts),
                    onValueChange = viewModel::onQueryChanged,
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
            )

            // weight(1f) gives the list whatever height the header, search field and button leave
            // over, so the button stays pinned below the list instead of being scrolled away.
            LazyColumn(
                modifier = Modifier.weight(1f)
            ) {
                // The select-all row is its own item ahead of the customer rows, so it scrolls
                // with them; the index inside items below still starts at 0 for the first
                // customer.
                item {
                    ListingBasicCheckbox(
                        params = ListingBasicCheckboxParams.createBasic(
                            line1 = stringResource(R.string.select_all),
                            checkBoxParams = TriStateCheckboxParams(
                                value = selectAllState,
                                onClick = viewModel::onSelectAllClicked,
                            ),
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
                // No keys are given, so rows are tracked by position, and the null contentType
                // puts every customer row in one reuse pool; each element of customers is passed
                // straight through as ListingBasic params.
                items(
                    count = customers.size,
                    contentType = { null },
                ) { index ->
                    ListingBasic(
                        params = customers[index],
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            }

            // Both the label and the enabled flag come from the view model, so this button applies
            // no selection rule of its own.
            PrimaryButton(
                text = buttonText,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                enabled = buttonEnabled,
                onClick = viewModel::onConfirmSelectionClicked,
            )
        }
    }
}
