/*
 * Renders a full-width hint row, a touch icon followed by a localized message asking the user to
 * swipe the table to see more data; being an extension of LazyItemScope, it can only be called
 * from lazy list item content.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.quamera.business.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawHorizontalLines
import net.quamera.common.ui.utils.toDp

@Composable
internal fun LazyItemScope.FiscalReceiptSwipeHint() {
    // The background is applied before the padding, so the tertiary colour also fills the 8dp
    // vertical padding around the content.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .drawHorizontalLines(color = QuameraTheme.colors.backgroundSecondary)
                .background(color = QuameraTheme.colors.backgroundTertiary)
                .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon is decorative because the text beside it carries the meaning, so it has no
        // content description; its size is given in sp and converted to dp so it is tied to text
        // units.
        Icon(
            painter = painterResource(id = R.drawable.misc_touch),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(start = 12.dp, end = 8.dp)
                    .size(12.sp.toDp()),
            tint = QuameraTheme.colors.contentSecondary,
        )
        // The text uses the same secondary colour as the icon tint, and the row's Top alignment
        // keeps the icon level with the first line if the message wraps.
        Text(
            text = stringResource(id = R.string.swipe_table_to_see_more_data),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphXS,
        )
    }
}
