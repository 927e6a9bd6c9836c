package net.quamera.common.ui.tabs

/**
 * One tab: its title, an optional indicator next to it, and what a tap does.
 */
data class TabParams(
    val title: String,
    val additionalContent: AdditionalContent? = null,
    val onClick: () -> Unit,
) {
    sealed interface AdditionalContent {
        /** A small dot telling something new waits in the tab. */
        data object SmallIndicator : AdditionalContent
    }
}

/**
 * Shared settings of the tab rows.
 */
object TabsParams {
    /** The colour of the selected tab's title and underline. */
    enum class Color { BLACK, SEA }
}

/**
 * Tabs sharing the row's width equally.
 */
data class FixedTabsParams(
    val tabs: List<TabParams>,
    val selectedTabIndex: Int,
    val color: TabsParams.Color = TabsParams.Color.BLACK,
)

/**
 * Tabs as wide as their titles, scrolling sideways when they do not fit; withEdgePadding keeps 16 dp
 * before the first and after the last tab.
 */
data class ScrollableTabsParams(
    val tabs: List<TabParams>,
    val selectedTabIndex: Int,
    val color: TabsParams.Color = TabsParams.Color.BLACK,
    val withEdgePadding: Boolean = true,
)
