/*
 * Renders a two-tab screen for services and add-ons, drawing from the state flow of
 * ServicesAndAddOnsViewModel and sending taps, query edits, drags and scroll-to-end events back to
 * it as calls. MainContent picks the tab's content from state.currentScreen. The services tab
 * shows a drag-sortable list of categories, services and suggestions with an expandable FAB menu.
 * The add-ons tab shows a paged, drag-sortable add-on list with a single FAB. Both lists put a
 * header at lazy index 0, so rows pass their list position plus one to the shared drag-and-drop
 * state, and a walkthrough overlay and a focus-clearing effect collector run alongside both tabs.
 */
package net.quamera.business.activities.services

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.common.ui.banners.InfoBanner
import net.quamera.common.ui.banners.InfoBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.FAB
import net.quamera.common.ui.buttons.FABParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.layout.DragDropState
import net.quamera.common.ui.layout.DraggableItem
import net.quamera.common.ui.layout.dragContainer
import net.quamera.common.ui.layout.rememberDragDropState
import net.quamera.common.ui.listings.ListingAppointment
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.tabs.FixedTabs
import net.quamera.common.ui.tabs.FixedTabsParams
import net.quamera.common.ui.tabs.TabParams
import net.quamera.common.ui.tabs.TabsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd
import net.quamera.shared.resources.text.asString

/**
 * Holds no fields of its own. What is drawn comes from the view model's state and query
 * properties, and most user actions are forwarded to a view-model method; the back icon is the
 * exception and calls onBackPressed.
 */
class ServicesAndAddOnsActivity : BaseComposeViewModelActivity<ServicesAndAddOnsViewModel>() {

    /**
     * Fixed lazy-list keys for the non-data rows of both lists. LazyColumn requires keys to be
     * unique within one list, so none of these may equal a key the view model gives a category,
     * service, suggestion or add-on row.
     */
    companion object {
        private const val ITEM_KEY_HEADER = "header"
        private const val ITEM_KEY_EMPTY = "empty"
        private const val ITEM_KEY_SUGGEST_MORE = "suggest_more"
        private const val ADDONS_ITEM_KEY_HEADER = "addons_header"
        private const val ADDONS_ITEM_KEY_LOAD_MORE = "addons_load_more"
        private const val ADDONS_ITEM_KEY_EMPTY = "addons_empty"
    }

    /**
     * Preview entry point. The PreviewParameter annotation lets Compose tooling pass view-model
     * suppliers from ServicesAndAddOnsPreviewProvider, and the supplier is handed straight to the
     * base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ServicesAndAddOnsPreviewProvider::class)
        viewModelSupplier: @Composable () -> ServicesAndAddOnsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ServicesAndAddOnsViewModel) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // the screen recomposes from new state only while it is at least started.
        val state by viewModel.state.collectAsStateWithLifecycle()
        // rememberUpdatedState lets the long-lived collector below read the current focus manager
        // instead of the one captured when the effect started, without restarting the effect.
        val focusManager by rememberUpdatedState(LocalFocusManager.current)
        val lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle
        // Keyed on the lifecycle object, so the effect restarts only if the owner's lifecycle
        // changes. repeatOnLifecycle starts collecting each time the screen reaches STARTED and
        // cancels the collection when it falls below STARTED. Every emitted effect, whatever its
        // value, only clears focus; for example, it takes focus away from a search field.
        LaunchedEffect(lifecycle) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.effect.collect { focusManager.clearFocus() } }
        }
        Column(
            modifier = getDefaultRootModifier()
        ) {
            // The import button is built on every recomposition, but takeIf turns it into null
            // unless the current screen is Services with isImportVisible true. On the add-ons tab
            // the safe cast yields null, so the header is given a null button.
            Header(
                params = HeaderParams.createComplex(
                    title = stringResource(R.string.services),
                    leftIcon = ClickableContent(
                        content = IconParams(
                            iconId = viewModel.headerLeftIcon,
                            iconTint = QuameraColor.ContentPrimary,
                        ),
                        onClick = ::onBackPressed
                    ),
                    button = ClickableContent<ActionButtonParams.Content>(
                        content = ActionButtonParams.Content.TextWithIconLeft(
                            text = stringResource(R.string.services_import_services_button_import),
                            icon = IconParams(
                                iconId = R.drawable.misc_partner_apps
                            )
                        ),
                        onClick = viewModel::onImportServicesClicked
                    ).takeIf {
                        (state.currentScreen as? ServicesAndAddOnsViewModel.ScreenState.Services)?.isImportVisible == true
                    }
                )
            )
            // weight(1f) gives the tab content the height that the header and a visible
            // walkthrough leave, instead of pushing the walkthrough off the bottom.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f),
            ) {
                // The enum ordinal is used as the tab index. This matches because TabLayout builds
                // its tabs from Tab.entries in declaration order, so reordering the enum moves
                // tabs and indices together.
                val selectedTabIndex = state.currentTab.ordinal
                // Each tab click reports its enum constant rather than a position, and the view
                // model decides the new currentTab.
                TabLayout(selectedTabIndex) { tab -> viewModel.onTabSelect(tab) }
                // The Box stacks children in composition order, so each FAB drawn after its list
                // sits on top of it, and BoxScope alignment is measured against the whole content
                // area.
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    // currentScreen is bound once so the smart cast holds inside each branch. Only
                    // the matching tab's list and FAB are composed.
                    when (val currentScreen = state.currentScreen) {
                        is ServicesAndAddOnsViewModel.ScreenState.Services -> {
                            // The search text comes from the separate servicesQuery property of
                            // the view model, not from the screen state object.
                            ServicesListContent(currentScreen, viewModel.servicesQuery, viewModel)
                            // Expansion of the FAB menu is held in fabState from the view model,
                            // and the composable reports changes through onFabExpandedChange.
                            NewServiceFab(
                                fabState = currentScreen.fab,
                                onExpandedChange = { isExpanded -> viewModel.onFabExpandedChange(isExpanded) },
                                onNewServiceClick = viewModel::onNewServiceClick,
                                onNewComboServiceClick = viewModel::onNewComboServiceClick,
                            )
                        }

                        is ServicesAndAddOnsViewModel.ScreenState.AddOns -> {
                            // Uses addOnsQuery, a property separate from servicesQuery, so each
                            // tab has its own search text.
                            AddOnsTabContent(currentScreen, viewModel.addOnsQuery, viewModel)
                            NewAddOnFab(currentScreen.fab, viewModel::onNewAddOnClick)
                        }
                    }
                }
            }
            // Sits in the outer column below the weighted tab content. While hidden it takes no
            // height.
            WalkthroughContent(
                state.walkthroughState,
                viewModel::onWalkthroughContinueClick,
                viewModel::onWalkthroughSkipClick
            )
        }
    }

    /**
     * Fades the walkthrough in and out as state.isVisible changes, and keeps it composed until the
     * fade-out ends.
     */
    @Composable
    private fun WalkthroughContent(
        state: ServicesAndAddOnsViewModel.State.WalkthroughState,
        onContinueClick: () -> Unit,
        onSkipClick: () -> Unit,
    ) {
        AnimatedVisibility(
            visible = state.isVisible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The explicit this is the AnimatedVisibilityScope, so this call resolves to a
            // WalkthroughContent that takes that scope as its receiver. It is not a recursive call
            // into this method.
            this.WalkthroughContent(state, onContinueClick, onSkipClick)
        }
    }

    /**
     * Builds one tab per Tab entry, each click reporting its own enum constant. The highlighted
     * tab is set from selectedTabIndex, which the caller derives from state.
     */
    @Composable
    private fun TabLayout(selectedTabIndex: Int, onClick: (ServicesAndAddOnsViewModel.Tab) -> Unit) {
        val listParams = ServicesAndAddOnsViewModel.Tab.entries.map { tab ->
            TabParams(title = stringResource(tab.titleResId), onClick = { onClick(tab) })
        }

        FixedTabs(
            params = FixedTabsParams(
                tabs = listParams,
                selectedTabIndex = selectedTabIndex,
                color = TabsParams.Color.BLACK,
            )
        )
    }

    /**
     * Lays out the services tab as one LazyColumn: a header item with banner, search and
     * new-category button, an optional empty state, the data rows in view-model order, and an
     * optional suggest-more row. Category and service rows report drags to the view model through
     * one shared dragDropState.
     */
    @Composable
    private fun ServicesListContent(
        screenState: ServicesAndAddOnsViewModel.ScreenState.Services,
        query: String,
        viewModel: ServicesAndAddOnsViewModel,
    ) {
        val state = rememberLazyListState()
        // The drag-drop state shares this list's scroll state. Cancel reuses onServiceDragEnd, so
        // the view model finishes an interrupted drag through the same call as a completed one.
        val dragDropState = rememberDragDropState(
            listState = state,
            onDragStart = viewModel::onServiceDragStart,
            onDragMove = viewModel::onServiceDrag,
            onDragEnd = viewModel::onServiceDragEnd,
            onDragCancel = viewModel::onServiceDragEnd,
        )
        // The dragContainer modifier is attached only while screenState.drag.isEnabled is true.
        // Otherwise the list gets no drag container, even though rows still draw their drag dots.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .conditional(
                    screenState.drag.isEnabled,
                    Modifier.dragContainer(dragDropState)
                ),
            state = state,
            contentPadding = PaddingValues(vertical = 16.dp),
        ) {
            // Each list entry below emits exactly one lazy item, so `index` here is also that
            // row's index in the LazyColumn. The drag callbacks rely on that match, so no branch
            // may emit zero or several items.
                        // This is a fixed key, so it is the only header. The view model counts it
                        // as lazy index 0, so data rows sit at their list index + 1.
                        item(key = ITEM_KEY_HEADER) {
                            // Banner, search field and new-category button share the single header
                            // item. They scroll with the list and occupy one lazy index between
                            // them.
                            Column(modifier = Modifier.fillMaxWidth()) {
                                // The banner is omitted when the screen state has no banner, and
                                // the header then starts with the search field.
                                screenState.banner?.let { bannerState ->
                                    ServiceTypeBanner(
                                        bannerState = bannerState,
                                        onLearnMoreClick = viewModel::onServiceTypeBannerLearnMoreClick,
                                        onActionClick = viewModel::onServiceTypeBannerActionClick,
                                    )
                                }
                                // The field shows the query passed in, not local state. Each
                                // keystroke goes to onServiceQueryChange, and the typed text
                                // appears once the view model's servicesQuery reflects it.
                                OutlinedTextField(
                                    value = query,
                                    onValueChange = viewModel::onServiceQueryChange,
                                    modifier = Modifier.fillMaxWidth(),
                                    placeholder = { Text(text = stringResource(R.string.generic_search)) },
                                    singleLine = true,
                                )
                                // The vertical padding separates the button from the search field
                                // above and the first row below.
                                NewCategoryButton(
                                    onClick = viewModel::onNewCategoryClick,
                                    modifier = Modifier.padding(vertical = 16.dp),
                                )
                            }
                        }
            // Emitted when the view model sets an empty-state type. It sits between the header and
            // any data rows.
            screenState.content.emptyState?.let { emptyState ->
                        item(key = ITEM_KEY_EMPTY) {
                            EmptyState(emptyStateTypeRes = emptyState)
                        }
            }
            // Each row's lazy key comes from listItem.key and must be unique across all rows and
            // the fixed keys. Each branch emits one item, in the order of the view model's list.
            screenState.content.items.value.forEachIndexed { index, listItem ->
                when (listItem) {
                    is ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceCategoryData -> {
                        // Inside the item lambda the row is matched again to pick a composable for
                        // Categorized or NotCategorized. Only Categorized is wrapped for dragging
                        // and given a lazy index.
                        item(key = listItem.key) {
                            when (listItem) {
                                is ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceCategoryData.Categorized -> {
                                    // A tap on the category row sends the whole category item to
                                    // onCategoryClick.
                                    CategorizedCategoryItem(listItem, dragDropState, index + 1) {
                                        viewModel.onCategoryClick(listItem)
                                    }
                                }
                                is ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceCategoryData.NotCategorized -> {
                                    NotCategorizedCategoryItem()
                                }
                            }
                        }
                    }
                    is ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceSuggestionItemData -> {
                        // Suggestions get no drag-drop state and no index, so they are not drag
                        // wrapped. Accept and decline report the suggestion id, while a tap on the
                        // row sends the whole item.
                        item(key = listItem.key) {
                            ServiceSuggestionItem(
                                item = listItem,
                                onClick = { viewModel.onServiceSuggestionClick(listItem) },
                                onServiceSuggestionAccepted = viewModel::onServiceSuggestionAccepted,
                                onServiceSuggestionDeclined = viewModel::onServiceSuggestionDeclined,
                            )
                        }
                    }
                    is ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceItemData -> {
                        item(key = listItem.key) {
                            // Uses the same index scheme as category rows. isDraggingCategory
                            // comes from the screen-level drag state, so all service rows collapse
                            // together while a category is being moved.
                            ServiceItem(
                                item = listItem,
                                dragDropState = dragDropState,
                                index = index + 1,
                                isDraggingCategory = screenState.drag.isDraggingCategory,
                                onClick = { viewModel.onServiceClick(listItem) }
                            )
                        }
                    }
                }
            }
            // The suggest-more footer is emitted after all data rows and carries no index, so it
            // leaves the drag indices of the rows above unchanged.
            if (screenState.isSuggestMoreVisible) {
                        item(key = ITEM_KEY_SUGGEST_MORE) {
                            ListingAppointment(
                                modifier = Modifier.fillMaxWidth(),
                                params = ListingAppointmentParams(
                                    verticalPadding = ListingVerticalPadding.Dp16,
                                    mainTextsParams = TextsParams(
                                        line1 = TextParams.Basic(
                                            text = stringResource(R.string.services_import_services_button_suggest_more),
                                            style = QuameraTextStyle.LabelL,
                                        )
                                    ),
                                    onClick = { viewModel.onSuggestMoreServicesClicked() }
                                )
                            )
                        }
            }
        }
    }

    /**
     * Category row, drag wrapped at the given lazy index. It shows drag dots whose tint turns
     * primary while this row is dragged, the name ellipsized to one line, the number of its
     * services, and a chevron. The whole row is one clickable that calls onClick.
     */
    @Composable
    internal fun LazyItemScope.CategorizedCategoryItem(
        item: ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceCategoryData.Categorized,
        dragDropState: DragDropState,
        index: Int,
        onClick: () -> Unit,
    ) {
        DraggableItemWrapper(dragDropState, index) { isDragging ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .drawBottomLine(QuameraTheme.colors.borderPrimary)
                    .padding(horizontal = 16.dp)
                    .height(44.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The tint is the drag feedback: primary while this row is being dragged,
                // secondary at rest.
                val tint = if (isDragging) {
                    QuameraTheme.colors.contentPrimary
                } else {
                    QuameraTheme.colors.contentSecondary
                }
                Icon(
                    painter = painterResource(R.drawable.control_drag_dots),
                    contentDescription = null,
                    tint = tint,
                )
                Text(
                    modifier = Modifier.weight(1f),
                    text = item.name,
                    style = QuameraTheme.typography.labelL,
                    color = QuameraTheme.colors.contentPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    softWrap = false,
                )
                // The count is shown only for a non-empty category. A category holding 3 services
                // shows "3", and an empty one shows nothing rather than "0".
                if (item.items.value.isNotEmpty()) {
                    Text(
                        text = item.items.value.size.toString(),
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentSecondary,
                        maxLines = 1,
                    )
                }
                Icon(
                    painter = painterResource(R.drawable.control_chevron_right_small),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentSecondary,
                )
            }
        }
    }

    /**
     * Row for services that have no category: a fixed label with a bottom line. It is given no
     * onClick and no drag wrapper.
     */
    @Composable
    internal fun NotCategorizedCategoryItem() {
        ListingAppointment(
            params = ListingAppointmentParams(
                verticalPadding = ListingVerticalPadding.Dp16,
                bottomLineVisible = true,
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = stringResource(R.string.services_and_addons_not_categorized),
                        style = QuameraTextStyle.LabelL,
                    )
                ),
            )
        )
    }

    /**
     * Suggested-service row with a violet stars icon, the name, an optional description and price,
     * and accept and decline buttons. A tap on the row goes to onClick, while the two buttons pass
     * item.id to their own callbacks.
     */
    @Composable
    internal fun ServiceSuggestionItem(
        item: ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceSuggestionItemData,
        onClick: () -> Unit,
        onServiceSuggestionAccepted: (Int) -> Unit,
        onServiceSuggestionDeclined: (Int) -> Unit,
    ) {
        // drawBottomLine comes before clickable and padding, so it draws on the row's full bounds.
        // height(IntrinsicSize.Min) sizes the row to the smallest height its children need.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .drawBottomLine(QuameraTheme.colors.borderPrimary)
                .clickable(onClick = onClick)
                .padding(vertical = ListingVerticalPadding.Dp16.value)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.misc_magic_stars),
                contentDescription = null,
                tint = QuameraTheme.colors.contentViolet,
            )
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.name,
                    style = QuameraTheme.typography.labelL,
                    color = QuameraTheme.colors.contentPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Empty description or price strings are skipped entirely, so no blank line or gap
                // is drawn for them.
                if (item.description.isNotEmpty()) {
                    Text(
                        text = item.description,
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            if (item.price.isNotEmpty()) {
                Text(
                    text = item.price,
                    style = QuameraTheme.typography.labelL,
                    color = QuameraTheme.colors.contentPrimary,
                )
            }
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons receive the suggestion id. They sit in their own Row so the gap
                // between them is 8dp, while the outer row uses 16dp.
                SecondaryButton(
                    content = ActionButtonParams.Content.Icon(
                        IconParams(
                            iconId = R.drawable.control_tick_small,
                            iconTint = QuameraColor.ContentPositive,
                        )
                    ),
                    size = ActionButtonParams.Size.Medium,
                    onClick = { onServiceSuggestionAccepted(item.id) }
                )
                SecondaryButton(
                    content = ActionButtonParams.Content.Icon(
                        IconParams(
                            iconId = R.drawable.control_close_small,
                            iconTint = QuameraColor.ContentNegative,
                        )
                    ),
                    size = ActionButtonParams.Size.Medium,
                    onClick = { onServiceSuggestionDeclined(item.id) }
                )
            }
        }
    }

    /**
     * Service row, drag wrapped at its lazy index. Its 32dp start padding, against 16dp on
     * category rows, indents it under its category. The drag dots turn primary while this row is
     * dragged, and the price is shown only when it is non-empty.
     */
    @Composable
    internal fun LazyItemScope.ServiceItem(
        item: ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceItemData,
        dragDropState: DragDropState,
        index: Int,
        isDraggingCategory: Boolean,
        onClick: () -> Unit,
    ) {
        // A service row collapses while its category is being dragged
        val modifier = Modifier
            .conditional(
                isDraggingCategory,
                Modifier.height(0.dp)
            )
        // The collapse modifier is given to the drag wrapper, outside the Row with its own 44dp
        // height.
        DraggableItemWrapper(dragDropState, index, modifier) { isDragging ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .drawBottomLine(QuameraTheme.colors.borderPrimary)
                    .padding(start = 32.dp, end = 16.dp)
                    .height(44.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.control_drag_dots),
                    contentDescription = null,
                    tint = if (isDragging) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentSecondary,
                )
                Text(
                    modifier = Modifier.weight(1f),
                    text = item.name,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                if (item.price.isNotEmpty()) {
                    Text(
                        text = item.price,
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentSecondary,
                        maxLines = 1,
                    )
                }
                Icon(
                    painter = painterResource(R.drawable.control_chevron_right_small),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentSecondary,
                )
            }
        }
    }

    /**
     * Services FAB stack. When fabState.isExpanded is true, a scrim in the overlay colour covers
     * the tab and two option FABs appear above the main one. The main FAB toggles expansion when
     * showServiceOption is true and otherwise creates a service. Every expansion change here goes
     * through onExpandedChange to the view model.
     */
    @Suppress("LongParameterList")
    @Composable
    private fun BoxScope.NewServiceFab(
        fabState: ServicesAndAddOnsViewModel.ScreenState.Services.FabState,
        onExpandedChange: (isExpanded: Boolean) -> Unit,
        onNewServiceClick: () -> Unit,
        onNewComboServiceClick: () -> Unit,
    ) {
        AnimatedVisibility(
            visible = fabState.isExpanded,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Remembered so the same source survives recomposition. With indication = null, the
            // scrim takes taps without showing a ripple across the whole screen.
            val interactionSource = remember { MutableInteractionSource() }
            // Composed before the FAB column in the same Box, so it lies above the list but under
            // the FABs. A tap anywhere on it collapses the menu.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(QuameraTheme.colors.backgroundWhiteOverlay)
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = { onExpandedChange(false) }
                    )
            )
        }
        // Aligned bottom-end in the tab's Box with 16dp insets. Alignment.End keeps the narrower
        // option FABs right-aligned with the main one.
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.End,
        ) {
            // The options fade in their own AnimatedVisibility, but they follow the same
            // isExpanded flag as the scrim, so both appear and disappear together.
            AnimatedVisibility(
                visible = fabState.isExpanded,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.End,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // FABParams takes the click handler as its trailing lambda, and also then
                    // draws the FAB, so building and showing it happen in one expression.
                    FABParams(
                        icon = IconParams(R.drawable.misc_service),
                        text = stringResource(R.string.service_new),
                        size = FABParams.Size.ExtraSmall,
                        color = FABParams.Color.White,
                    ) {
                        // The menu is collapsed before the action runs, so it is not left open
                        // after an option is chosen.
                        onExpandedChange(false)
                        onNewServiceClick()
                    }.also {
                        FAB(it)
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // Same pattern as the option above, for a combo service.
                    FABParams(
                        icon = IconParams(R.drawable.misc_combo_service),
                        text = stringResource(R.string.service_new_combo),
                        size = FABParams.Size.ExtraSmall,
                        color = FABParams.Color.White,
                    ) {
                        onExpandedChange(false)
                        onNewComboServiceClick()
                    }.also {
                        FAB(it)
                    }
                    // The trailing spacer keeps a 12dp gap between the last option and the main
                    // FAB.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
            // Main FAB uses the close icon and white colour while expanded, and the plus icon and
            // black colour while collapsed. It has no label when showServiceOption is true and
            // shows the "new service" label otherwise.
            FABParams(
                icon = IconParams(
                    if (fabState.isExpanded) R.drawable.control_close_large else R.drawable.control_plus_large
                ),
                text = if (fabState.showServiceOption) {
                    null
                } else {
                    stringResource(R.string.service_new)
                },
                color = if (fabState.isExpanded) {
                    FABParams.Color.White
                } else {
                    FABParams.Color.Black
                },
            ) {
                // Without extra options the main button creates a service directly
                if (fabState.showServiceOption) {
                    onExpandedChange(!fabState.isExpanded)
                } else {
                    onNewServiceClick()
                }
            }.also {
                FAB(it)
            }
        }
    }

    /**
     * Forwards the caller's modifier and content to DraggableItem. Category and service rows use
     * this wrapper, while AddOnItem calls DraggableItem directly.
     */
    @Composable
    private fun LazyItemScope.DraggableItemWrapper(
        dragDropState: DragDropState,
        index: Int,
        modifier: Modifier = Modifier,
        content: @Composable (isDragging: Boolean) -> Unit
    ) {
        DraggableItem(dragDropState, index, modifier) { isDragging ->
            content(isDragging)
        }
    }

    /**
     * Full-width primary button. fillMaxWidth is chained onto the caller's modifier, so the
     * padding passed in is kept.
     */
    @Composable
    internal fun NewCategoryButton(onClick: () -> Unit, modifier: Modifier) {
        PrimaryButton(
            ActionButtonParams.Content.TextWithIconLeft(
                text = stringResource(R.string.service_new_category),
                icon = IconParams(R.drawable.control_plus_large)
            ),
            modifier.fillMaxWidth(),
            ActionButtonParams.PrimaryColor.White,
            ActionButtonParams.Size.Medium,
            onClick = onClick
        )
    }

    /**
     * Info banner whose title and main button text come from bannerState resource ids. The
     * description is fixed, and additionalText is resolved through asString. Learn more uses a
     * white button and the state-specific action uses a black one, each firing its own callback.
     */
    @Composable
    internal fun ServiceTypeBanner(
        bannerState: ServicesAndAddOnsViewModel.ScreenState.Services.BannerState,
        onLearnMoreClick: () -> Unit,
        onActionClick: () -> Unit,
    ) {
        InfoBanner(
            params = InfoBannerParams(
                title = stringResource(bannerState.headerTextResId),
                description = stringResource(R.string.service_type_help_clients_description),
                additionalText = bannerState.additionalText.asString(),
                primaryButton = ActionButtonParams.createPrimary(
                    content = ActionButtonParams.Content.Text(stringResource(R.string.learn_more)),
                    primaryColor = ActionButtonParams.PrimaryColor.White,
                    size = ActionButtonParams.Size.Medium,
                    onClick = onLearnMoreClick,
                ),
                secondaryButton = ActionButtonParams.createPrimary(
                    content = ActionButtonParams.Content.Text(stringResource(bannerState.mainButtonContentTextResId)),
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                    size = ActionButtonParams.Size.Medium,
                    onClick = onActionClick,
                ),
            ),
            modifier = Modifier.padding(bottom = 16.dp)
        )
    }

    /**
     * Maps a view-model empty-state type to a large header-and-description empty state. The inner
     * call passes params and a modifier, so it resolves to the imported EmptyState composable
     * rather than back into this one.
     */
    @Composable
    internal fun EmptyState(emptyStateTypeRes: ServicesAndAddOnsViewModel.EmptyStateTypeRes) {
        EmptyState(
            params = EmptyStateParams(
                mode = EmptyStateParams.Mode.Large(
                    texts = EmptyStateParams.Texts.HeaderAndDescription(
                        header = stringResource(emptyStateTypeRes.headerResId),
                        description = stringResource(emptyStateTypeRes.descriptionResId)
                    )
                ),
                imageType = emptyStateTypeRes.imageType
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp)
                .padding(horizontal = 16.dp)
        )
    }

    /**
     * Add-ons tab: one LazyColumn with the search header at lazy index 0, then either an empty
     * state or the keyed add-on rows followed by a loading spinner. Drags are reported to the
     * add-on methods of the view model, and cancel reuses onAddOnDragEnd as in the services list.
     */
    @Composable
    private fun AddOnsTabContent(
        screenState: ServicesAndAddOnsViewModel.ScreenState.AddOns,
        query: String,
        viewModel: ServicesAndAddOnsViewModel
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Reaching the end of the list asks the view model for the next add-on page. The
            // spinner item below appears only while `isLoadingPage` is true.
            val listState = rememberLazyListStateWithOnScrolledToEnd(
                onScrolledToEnd = viewModel::onAddOnsListScrolledToEnd
            )
            // Shares the paging list state, so dragging and scroll-to-end detection work on the
            // same list.
            val dragDropState = rememberDragDropState(
                listState = listState,
                onDragStart = viewModel::onAddOnDragStart,
                onDragMove = viewModel::onAddOnDrag,
                onDragEnd = viewModel::onAddOnDragEnd,
                onDragCancel = viewModel::onAddOnDragEnd,
            )
            // As in the services list, the drag container is attached only when
            // screenState.isDraggable is true.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .conditional(
                        screenState.isDraggable,
                        Modifier.dragContainer(dragDropState)
                    ),
                state = listState,
                contentPadding = PaddingValues(vertical = 16.dp),
            ) {
                // The key is passed positionally. The search field is the only content of the
                // header item at lazy index 0.
                item(ADDONS_ITEM_KEY_HEADER) {
                    OutlinedTextField(
                        value = query,
                        onValueChange = viewModel::onAddOnsQueryChange,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text(text = stringResource(R.string.generic_search)) },
                        singleLine = true,
                    )
                }
                // Unlike the services list, the empty state replaces both the rows and the
                // spinner, so no loading indicator appears while an empty state is set.
                if (screenState.emptyState != null) {
                    item(ADDONS_ITEM_KEY_EMPTY) {
                        EmptyState(emptyStateTypeRes = screenState.emptyState)
                    }
                } else {
                    // Add-on i is passed index i + 1 because the header takes lazy index 0. The
                    // third add-on, at i = 2, is lazy item 3 in the drag state.
                    itemsIndexed(
                        items = screenState.items,
                        key = { _, addOn -> addOn.key }
                    ) { index, addOn ->
                        AddOnItem(addOn, dragDropState, index + 1) { viewModel.onAddOnClick(addOn) }
                    }
                    if (screenState.isLoadingPage) {
                        item(ADDONS_ITEM_KEY_LOAD_MORE) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 16.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                CircularProgressIndicator(color = QuameraTheme.colors.contentPrimary)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Add-on row wrapped directly in DraggableItem. The card lifts to 4dp elevation while this row
     * is dragged and lies flat otherwise. Unlike service rows, its drag dots keep a fixed
     * secondary tint.
     */
    @Composable
    internal fun LazyItemScope.AddOnItem(
        item: ServicesAndAddOnsViewModel.ScreenState.AddOns.AddOnItemData,
        dragDropState: DragDropState,
        index: Int,
        onClick: () -> Unit
    ) {
        DraggableItem(dragDropState, index) { isDragging ->
            Card(
                elevation = if (isDragging) 4.dp else 0.dp,
            ) {
                // This Row and the AddOnListItem column inside it both have a clickable with the
                // same onClick. Taps on the column's area are taken by the inner clickable, and
                // only the rest of the row, such as the drag dots, reaches this one.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .drawBottomLine(QuameraTheme.colors.borderPrimary)
                        .clickable(onClick = onClick)
                        .padding(start = 32.dp, end = 16.dp)
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.control_drag_dots),
                        contentDescription = null,
                        tint = QuameraTheme.colors.contentSecondary
                    )
                    AddOnListItem(item, onClick)
                }
            }
        }
    }

    /**
     * Add-on content: a 40dp image with a border and 4dp rounded clip and a photo-icon
     * placeholder, the name, optional description and price, and a chevron, with a divider
     * underneath.
     */
    @Composable
    internal fun AddOnListItem(
        item: ServicesAndAddOnsViewModel.ScreenState.AddOns.AddOnItemData,
        onClick: () -> Unit
    ) {
        Column(
            modifier = Modifier.clickable(onClick = onClick),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // border is applied before clip. The 1dp outline and the clipped image share the
                // same 4dp rounded shape.
                ImageFromSource(
                    source = item.image.imageSource,
                    modifier = Modifier
                        .size(40.dp)
                        .border(1.dp, QuameraTheme.colors.borderPrimary, RoundedCornerShape(4.dp))
                        .clip(RoundedCornerShape(4.dp)),
                    contentScale = item.image.contentScale,
                    placeholder = { Icon(painterResource(R.drawable.misc_photo), contentDescription = null) },
                )
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = item.name,
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.labelL,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    if (item.description.isNotEmpty()) {
                        Text(
                            text = item.description,
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphM,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
                if (item.price.isNotEmpty()) {
                    Text(
                        text = item.price,
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.labelL,
                    )
                }
                Icon(
                    painter = painterResource(R.drawable.control_chevron_right_small),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentSecondary,
                )
            }
            // The divider spans the column's width below the content row.
            Divider(
                color = QuameraTheme.colors.borderPrimary
            )
        }
    }

    /**
     * Single add-on FAB anchored bottom-end in the tab's Box. Its label comes from
     * fab.fabTextResId, and each tap calls onClick.
     */
    @Composable
    private fun BoxScope.NewAddOnFab(
        fab: ServicesAndAddOnsViewModel.ScreenState.AddOns.Fab,
        onClick: () -> Unit
    ) {
        FABParams(
            icon = IconParams(R.drawable.control_plus_large),
            text = stringResource(fab.fabTextResId),
        ) {
            onClick()
        }.also {
            FAB(params = it, modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 16.dp))
        }
    }
}
