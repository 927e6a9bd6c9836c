/*
 * Shared composables for listing rows. ListingTexts stacks up to two lines, each drawn by
 * TextFromParams, which chooses plain or spanned rendering from the TextParams variant.
 * ListingBadges stacks up to two badges.
 */
package net.quamera.common.ui.listings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.parseBold

/**
 * line1 is drawn above line2, and either may be absent; with both null the column is empty.
 * Separate modifiers let callers adjust each line.
 */
@Composable
internal fun ListingTexts(
    params: TextsParams,
    modifier: Modifier = Modifier,
    modifierText1: Modifier = Modifier,
    modifierText2: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = params.horizontalAlignment,
    ) {
        params.line1?.let { TextFromParams(it, modifierText1) }
        params.line2?.let { TextFromParams(it, modifierText2) }
    }
}

@Composable
fun TextFromParams(
    params: TextParams,
    modifier: Modifier = Modifier,
) {
    // Basic text goes through parseBold and takes its style and colour from the params; Spanned
    // text is handed to SpannedText.
    when (params) {
        is TextParams.Basic -> Text(
            text = params.text.parseBold(),
            modifier = modifier,
            style = params.style(),
            color = params.color(),
        )
        is TextParams.Spanned -> SpannedText(params = params.params, modifier = modifier)
    }
}

@Composable
internal fun ListingBadges(
    mainBadgeParams: BadgeParams?,
    additionalBadgeParams: BadgeParams?,
) {
    // Badges are aligned to the end edge with 8dp between them, the main badge above the
    // additional one.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.End,
    ) {
        mainBadgeParams?.let { Badge(it) }
        additionalBadgeParams?.let { Badge(it) }
    }
}
