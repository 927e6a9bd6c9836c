/*
 * Composables that lay out a listing's content. ListingTexts stacks up to two text lines top-down
 * and start-aligned, rendering each through TextFromParams. ListingBadges stacks up to two badges
 * end-aligned, 8dp apart. A null param skips its slot, so all-null input gives an empty Column.
 */
package net.quamera.kmp.common.ui.listings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.kmp.common.ui.textindicators.Badge
import net.quamera.kmp.common.ui.textindicators.BadgeParams
import net.quamera.kmp.common.ui.utils.parseBold

@Composable
internal fun ListingTexts(
    params: TextsParams,
    modifier: Modifier = Modifier,
    line1Modifier: Modifier = Modifier,
    line2Modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // line1 always renders above line2. When line1 is null, line2 takes the top position.
        params.line1?.let { TextFromParams(it, line1Modifier) }
        params.line2?.let { TextFromParams(it, line2Modifier) }
    }
}

@Composable
internal fun TextFromParams(
    params: TextParams,
    modifier: Modifier = Modifier,
) {
    // Basic is the only TextParams variant, so a new variant needs its own branch here.
    when (params) {
        is TextParams.Basic -> Text(
            text = params.text.parseBold(),
            modifier = modifier,
            style = params.style(),
            color = params.color(),
        )
    }
}

@Composable
internal fun ListingBadges(
    primaryParams: BadgeParams?,
    secondaryParams: BadgeParams?,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.End,
    ) {
        primaryParams?.let { Badge(it) }
        secondaryParams?.let { Badge(it) }
    }
}
