/*
 * Renders an address-search screen with Compose, driven by AddressHintsViewModel: a header with a
 * back action, a search field, an optional warning and a list area whose contents depend on the
 * view model's state. The view model's query, state and warning flag are collected into Compose
 * state, and user input goes back through view-model callbacks. A separate focus flow moves
 * keyboard focus to the search field one frame after each emission. Test tag constants expose the
 * search field and list to UI tests, and a private previews object builds mocked view models by
 * replaying queries.
 */
package net.quamera.business.activities.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.collectLatest
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.address.AddressHintsViewModel
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.tooling.preview.Preview

/**
 * The view model type argument ties the base activity to AddressHintsViewModel, which supplies
 * every flow and callback used by the content below.
 */
class AddressHintsActivity : BaseComposeViewModelActivity<AddressHintsViewModel>() {

    /**
     * Only delegates to the base implementation; the override exists so the supplier parameter can
     * carry the PreviewParameter annotation that names AddressHintsPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(AddressHintsPreviewProvider::class) viewModelSupplier: @Composable () -> AddressHintsViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: AddressHintsViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // these three values stop updating while the screen is in the background.
        val query by viewModel.query.collectAsStateWithLifecycle()
        val state by viewModel.state.collectAsStateWithLifecycle()
        val tooGeneralSuggestionSelectedWarningVisible by viewModel.tooGeneralSuggestionSelectedWarningVisible.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title and progress bar come from the view model, while the description is a
            // fixed string resource; the back icon forwards its click to backPressed.
            val headerParams = HeaderParams.createComplex(
                title = viewModel.headerText,
                leftIcon = ClickableContent(
                    IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
                    viewModel::backPressed,
                ),
                description = stringResource(R.string.address_hints_description),
                progressBarParams = viewModel.headerProgressBarParams,
            )
            Header(params = headerParams)
            // The requester is remembered so the same instance stays attached to the search field
            // across recompositions.
            val focusRequester = remember { FocusRequester() }
            // Because the key is the remembered requester, the effect starts once when this
            // content enters composition and keeps collecting until it leaves.
            LaunchedEffect(focusRequester) {
                // collectLatest cancels a pending frame wait when a newer request arrives, so a
                // burst of emissions ends in a single focus request.
                viewModel.requestFocusSearchFlow.collectLatest {
                    // Wait for the next frame before requesting focus.
                    awaitFrame()
                    // requestFocus fails if the requester is not yet attached to a composed node,
                    // which is why the frame wait comes first.
                    focusRequester.requestFocus()
                }
            }
            // The field shows the view model's query and sends every edit to onQueryChanged, so
            // the displayed text changes only when the query flow emits.
            Search(
                params = SearchParams(
                    searchCancelText = stringResource(R.string.cancel),
                    text = query,
                    hint = stringResource(R.string.address_hints_search),
                    color = SearchParams.Color.White,
                    onValueChange = viewModel::onQueryChanged,
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp)
                    .focusRequester(focusRequester)
                    .testTag(EspressoTestTags.SEARCH),
            )
            // The warning takes space only while the flag is true, pushing the list down by its
            // height plus padding.
            if (tooGeneralSuggestionSelectedWarningVisible) {
                Alert(
                    params = AlertParams(
                        text = stringResource(R.string.address_hints_too_general_suggestion_warning),
                        type = AlertParams.Type.Warning,
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp),
                )
            }
            // weight(1f) gives the list all the height left after the header, search field and
            // optional alert, so it scrolls inside the screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .weight(1f)
                    .testTag(EspressoTestTags.ITEMS),
            ) {
                // Copying state into a local val lets the smart cast to each State subtype work,
                // which a delegated property would not allow.
                when (val currentState = state) {
                    is AddressHintsViewModel.State.Hints -> {
                        // Each hint is passed as the row's params, so any click handler a hint
                        // carries comes from the view model.
                        items(currentState.hints) { hint ->
                            ListingBasicOption(
                                params = hint,
                                modifier = Modifier.padding(horizontal = 16.dp),
                            )
                        }
                    }

                    is AddressHintsViewModel.State.EmptyState -> {
                        // The empty state is a single lazy item, so it scrolls with the list area
                        // rather than being fixed.
                        item {
                            EmptyState(
                                params = EmptyStateParams(
                                    mode = EmptyStateParams.Mode.Large(
                                        texts = EmptyStateParams.Texts.HeaderAndDescription(
                                            header = stringResource(R.string.address_hints_empty_state_header),
                                            description = stringResource(R.string.address_hints_empty_state_description),
                                        ),
                                    ),
                                    imageType = EmptyStateParams.ImageType.Localization,
                                ),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp)
                                    .padding(horizontal = 32.dp),
                            )
                        }
                    }

                    is AddressHintsViewModel.State.LocationDisabled -> {
                        // The empty state and button share one item inside a centred Column, so
                        // the button sits horizontally centred under the message.
                        item {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                EmptyState(
                                    params = EmptyStateParams(
                                        mode = EmptyStateParams.Mode.Large(
                                            texts = EmptyStateParams.Texts.HeaderAndDescription(
                                                header = stringResource(R.string.location_disabled_title),
                                                description = stringResource(R.string.location_disabled_description),
                                            ),
                                        ),
                                        imageType = EmptyStateParams.ImageType.Localization,
                                    ),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 16.dp)
                                        .padding(horizontal = 32.dp),
                                )
                                // The button only reports the click through
                                // onEnableLocationClicked.
                                SecondaryButton(
                                    text = stringResource(R.string.location_disabled_turn_on),
                                    modifier = Modifier.padding(top = 16.dp),
                                    color = ActionButtonParams.SecondaryColor.White,
                                    size = ActionButtonParams.Size.Medium,
                                    onClick = viewModel::onEnableLocationClicked,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stable tag strings that UI tests use to locate the search field and the results list.
     */
    object EspressoTestTags {
        const val SEARCH = "address_hints_search"
        const val ITEMS = "address_hints_items"
    }
}

/**
 * Private preview entry points; each one builds a mocked view model whose setup lambda calls the
 * view model's own methods before rendering.
 */
private object AddressHintsActivityPreviews {
    // region Preview functions

    @Composable
    @Preview
    fun Preview_NoResults_QueryNotEmpty() {
        // The setup lambda calls onQueryChanged on the mocked view model, so the preview starts
        // from that query.
        PreviewTemplate(
            getMockedViewModelSupplier {
                onQueryChanged("No results query")
            }
        )
    }

    @Composable
    @Preview
    fun Preview_Hints_QueryNotEmpty() {
        // Same setup as the no-results preview, but with a query meant to return hints.
        PreviewTemplate(
            getMockedViewModelSupplier {
                onQueryChanged("University")
            }
        )
    }

    @Composable
    @Preview
    fun Preview_Hints_QueryNotEmpty_ClickHint() {
        // Runs the query, then simulates tapping the first hint.
        PreviewTemplate(
            getMockedViewModelSupplier {
                onQueryChanged("University")
                // The cast requires state to be Hints after the query; any other state throws
                // ClassCastException when the preview renders.
                with(state.value as AddressHintsViewModel.State.Hints) {
                    // first() throws if the hint list is empty, and the safe call skips the tap
                    // when that hint has no click handler.
                    hints.first().onClick?.invoke()
                }
            }
        )
    }

    // endregion Preview functions

    // region Other

    @Composable
    private fun PreviewTemplate(viewModelSupplier: () -> AddressHintsViewModel) {
        // The content block renders only the no-results list, whatever the supplied view model's
        // state.
        PreviewWithViewModel(viewModelSupplier = viewModelSupplier) {
            // fillMaxSize lets the preview list take the whole preview canvas.
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                NoResultsItem()
            }
        }
    }

    /**
     * Stored as a LazyListScope extension lambda so it can be invoked directly inside any
     * LazyColumn builder.
     */
    private val NoResultsItem: LazyListScope.() -> Unit = {
        item {
            // Unlike the screen's empty states, this one uses the search image and the
            // cant_find_address texts.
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
