/*
 * Renders one fiscal receipt row for a Compose list and maps each FiscalReceiptType to a display
 * label. FiscalReceiptListItem draws only what FiscalReceiptListItemParams holds: an optional
 * badge, then the receipt number and amount on one line, then the date. It keeps no state of its
 * own. The getString extension reads its labels through a ResourcesResolver, and the preview takes
 * its params from FiscalReceiptListItemPreviewProvider.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptType
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.drawBottomLine

@Composable
fun FiscalReceiptListItem(
    params: FiscalReceiptListItemParams,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clickableIfNotNull(params.onItemClicked)
            .background(QuameraTheme.colors.backgroundPrimary)
            .drawBottomLine(QuameraTheme.colors.borderPrimary)
            .padding(vertical = 16.dp)
    ) {
        // With no badgeParams, the badge and its 4dp gap are left out and the receipt number
        // becomes the top line.
        params.badgeParams?.let {
            Badge(
                params = it,
                modifier = Modifier.padding(bottom = 4.dp)
            )
        }
        Row {
            Text(
                text = params.receiptNumber,
                modifier = Modifier.weight(1f),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL,
            )
            Text(
                text = params.amount,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL
            )
        }
        Text(
            text = params.date,
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM
        )
    }
}

fun FiscalReceiptType.getString(
    resourcesResolver: ResourcesResolver,
): String {
    // The when has no else branch, so each new FiscalReceiptType constant needs its own branch
    // here before this compiles.
    return when (this) {
        FiscalReceiptType.SALE -> {
            resourcesResolver.getString(R.string.french_certification_receipt_operation_type_sale)
        }

        FiscalReceiptType.CANCELLATION -> {
            resourcesResolver.getString(R.string.french_certification_receipt_operation_type_cancellation)
        }

        FiscalReceiptType.CANCELLED -> {
            // A cancelled receipt joins the sale label and the cancelled label, in that order, in
            // the DOT_WITH_SPACES style.
            StringUtils.format2Values(
                resourcesResolver.getString(R.string.french_certification_receipt_operation_type_sale),
                resourcesResolver.getString(R.string.french_certification_receipt_operation_type_cancelled),
                StringUtils.Format2Values.DOT_WITH_SPACES,
            )
        }
    }
}

@Preview
@Composable
private fun FiscalReceiptListItemPreview(
    @PreviewParameter(FiscalReceiptListItemPreviewProvider::class) paramsSupplier: @Composable () -> FiscalReceiptListItemParams
) {
    FiscalReceiptListItem(
        params = paramsSupplier(),
    )
}
