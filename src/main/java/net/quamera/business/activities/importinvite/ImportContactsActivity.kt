/*
 * Renders a contact import screen in Compose from state that ImportContactsViewModel exposes as
 * flows. Five flows drive a header with back navigation, a search field, a scrolling list with a
 * select-all row above the contact rows, and an import button. User input goes back to the view
 * model through method references for query changes, select-all clicks and import clicks. The
 * screen then recomposes from whatever the view model emits next, so it keeps no state of its own.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.importinvite.ImportContactsViewModel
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

class ImportContactsActivity : BaseComposeViewModelActivity<ImportContactsViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(ImportContactsPreviewProvider::class) viewModelSupplier: @Composable () -> ImportContactsViewModel,
    ) {
        // The annotation lets Compose previews get the view model supplier from
        // ImportContactsPreviewProvider, and the body passes that supplier to the base
        // implementation unchanged.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ImportContactsViewModel) {
        // Each flow is collected only while the lifecycle is at least STARTED, and each new value
        // recomposes only the parts of the screen that read it.
        val searchQuery by viewModel.searchQuery.collectAsStateWithLifecycle()
        val selectAllState by viewModel.selectAllState.collectAsStateWithLifecycle()
        val contactParams by viewModel.contacts.collectAsStateWithLifecycle()
        val importButtonText by viewModel.importButtonText.collectAsStateWithLifecycle()
        val importButtonEnabled by viewModel.importButtonEnabled.collectAsStateWithLifecycle()

        Column(modifier = getDefaultRootModifier()) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.import_contacts),
                    back = ClickableItem.Show(::backPressed),
                ),
            )

            Search(
                params = SearchParams(
                    text = searchQuery,
                    searchCancelText = stringResource(R.string.cancel),
                    hint = stringResource(R.string.import_search_contacts),
                    onValueChange = viewModel::onQueryChanged,
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
            )

            // The weight of 1f gives the list whatever height is left after the header, search
            // field and button, so the button stays visible below it.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // The select-all row is the first list item, so it scrolls away with the contacts
                // instead of staying fixed.
                item {
                    ListingBasicCheckbox(
                        params = ListingBasicCheckboxParams.createBasic(
                            line1 = stringResource(R.string.select_all),
                            checkBoxParams = TriStateCheckboxParams(
                                value = selectAllState,
                                onClick = viewModel::onSelectAllClicked,
                            ),
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
                // Rows are drawn from the params exactly as the view model built them, and with no
                // key given they are tracked by position.
                items(contactParams) { contact ->
                    ListingBasic(
                        params = contact,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
            }

            // Both the label and the enabled flag come from the view model, so the screen holds no
            // import logic.
            PrimaryButton(
                text = importButtonText,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                enabled = importButtonEnabled,
                onClick = viewModel::onImportClicked,
            )
        }
    }
}
