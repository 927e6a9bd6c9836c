/*
 * Renders tab rows in two layouts that share one private Tab. FixedTabs splits the width equally,
 * while ScrollableTabs sizes tabs to their titles and scrolls sideways. Each tab compares its
 * index with selectedTabIndex to pick its colours. A tap only calls the tab's onClick, so the
 * caller must supply the new selected index.
 */
package net.quamera.common.ui.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.common.ui.utils.noRippleClickable

@Composable
fun FixedTabs(params: FixedTabsParams, modifier: Modifier = Modifier) {
    // Weight 1 on every tab gives equal widths. A selectedTabIndex outside the list selects no
    // tab.
    Row(modifier = modifier.testTag("fixed_tabs").fillMaxWidth().drawBottomLine(QuameraTheme.colors.borderPrimary)) {
        params.tabs.forEachIndexed { index, tab ->
            Tab(tab, index == params.selectedTabIndex, params.color, Modifier.weight(1f))
        }
    }
}

@Composable
fun ScrollableTabs(params: ScrollableTabsParams, modifier: Modifier = Modifier) {
    // drawBottomLine is applied to the visible row and not to the scrolled content. The padding
    // after horizontalScroll belongs to the content, so the 16 dp edges scroll along with the
    // tabs.
    Row(
        modifier = modifier
            .testTag("scrollable_tabs")
            .fillMaxWidth()
            .drawBottomLine(QuameraTheme.colors.borderPrimary)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = if (params.withEdgePadding) 16.dp else 0.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        params.tabs.forEachIndexed { index, tab ->
            Tab(tab, index == params.selectedTabIndex, params.color, Modifier)
        }
    }
}

/**
 * The selected tab's title is drawn in the tab colour and underlined with it.
 */
@Composable
private fun Tab(tab: TabParams, selected: Boolean, color: TabsParams.Color, modifier: Modifier) {
    val selectedColor = when (color) {
        TabsParams.Color.BLACK -> QuameraTheme.colors.contentPrimary
        TabsParams.Color.SEA -> QuameraTheme.colors.contentSea
    }
    Column(
        modifier = modifier.testTag("tab").noRippleClickable(onClick = tab.onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 12 dp above and below the title sets the tab's height and touch area.
        Row(modifier = Modifier.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = tab.title,
                color = if (selected) selectedColor else QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.labelM,
            )
            // The dot appears only for SmallIndicator and sits 4 dp after the title.
            if (tab.additionalContent == TabParams.AdditionalContent.SmallIndicator) {
                Box(modifier = Modifier.padding(start = 4.dp).size(6.dp).background(QuameraTheme.colors.contentNegative, CircleShape))
            }
        }
        // Unselected tabs keep a transparent 2 dp underline, so selecting a tab does not change
        // its height. In fixed tabs the underline spans the tab's whole share of the row.
        Box(modifier = Modifier.fillMaxWidth().height(2.dp).background(if (selected) selectedColor else Color.Transparent))
    }
}
