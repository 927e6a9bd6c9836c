/*
 * Renders the receipt header as one lazy list item: a padded column with the first info block, its
 * first line paired with the creation date aligned to the end. Below that come the optional
 * prepayment, cancellation and cancellation reason texts.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.theme.QuameraTheme

@Composable
internal fun LazyItemScope.FiscalReceiptHeaderItem(params: FiscalReceiptParams) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ReceiptInfo(
            firstLine = params.firstInfo.firstLine,
            nextLines = params.firstInfo.nextLines,
            firstLineAlignedToEnd = params.createdDate,
        )

        // Each optional section is drawn only when its params value is non-null, so a null value
        // adds nothing to the column.
        params.prepaymentSection?.let { SpannedTextFormatted(clickableContent = it) }
        params.cancellation?.let { SpannedTextFormatted(clickableContent = it) }
        // The reason is put into the localized template with StringUtils.formatSafe.
        params.cancellationReason?.let { reason ->
            val reasonText = stringResource(R.string.french_certification_cancellation_reason)
            Text(
                text = StringUtils.formatSafe(reasonText, reason),
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentPrimary,
            )
        }
    }
}
