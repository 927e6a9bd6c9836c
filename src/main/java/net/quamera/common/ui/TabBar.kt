/*
 * Draws a full-width bottom bar from TabBarParams, with one equally weighted column per item, each
 * showing a 24dp icon over its name. A colour is picked per tab from its enabled flag and its
 * index against selectedTabIndex, and it tints both the icon and the label. An item with
 * notificationParams gets an 8dp dot at the icon's top end in its indicator's colour. Taps go
 * straight to each item's onClick with no ripple.
 */
package net.quamera.common.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.IndicatorType
import net.quamera.common.ui.utils.drawTopLine
import net.quamera.common.ui.utils.noRippleClickable

/**
 * The bottom tab bar: its items and which one is selected.
 */
data class TabBarParams(
    val items: List<TabBarItemParams>,
    val selectedTabIndex: Int,
) {
    /**
     * One tab. When testTag is null the column falls back to the shared tag "tab_bar_item", so
     * untagged items share one tag.
     */
    data class TabBarItemParams(
        @DrawableRes val iconResId: Int,
        val tabName: String,
        val onClick: () -> Unit,
        val isEnabled: Boolean = true,
        val notificationParams: NotificationParams? = null,
        val testTag: String? = null,
    )

    /**
     * A dot on the tab's icon in the indicator's colour.
     */
    data class NotificationParams(val indicatorType: IndicatorType)
}

@Composable
fun TabBar(params: TabBarParams, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .testTag("tab_bar")
            .fillMaxWidth()
            .background(QuameraTheme.colors.backgroundPrimary)
            .drawTopLine(QuameraTheme.colors.borderPrimary),
    ) {
        params.items.forEachIndexed { index, item ->
            val color = when {
                // Disabled wins over selected: a disabled tab at selectedTabIndex still gets the
                // disabled colour. An index outside items highlights no tab; for example, -1
                // leaves every enabled tab in the tertiary colour.
                !item.isEnabled -> QuameraTheme.colors.contentDisabled
                index == params.selectedTabIndex -> QuameraTheme.colors.contentPrimary
                else -> QuameraTheme.colors.contentTertiary
            }
            // weight(1f) splits the row evenly, so four items each get a quarter of the width. A
            // disabled item ignores taps because isEnabled is passed to noRippleClickable.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .testTag(item.testTag ?: "tab_bar_item")
                    .noRippleClickable(enabled = item.isEnabled, onClick = item.onClick)
                    .padding(vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box {
                    Icon(painter = painterResource(id = item.iconResId), contentDescription = null, modifier = Modifier.size(24.dp), tint = color)
                    item.notificationParams?.let {
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(8.dp)
                                .background(it.indicatorType.quameraColor(), CircleShape),
                        )
                    }
                }
                Text(text = item.tabName, color = color, style = QuameraTheme.typography.labelXS)
            }
        }
    }
}
