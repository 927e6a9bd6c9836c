/*
 * Shows an address search screen: a header with back navigation, a search field bound to the view
 * model's query, a list that shows either an empty-state picture or hint rows, and an optional
 * footer for adding a location. The activity reads three view-model flows (query, state,
 * addLocationVisible) and recomposes whenever any of them emits. User input goes back to the view
 * model through onQueryChanged and onAddAddressClicked. The view model also moves keyboard focus
 * to the search field by emitting on requestFocusSearchFlow. Fixed test tags mark the header,
 * search field and hint list for UI tests.
 */
package net.quamera.business.activities.customers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.collectLatest
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.customers.CustomerAddressHintsViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.drawTopLine

class CustomerAddressHintsActivity : BaseComposeViewModelActivity<CustomerAddressHintsViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(CustomerAddressHintsPreviewProvider::class)
        viewModelSupplier: @Composable () -> CustomerAddressHintsViewModel,
    ) {
        // This overload only adds the preview parameter annotation, so previews can get a view
        // model from CustomerAddressHintsPreviewProvider; the work is done by the base
        // implementation.
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CustomerAddressHintsViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
        // updates are collected while the screen is stopped.
        val query by viewModel.query.collectAsStateWithLifecycle()
        val state by viewModel.state.collectAsStateWithLifecycle()
        val addLocationVisible by viewModel.addLocationVisible.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(),
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.address),
                    back = ClickableItem.Show {
                        backPressed()
                    },
                ),
                modifier = Modifier
                    .testTag(EspressoTestTags.HEADER),
            )
            // remember keeps one FocusRequester across recompositions; this keeps the
            // LaunchedEffect key stable so the effect below is not restarted on every
            // recomposition.
            val focusRequester = remember { FocusRequester() }
            LaunchedEffect(focusRequester) {
                // collectLatest drops a focus request that is still waiting for a frame when a
                // newer emission arrives, so only the latest request runs.
                viewModel.requestFocusSearchFlow.collectLatest {
                    // Waiting one frame lets the focusRequester modifier attach to the laid-out
                    // Search node first; requesting focus before that point can fail.
                    awaitFrame()
                    focusRequester.requestFocus()
                }
            }
            Search(
                params = SearchParams(
                    text = query,
                    searchCancelText = stringResource(R.string.cancel),
                    hint = stringResource(R.string.edit_address_address_hint),
                    onValueChange = viewModel::onQueryChanged,
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 16.dp)
                    .focusRequester(focusRequester)
                    .testTag(EspressoTestTags.SEARCH)
            )
            // weight(1f) gives the list all height left after the header and search field, which
            // keeps the optional footer pinned to the bottom instead of scrolling with the hints.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .testTag(EspressoTestTags.HINTS),
            ) {
                // The delegated state property cannot be smart-cast, so it is captured in a local
                // val first; the when then covers both State subtypes handled here.
                when (val current = state) {
                    is CustomerAddressHintsViewModel.State.EmptyState -> {
                        // The empty state is a single list item holding the illustration, so it
                        // sits in the same scrollable area where hints would appear.
                        item {
                            Image(
                                painter = painterResource(R.drawable.full_screen_search_dark),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(top = 52.dp)
                                    .padding(horizontal = 16.dp)
                                    .fillMaxWidth(),
                            )
                        }
                    }
                    is CustomerAddressHintsViewModel.State.Hints -> {
                        // One ListingBasicOption per hint, in list order; no key is given, so rows
                        // are identified by their position.
                        items(current.hints) {
                            ListingBasicOption(
                                params = it,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp),
                            )
                        }
                    }
                }
            }
            // The footer is drawn outside the LazyColumn and only while the view model reports
            // addLocationVisible as true.
            if (addLocationVisible) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .drawTopLine(
                            color = QuameraTheme.colors.borderPrimary,
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the text the width left beside the button, so a long
                    // message wraps while the button keeps its natural size.
                    Text(
                        text = stringResource(R.string.company_info_business_location_cannot_find),
                        modifier = Modifier.weight(1f),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.paragraphL,
                    )
                    TertiaryButton(
                        content = ActionButtonParams.Content.TextWithIconRight(
                            text = stringResource(R.string.company_info_business_location_add),
                            icon = IconParams(R.drawable.control_plus_small),
                        ),
                        color = ActionButtonParams.TertiaryColor.Black,
                        onClick = viewModel::onAddAddressClicked
                    )
                }
            }
        }
    }

    /**
     * Fixed tag strings that UI tests use to find the header, the search field and the hint list.
     */
    object EspressoTestTags {
        const val HEADER = "customer_address_hints_header"
        const val SEARCH = "customer_address_hints_search"
        const val HINTS = "customer_address_hints_hints"
    }
}
