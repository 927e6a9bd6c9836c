/*
 * Renders the no-show protection "apply to services" screen, with all of its state taken from
 * flows on NoShowProtectionServicesViewModel. MainContent collects six flows and lays out a
 * header, a search field, an optional alert, either an empty state or a lazy list of service
 * groups, and a bottom select button. Typing, the hint icon and the select button each call a
 * view-model method, and the view model pushes new state back through the same flows. The activity
 * keeps no state of its own.
 */
package net.quamera.business.activities.pos.noshowprotection

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.noshowprotection.NoShowProtectionServicesViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingAppointment
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.utils.ClickableItem

/**
 * Ties the base Compose activity to this screen's view model type.
 */
class NoShowProtectionServicesActivity : BaseComposeViewModelActivity<NoShowProtectionServicesViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(NoShowProtectionServicesPreviewProvider::class)
        viewModelSupplier: @Composable () -> NoShowProtectionServicesViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Receives the resolved view model and builds the whole screen from its flows.
     */
    @Composable
    override fun MainContent(viewModel: NoShowProtectionServicesViewModel) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
        // each delegated value recomposes the screen when its flow emits.
        val selectButtonText by viewModel.selectButtonText.collectAsStateWithLifecycle()
        val selectButtonEnabled by viewModel.selectButtonEnabled.collectAsStateWithLifecycle()
        val searchPhrase by viewModel.searchPhrase.collectAsStateWithLifecycle()
        val content by viewModel.content.collectAsStateWithLifecycle()
        val selectAllParams by viewModel.selectAllParams.collectAsStateWithLifecycle()
        val alertParams by viewModel.alertParamsFlow.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.pos_no_show_protection_apply_to_services),
                    back = ClickableItem.Show(::backPressed),
                    description = stringResource(viewModel.headerDescriptionRes),
                    hint = ClickableItem.Show(viewModel::onHintClicked),
                )
            )

            // weight(1f) gives this column all height left over by the header and button, which
            // keeps the button pinned to the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The shown text is searchPhrase from the view model, so edits reach the field
                // only after the view model emits them back.
                Search(
                    params = SearchParams(
                        text = searchPhrase,
                        hint = stringResource(R.string.pos_commission_search_services),
                        onValueChange = viewModel::filterServicesDebounced,
                        searchCancelText = stringResource(R.string.cancel),
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                )

                // The alert is drawn only while the view model publishes non-null params.
                alertParams?.let { alertParams ->
                    Alert(
                        params = alertParams,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 12.dp)
                    )
                }

                // Copying the delegated value into a local val lets the Listing branch smart-cast
                // it and read listings.
                when(val safeContent = content) {
                    // Shown when there is nothing to list, for example when a search matches no
                    // service.
                    NoShowProtectionServicesViewModel.Content.Empty -> {
                        EmptyState(
                            params = EmptyStateParams(
                                mode = EmptyStateParams.Mode.Medium(
                                    texts = EmptyStateParams.Texts.HeaderAndDescription(
                                        header = stringResource(R.string.no_results_found),
                                        description = stringResource(R.string.no_results_found_description),
                                    ),
                                ),
                                imageType = EmptyStateParams.ImageType.Elements,
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 32.dp)
                                .padding(horizontal = 16.dp),
                        )
                    }
                    is NoShowProtectionServicesViewModel.Content.Listing -> {
                        // Must stay inside the weighted column so it scrolls within the space left
                        // above the button.
                        LazyColumn(
                            modifier = Modifier.padding(top = 12.dp),
                        ) {
                            // The select-all checkbox row is the first list item, and it is added
                            // only when its params are non-null.
                            selectAllParams?.let { selectAllParams ->
                                item {
                                    ListingBasicCheckbox(
                                        params = selectAllParams,
                                        modifier = Modifier
                                            .padding(horizontal = 16.dp)
                                    )
                                }
                            }

                            // Each pair is a group header plus its appointments. It adds one item
                            // for the header and one item per appointment. For example, groups
                            // with 3 and 0 appointments give 1+3+1+0 = 5 items after the optional
                            // select-all row.
                            safeContent.listings.forEach { (listingBasic, appointments) ->
                                item {
                                    ListingBasic(
                                        params = listingBasic,
                                        modifier = Modifier
                                            .padding(horizontal = 16.dp)
                                    )
                                }
                                // Appointment rows are addressed by index in their group, and they
                                // fade in over the duration set by the animation_duration_long
                                // resource.
                                items(appointments.size) { index ->
                                    ListingAppointment(
                                        params = appointments[index],
                                        modifier = Modifier
                                            .padding(horizontal = 16.dp)
                                            .animateItem(fadeInSpec = tween(
                                                durationMillis = integerResource(R.integer.animation_duration_long),
                                                easing = FastOutSlowInEasing
                                            ))
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Sits outside the weighted column, so it stays visible however long the list is. Its
            // text and enabled state both come from the view model.
            PrimaryButton(
                text = selectButtonText,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                enabled = selectButtonEnabled,
                onClick = viewModel::onSelectClicked
            )
        }
    }
}
