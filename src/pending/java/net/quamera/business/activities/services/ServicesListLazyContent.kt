/*
 * Fills a lazy column from the services screen state. A header item always comes first, followed
 * by either one empty-state item or one row per list entry, and finally an optional suggest-more
 * button with a caption. Each list entry is dispatched by its type to a row composable declared on
 * the activity. Click handlers are built inside remember so they keep their identity across
 * recompositions. Category and service rows share one drag-drop state and receive their position
 * shifted by one to account for the header.
 */
package net.quamera.business.activities.services

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel.ScreenState
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.layout.DragDropState
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.IconParams

/**
 * Used wherever a LazyListScope builder is expected. All inputs are captured as vals at
 * construction, so showing a changed screen state or query needs a new instance.
 */
internal class ServicesListLazyContent(
    private val screenState: ScreenState.Services,
    private val activity: ServicesAndAddOnsActivity,
    private val viewModel: ServicesAndAddOnsViewModel,
    private val query: String,
    private val dragDropState: DragDropState,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // The fixed keys "header", "empty" and "suggest_more" must not match any entry key from
        // the list, because Compose lazy lists reject duplicate keys.
        lazyColumn.item(key = "header") {
            ServicesListHeader(
                screenState = screenState,
                activity = activity,
                viewModel = viewModel,
                query = query
            )
        }

        val content = screenState.content
        // A non-null empty state takes precedence: the entry list is then not rendered at all,
        // even if it holds items.
        if (content.emptyState != null) {
            lazyColumn.item(key = "empty") {
                ServicesListEmptyState(activity, content)
            }
        } else {
            // Each entry supplies its own key and contentType, which lets Compose keep per-row
            // state and reuse compositions of the same kind when entries move during a drag.
            lazyColumn.itemsIndexed(
                items = content.items,
                key = { _, item -> item.key },
                contentType = { _, item -> item.contentType }
            ) { index, item ->
                val dragState = dragDropState

                when (item) {
                    is ScreenState.Services.ListItem.ServiceCategoryData.Categorized -> {
                        // Keyed on viewModel and item, so a new lambda is made only when the row's
                        // data changes; otherwise the same instance is passed and the row is not
                        // recomposed because of it.
                        val onClick = remember(viewModel, item) { { viewModel.onCategoryClicked(item) } }
                        // Category rows are LazyItemScope extensions declared in the activity
                        with(activity) {
                            // index + 1 is the row's position in the lazy column, because the
                            // header sits at position 0; for example, the first entry is passed 1.
                            CategorizedCategoryItem(
                                item = item,
                                dragDropState = dragState,
                                index = index + 1,
                                onClick = onClick
                            )
                        }
                    }

                    is ScreenState.Services.ListItem.ServiceCategoryData.NotCategorized -> {
                        // The uncategorized heading gets no data, click handler or drag state from
                        // here.
                        activity.NotCategorizedCategoryItem()
                    }

                    is ScreenState.Services.ListItem.ServiceItemData -> {
                        // Taken from the screen state this instance was built with; while a
                        // category is being dragged, service rows are drawn with isDragOverlay
                        // set.
                        val isDraggingCategory = screenState.drag.isDraggingCategory
                        val onClick = remember(viewModel, item) { { viewModel.onServiceClicked(item) } }
                        with(activity) {
                            ServiceItem(
                                item = item,
                                dragDropState = dragState,
                                index = index + 1,
                                isDragOverlay = isDraggingCategory,
                                onClick = onClick
                            )
                        }
                    }

                    is ScreenState.Services.ListItem.ServiceSuggestionItemData -> {
                        val onClick = remember(viewModel, item) {
                            ServiceSuggestionClickFunction(viewModel, item)
                        }
                        // onAdd and onSelect depend only on viewModel, so each row keeps one
                        // instance of them whatever its item is; only onClick is rebuilt when the
                        // item changes.
                        val onAdd = remember(viewModel) {
                            ServiceSuggestionAddFunction(viewModel)
                        }
                        val onSelect = remember(viewModel) {
                            ServiceSuggestionSelectFunction(viewModel)
                        }

                        activity.ServiceSuggestionItem(
                            item = item,
                            onClick = onClick,
                            onAdd = onAdd,
                            onSelect = onSelect
                        )
                    }
                }
            }
        }

        // Added after either branch above, so when visible it is always the last item in the
        // column.
        if (screenState.isSuggestMoreVisible) {
            lazyColumn.item(key = "suggest_more") {
                val onSuggestMoreClick = remember(viewModel) {
                    SuggestMoreClickFunction(viewModel)
                }

                SecondaryButton(
                    modifier = Modifier.padding(top = 16.dp),
                    content = ActionButtonParams.Content.TextWithIconLeft(
                        text = stringResource(R.string.services_import_services_button_suggest_more),
                        iconParams = IconParams(
                            resId = R.drawable.misc_magic_stars
                        )
                    ),
                    onClick = onSuggestMoreClick
                )

                // The caption sits 8 dp below the button and is centered across the full width.
                Text(
                    text = stringResource(R.string.services_import_services_detail_suggest_more),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphS,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
