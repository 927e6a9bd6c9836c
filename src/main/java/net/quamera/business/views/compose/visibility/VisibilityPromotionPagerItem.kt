/*
 * Renders one page of a promotion pager by looking up the page's item from its index and stacking
 * its icon, title and description in a centered column.
 */
package net.quamera.business.views.compose.visibility

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun PagerScope.VisibilityPromotionPagerItem(index: Int) {
    // The looked-up item supplies the icon, title and description resource ids used below.
    val item = VisibilityPromotionPagerParams.Item.getByIndex(index = index)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier order sets the sizes: the outer bottom padding sits outside the violet circle,
        // then 16dp inner padding around a 32dp icon gives a 64dp circle (16 + 32 + 16). A null
        // contentDescription means accessibility services skip the icon.
        Icon(
            painter = painterResource(id = item.iconId),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .background(
                    color = QuameraTheme.colors.backgroundViolet,
                    shape = CircleShape
                )
                .padding(16.dp)
                .size(32.dp),
            tint = QuameraTheme.colors.contentWhite
        )
        // The 12dp bottom padding is the only gap between title and description.
        Text(
            text = stringResource(id = item.titleId),
            modifier = Modifier
                .padding(bottom = 12.dp),
            color = QuameraTheme.colors.contentPrimary, textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingM,
        )
        // The description has no bottom padding, so spacing below it comes from the pager's
        // layout.
        Text(
            text = stringResource(id = item.descriptionId),
            color = QuameraTheme.colors.contentSecondary, textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM,
        )
    }
}
