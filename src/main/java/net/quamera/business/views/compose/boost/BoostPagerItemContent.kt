/*
 * Renders one page of the boost pager. It maps the page index to an item, then stacks that item's
 * image, title and description in a horizontally centered column, with theme colors and
 * typography.
 */
package net.quamera.business.views.compose.boost

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The lambda runs in PagerScope and gets the page index. BoostPagerParams.Item.getByIndex turns
 * that index into the item whose image, title and description resource ids are read below.
 */
internal val boostPagerItemContent: @Composable PagerScope.(currentItemIndex: Int) -> Unit = { currentItemIndex ->
    val onboardingItem = BoostPagerParams.Item.getByIndex(currentItemIndex)

    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A null contentDescription gives the image no spoken label. The 32dp vertical padding
        // sets it apart from the title.
        Image(
            painter = painterResource(id = onboardingItem.imageId),
            contentDescription = null,
            modifier = Modifier.padding(vertical = 32.dp),
        )

        // The title uses the primary content color. Its 8dp bottom padding is the only gap before
        // the description.
        Text(
            text = stringResource(id = onboardingItem.titleId),
            modifier = Modifier.padding(bottom = 8.dp),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingS,
        )

        // The description has no padding of its own, so it closes the column directly under the
        // title.
        Text(
            text = stringResource(id = onboardingItem.descriptionId),
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM,
        )
    }
}
