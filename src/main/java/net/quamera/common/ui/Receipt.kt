/*
 * Renders a ReceiptParams as one padded column with 8 dp gaps. Header lines come first, then a
 * separator and the item rows under a column header, then the totals, then the payments ending
 * with the total paid. Every label and value pair goes through ReceiptRow, which lines the values
 * up on the right. Optional parts are left out when null: the badge, customer, item description
 * and discount, payment link, refunded-by line and footer. The column header and discount label
 * come from composition locals, and the colors and typography come from QuameraTheme.
 */
package net.quamera.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.localReceiptAmountText
import net.quamera.common.ui.theme.localReceiptDiscountText
import net.quamera.common.ui.theme.localReceiptItemText
import net.quamera.common.ui.utils.clickableIfNotNull

@Composable
fun Receipt(params: ReceiptParams, modifier: Modifier = Modifier) {
    Column(modifier = modifier.testTag("receipt").fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        params.badgeParams?.let { Badge(params = it) }
        Text(params.receiptNumber, color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.headingS)
        params.customerName?.let { Text(it, color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.paragraphM) }
        Text(params.createdDate, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS)
        Text(params.businessName, color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.labelM)
        Text(params.businessAddress, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS)
        Separator()
        // Only the value takes the given color. ReceiptRow always draws the label in
        // contentPrimary, so this header shows a primary label and a secondary value.
        ReceiptRow(localReceiptItemText.current, localReceiptAmountText.current, QuameraTheme.typography.labelS, QuameraTheme.colors.contentSecondary)
        // Each item row reads quantity x name. For example, quantity 2 and name Cut gives "2 x
        // Cut" beside its price.
        params.items.forEach { item ->
            ReceiptRow("${item.quantity} x ${item.name}", item.price, QuameraTheme.typography.paragraphM, QuameraTheme.colors.contentPrimary)
            item.description?.let { Text(it, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS) }
            item.discount?.let {
                // The discount gets its own row under the item and its description, not the item's
                // price row.
                ReceiptRow(localReceiptDiscountText.current, it, QuameraTheme.typography.paragraphS, QuameraTheme.colors.contentSecondary)
            }
        }
        Separator()
        // Rows such as Subtotal come before the total, which uses labelL for emphasis.
        params.totalElements.forEach { ReceiptRow(it.label, it.value, QuameraTheme.typography.paragraphM, QuameraTheme.colors.contentPrimary) }
        ReceiptRow(params.total.label, params.total.value, QuameraTheme.typography.labelL, QuameraTheme.colors.contentPrimary)
        Separator()
        params.payments.forEach { payment ->
            val amountColor = when (payment.amountColor) {
                ReceiptParams.PaymentRow.AmountColor.PRIMARY -> QuameraTheme.colors.contentPrimary
                ReceiptParams.PaymentRow.AmountColor.WARNING -> QuameraTheme.colors.contentWarning
                ReceiptParams.PaymentRow.AmountColor.POSITIVE -> QuameraTheme.colors.contentPositive
                ReceiptParams.PaymentRow.AmountColor.NEGATIVE -> QuameraTheme.colors.contentNegative
            }
            ReceiptRow(payment.name, payment.amount, QuameraTheme.typography.paragraphM, amountColor)
            // Underlined text shown under its payment row, whose click goes to it.onClick.
            payment.clickableContent?.let {
                Text(
                    text = it.content,
                    modifier = Modifier.clickableIfNotNull(it.onClick),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphS.copy(textDecoration = TextDecoration.Underline),
                )
            }
        }
        ReceiptRow(params.totalPaid.label, params.totalPaid.value, QuameraTheme.typography.labelL, QuameraTheme.colors.contentPrimary)
        params.refundedBy?.let { Text(it, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS) }
        params.footer?.let {
            // fillMaxWidth gives the text the column's full width, which is what lets
            // TextAlign.Center centre a short footer.
            Text(it, modifier = Modifier.fillMaxWidth(), color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS, textAlign = TextAlign.Center)
        }
    }
}

/**
 * weight(1f) gives the label all width left over after the value, so a long label wraps while the
 * value keeps its natural width at the right edge, 8 dp away.
 */
@Composable
private fun ReceiptRow(label: String, value: String, style: TextStyle, valueColor: Color) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(label, modifier = Modifier.weight(1f), color = QuameraTheme.colors.contentPrimary, style = style)
        Text(value, color = valueColor, style = style)
    }
}
