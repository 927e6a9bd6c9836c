/*
 * Lays out a rounded settings card from SettingsBoxParams. The header row holds an optional
 * leading icon, a title with description and badge, a loader, end content and a chevron. Option
 * rows and an optional show/hide chevron follow below. Every interaction goes out through
 * callbacks in the params, so state such as the show/hide direction must be changed by the caller
 * and passed back in. ContentBox reuses the card by mapping its smaller params onto
 * SettingsBoxParams.
 */
package net.quamera.common.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Loader
import net.quamera.common.ui.R
import net.quamera.common.ui.controls.Toggle
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.IconWithOptionalBackground
import net.quamera.common.ui.utils.clickableIfNotNull

/**
 * A settings section: a title and description with an optional icon, badge and end content, then
 * options; showHideTrigger adds a show/hide toggle under them.
 */
data class SettingsBoxParams(
    val title: String,
    val description: String? = null,
    val icon: IconParams? = null,
    val badgeParams: BadgeParams? = null,
    val endContent: EndContent? = null,
    val showChevron: Boolean = false,
    val options: List<ListingBasicOptionParams>? = null,
    val showHideTrigger: ClickableContent<ShowHideTrigger>? = null,
    val isLoading: Boolean = false,
    val onClick: (() -> Unit)? = null,
) {
    /**
     * Holds one end item at a time, an icon or a toggle, placed after the title column.
     */
    sealed interface EndContent {
        data class Icon(val params: IconParams) : EndContent
        data class Toggle(val params: ToggleParams) : EndContent
    }

    /**
     * Show draws a down chevron and Hide an up one.
     */
    enum class ShowHideTrigger { Show, Hide }

    /**
     * Empty, but lets other files declare factories on `SettingsBoxParams.Companion`.
     */
    companion object
}

/**
 * Keeps no state; each recomposition draws from params alone.
 */
@Composable
fun SettingsBox(params: SettingsBoxParams, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(12.dp)
    // clip comes before background and the click, so the card and its press feedback keep the 12
    // dp corners. padding comes after the click, so the whole card, margins included, is tappable.
    Column(
        modifier = modifier
            .testTag("settings_box")
            .fillMaxWidth()
            .clip(shape)
            .background(QuameraTheme.colors.backgroundPrimary, shape)
            .clickableIfNotNull(params.onClick)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The text column takes weight 1, so the icon, loader, end content and chevron keep their
        // own widths, and long titles wrap instead of pushing them out.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            params.icon?.let { IconWithOptionalBackground(params = ClickableContent(it)) }
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(text = params.title, color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.labelL)
                params.description?.let {
                    Text(text = it, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphM)
                }
                params.badgeParams?.let { Badge(params = it) }
            }
            // The loader appears alongside the end content and chevron, not in place of them.
            if (params.isLoading) {
                Loader(modifier = Modifier.size(24.dp))
            }
            when (val end = params.endContent) {
                is SettingsBoxParams.EndContent.Icon -> IconWithOptionalBackground(params = ClickableContent(end.params))
                is SettingsBoxParams.EndContent.Toggle -> Toggle(params = end.params)
                null -> {}
            }
            if (params.showChevron) {
                Icon(
                    painter = painterResource(id = R.drawable.control_chevron_right_small),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = QuameraTheme.colors.contentPrimary,
                )
            }
        }
        // Options stack under the header with the column's 8 dp spacing. A null or empty list adds
        // nothing.
        params.options?.forEach { ListingBasicOption(params = it) }
        // The trigger only shows its current direction and calls onClick. Switching between Show
        // and Hide, and changing which options are passed, is up to the caller.
        params.showHideTrigger?.let { trigger ->
            Icon(
                painter = painterResource(
                    id = if (trigger.content == SettingsBoxParams.ShowHideTrigger.Show) R.drawable.control_chevron_down_small else R.drawable.control_chevron_up_small
                ),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally).size(24.dp).clickableIfNotNull(trigger.onClick),
                tint = QuameraTheme.colors.contentSecondary,
            )
        }
    }
}

/**
 * A simpler box: a title, a text, optional options and an optional tap action.
 */
data class ContentBoxParams(
    val title: String,
    val description: String? = null,
    val options: List<ListingBasicOptionParams>? = null,
    val onClick: (() -> Unit)? = null,
)

@Composable
fun ContentBox(params: ContentBoxParams, modifier: Modifier = Modifier) {
    /**
     * A chevron appears exactly when a tap action is given, so tappable boxes are marked.
     */
    SettingsBox(
        params = SettingsBoxParams(
            title = params.title,
            description = params.description,
            options = params.options,
            showChevron = params.onClick != null,
            onClick = params.onClick,
        ),
        modifier = modifier.testTag("content_box"),
    )
}
