/*
 * Builds the Compose screen for a French-certification fiscal receipt. FiscalReceipt stacks
 * header, info, swipe hint, item tables, tax table, payment rows, summary and footer as LazyColumn
 * items, most of them fed from one FiscalReceiptParams. The item table is a LazyHorizontalGrid
 * filled column by column, so every column emits the same number of items, padded with empty
 * cells, and its row heights come from calculateGridCellHeight and calculateLastRowGridCellHeight.
 * LastRowCell splits its height by weights so amounts in the last column sit level with the labels
 * in the first. Drawing modifiers add row separators and a last-row background, and small
 * extensions turn amounts and receipt types into display strings or null.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.quamera.business.R
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptType
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isNotZero
import net.quamera.common.ui.ReceiptParams
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.common.ui.utils.drawHorizontalLines
import net.quamera.common.ui.utils.toDp

/**
 * Each section is its own lazy item; params goes to every section except the swipe hint and the
 * footer, which take no input.
 */
@Composable
fun FiscalReceipt(params: FiscalReceiptParams, modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier.background(QuameraTheme.colors.backgroundPrimary),
    ) {
        item {
            FiscalReceiptHeaderItem(params)
        }
        item {
            FiscalReceiptSecondInfoItem(params)
        }
        item {
            FiscalReceiptSwipeHint()
        }
        item {
            FiscalReceiptTablesItem(params)
        }
        item {
            FiscalReceiptTaxTableItem(params)
        }
        // Payment rows are separate lazy items between the tax table and the summary; the item
        // order is the order on the receipt.
        items(params.paymentRows) { paymentRow ->
            PaymentRow(paymentRow)
        }
        item {
            FiscalReceiptSummaryItem(params)
        }
        // FiscalReceiptFooter is passed as the item's content lambda itself, not called inside a
        // new lambda.
        item(content = FiscalReceiptFooter)
    }
}

@Composable
private fun FiscalReceiptPreview(
    @PreviewParameter(FiscalReceiptPreviewProvider::class) paramsSupplier: @Composable () -> FiscalReceiptParams,
) {
    FiscalReceipt(params = paramsSupplier())
}

/**
 * The limit argument of 1 makes this preview use only the first value from
 * FiscalReceiptPreviewProvider, while the preview above shows every value.
 */
@Composable
private fun FiscalReceiptFontsPreview(
    @PreviewParameter(FiscalReceiptPreviewProvider::class, 1) paramsSupplier: @Composable () -> FiscalReceiptParams,
) {
    FiscalReceipt(params = paramsSupplier())
}

/**
 * The first line takes all width left over by the optional end text, which keeps its own width
 * after 16dp start padding. Each entry of nextLines follows in the smaller paragraphS style, and
 * an empty nextLines draws only the first row.
 */
@Composable
internal fun ReceiptInfo(
    firstLine: String,
    nextLines: List<String>,
    modifier: Modifier = Modifier,
    firstLineAlignedToEnd: String? = null,
) {
    Column(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier.padding(bottom = 2.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = firstLine,
                style = QuameraTheme.typography.labelM,
                color = QuameraTheme.colors.contentPrimary,
            )
            if (firstLineAlignedToEnd != null) {
                Text(
                    modifier = Modifier.padding(start = 16.dp),
                    text = firstLineAlignedToEnd,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                )
            }
        }
        nextLines.forEach {
            Text(
                text = it,
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentPrimary,
            )
        }
    }
}

/**
 * Clickable spans are underlined in labelS and the rest is in paragraphS. A tap on a clickable
 * span calls onClick when one is set and does nothing when it is null.
 */
@Composable
internal fun SpannedTextFormatted(clickableContent: ClickableContent<String>) {
    SpannedText(
        params = SpannedTextParams(
            text = clickableContent.content,
            textProperties = SpannedTextParams.TextProperties(QuameraColor.ContentPrimary, QuameraTextStyle.ParagraphS),
            clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                textProperties = SpannedTextParams.TextProperties(
                    color = QuameraColor.ContentPrimary,
                    textStyle = QuameraTextStyle.LabelS,
                ),
                underline = true,
            ) {
                clickableContent.onClick?.invoke()
            },
        ),
    )
}

/**
 * The first column holds titles and labels, followed by quantity, tax code, unit price and gross
 * total columns. Each column emits a title, one cell per payment row, a global discount cell when
 * globalDiscount is set, and a last-row cell: size + 2 or size + 3 items. The grid has size - 1 +
 * additionalRows normal rows plus the last row, so columns line up only when additionalRows is 2,
 * or 3 with a global discount.
 */
@Composable
internal fun HorizontalTable(
    frenchPaymentRows: List<FiscalReceiptParams.FrenchPaymentRowData>,
    totalGross: String,
    additionalRows: Int,
    lastRowHeight: Dp,
    prepaymentAmount: String? = null,
    prepaymentTotalRemainingAmount: String? = null,
    globalDiscount: String? = null,
    totalGrossDiscount: String? = null,
) {
    // When totalGrossDiscount is set, every normal row is sized to allow for an extra discount
    // line, not only the rows that show one.
    val cellHeight = calculateGridCellHeight(withDiscount = totalGrossDiscount != null)
    // Example: three payment rows, no global discount, additionalRows 2 gives 4 normal rows for
    // the title and three rows, and the last row holds the totals cell.
    val amountOfRows = frenchPaymentRows.sizeWithoutLastRow() + additionalRows
    // The height is the normal rows times cellHeight plus lastRowHeight, so the row sizes given to
    // CustomFixedGridCells fill it exactly.
    LazyHorizontalGrid(
        rows = CustomFixedGridCells(
            normalRowsCount = amountOfRows,
            rowHeight = cellHeight,
            lastRowHeight = lastRowHeight,
        ),
        modifier = Modifier.height(cellHeight * amountOfRows + lastRowHeight),
    ) {
        // First column: the service name title, one cell per payment row, the optional global
        // discount label, then the labels of the last row.
        item(content = FiscalReceiptServiceNameCell)
        items(frenchPaymentRows.size) {
            HorizontalTableIndexedRow(frenchPaymentRows, it)
        }
        // The global discount row exists only when globalDiscount is set, and every column adds a
        // cell for it under the same check.
        if (globalDiscount != null) {
            item(content = FiscalReceiptGlobalDiscountCell)
        }
        item {
            // Labels follow the same order and the same null checks as the amounts in the last
            // column. The total gross label is always there.
            val texts = buildList {
                add(stringResource(R.string.total_gross))
                if (prepaymentAmount != null) {
                    add(stringResource(R.string.french_certification_prepayment_label))
                }
                if (prepaymentTotalRemainingAmount != null) {
                    add(stringResource(R.string.french_certification_prepayment_total_remaining_label))
                }
            }
            // Fills the placeholder of the discount label with totalGrossDiscount; when that is
            // null, LastRowCell gets no discount line.
            val discountTotal = totalGrossDiscount?.let {
                StringUtils.formatSafe(stringResource(R.string.total_discounts_including_tax), it)
            }
            LastRowCell(texts, discountTotal)
        }
        // The grid fills column by column, top to bottom. Every column after the first must keep
        // the same item order (title, rows, optional discount filler, last-row cell) so that
        // cells line up with the first column.
        item(content = FiscalReceiptQuantityCell)
        items(frenchPaymentRows.size) {
            HorizontalTableQuantityCell(frenchPaymentRows, it)
        }
        if (globalDiscount != null) {
            // Fills this column's global discount slot.
            emptyCell()
        }
        // Fills this column's last-row slot, because only the first and last columns show text in
        // the last row.
        emptyCell()
        item(content = FiscalReceiptTaxCodeCell)
        items(frenchPaymentRows) {
            GridCellText(it.taxCode, isGrayed = true)
        }
        // Same discount and last-row fillers as in the quantity column.
        if (globalDiscount != null) {
            emptyCell()
        }
        emptyCell()
        item(content = FiscalReceiptGrossUnitPriceCell)
        items(frenchPaymentRows) {
            GridCellText(it.unitPrice)
        }
        if (globalDiscount != null) {
            emptyCell()
        }
        emptyCell()
        item(content = FiscalReceiptGrossTotalPriceCell)
        items(frenchPaymentRows.size) {
            HorizontalTablePriceCell(frenchPaymentRows, it)
        }
        // The last column puts the discount amount in the global discount row, not an empty cell.
        globalDiscount?.let {
            item {
                GridCellText(it, isGrayed = true, isGlobalDiscountRow = true)
            }
        }
        // calculateWeightWithDiscount keeps an empty weighted slot where the first column shows
        // its discount line. For example, labels total and prepayment plus the discount line make
        // three equal slots, and amounts total and prepayment plus a spacer also make three, so
        // each amount stays level with its label.
        item {
            // listOfNotNull keeps the amounts in the order of the labels in the first column.
            LastRowCell(
                cellTexts = listOfNotNull(totalGross, prepaymentAmount, prepaymentTotalRemainingAmount),
                calculateWeightWithDiscount = totalGrossDiscount != null,
            )
        }
    }
}

/**
 * Adds one blank cell. It pads the middle columns so that each keeps the same item count as the
 * first.
 */
private fun LazyGridScope.emptyCell() {
    item(content = FiscalReceiptEmptyCell)
}

/**
 * Fills its cell with an 8dp start indent. A global discount row centres its single line
 * vertically and drops the 12dp top padding, while other cells keep 12dp above the text and align
 * to the top. When bottomText is set, it goes under the main text at the start or end, with 16dp
 * below it.
 */
@Composable
internal fun GridCellText(
    text: String,
    modifier: Modifier = Modifier,
    isGrayed: Boolean = false,
    bottomText: String? = null,
    isBottomTextGrayed: Boolean = false,
    alignBottomTextToEnd: Boolean = false,
    isGlobalDiscountRow: Boolean = false,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 8.dp),
        verticalArrangement = if (isGlobalDiscountRow) Arrangement.Center else Arrangement.Top,
    ) {
        Text(
            modifier = Modifier
                .conditional(
                    condition = !isGlobalDiscountRow,
                    ifTrue = Modifier.padding(top = 12.dp),
                )
                .fillMaxWidth(),
            text = text,
            color = if (isGrayed) QuameraTheme.colors.contentSecondary else QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
        )
        bottomText?.let {
            Text(
                modifier = Modifier
                    .padding(
                        top = 2.dp,
                        bottom = 16.dp,
                    )
                    .align(if (alignBottomTextToEnd) Alignment.End else Alignment.Start),
                text = bottomText,
                color = if (isBottomTextGrayed) QuameraTheme.colors.contentSecondary else QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphS,
            )
        }
    }
}

/**
 * wrapContentHeight with Bottom alignment pushes the end-aligned title to the bottom of a taller
 * cell, with 12dp above and below it.
 */
@Composable
internal fun TitleCellText(textResId: Int, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier
            .wrapContentHeight(
                align = Alignment.Bottom,
            )
            .padding(vertical = 12.dp)
            .padding(end = 8.dp),
        text = stringResource(textResId),
        color = QuameraTheme.colors.contentSecondary,
        style = QuameraTheme.typography.paragraphS,
        textAlign = TextAlign.End,
    )
}

/**
 * Used for the first column's labels and the last column's amounts in the last grid row.
 * calculateWeightWithDiscount defaults to whether a discount is given, and it can be set without a
 * discount to reserve the slot.
 */
@Composable
internal fun LastRowCell(
    cellTexts: List<String>,
    discount: String? = null,
    calculateWeightWithDiscount: Boolean = discount != null,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp)
            .padding(top = 12.dp, bottom = 16.dp),
    ) {
        // Each text takes weight 1, so the cell height is split evenly between the texts and the
        // discount or spacer slot.
        cellTexts.forEach {
            Text(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
                    .weight(1f),
                text = it,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
        }
        if (discount != null) {
            Text(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .weight(1f),
                text = discount,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphS,
            )
        } else if (calculateWeightWithDiscount) {
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * The header row and the last tax row get lines above and below plus 12dp vertical padding, and
 * other rows rely on the column's 12dp spacing. An empty taxRows draws only the header.
 */
@Composable
internal fun TaxTable(taxRows: List<FiscalReceiptParams.TaxRow>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 32.dp,
                bottom = 16.dp,
            )
            .background(QuameraTheme.colors.backgroundTertiary),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            modifier = Modifier
                .drawHorizontalLines(QuameraTheme.colors.borderPrimary)
                .padding(vertical = 12.dp)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TaxTableText(stringResource(R.string.tax_code_with_new_line))
            TaxTableText(stringResource(R.string.tax_rate_with_new_line))
            TaxTableText(stringResource(R.string.total_vat_with_new_line))
            TaxTableText(stringResource(R.string.total_net_with_new_line))
            TaxTableText(stringResource(R.string.total_gross_with_new_line))
        }
        // isLastRow is true only for the final entry, which also switches its texts to the labelS
        // style.
        taxRows.forEachIndexed { indexedValue, taxRow ->
            val isLastRow = indexedValue == taxRows.size - 1
            Row(
                modifier = Modifier
                    .conditional(
                        condition = isLastRow,
                        ifTrue = Modifier
                            .drawHorizontalLines(QuameraTheme.colors.borderPrimary)
                            .padding(vertical = 12.dp),
                    )
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tax code and rate may be null and then show as empty text, so the row keeps all
                // five columns.
                TaxTableText(taxRow.taxCode.orEmpty(), isLastRow)
                TaxTableText(taxRow.taxRate.orEmpty(), isLastRow)
                TaxTableText(taxRow.totalVatAmount, isLastRow)
                TaxTableText(taxRow.totalNetAmount, isLastRow)
                TaxTableText(taxRow.totalGrossAmount, isLastRow)
            }
        }
    }
}

/**
 * Each of the five texts in a row takes weight 0.2, so columns are equal fifths of the width left
 * after the 12dp spacing.
 */
@Composable
private fun RowScope.TaxTableText(text: String, isLastRow: Boolean = false) {
    Text(
        modifier = Modifier.weight(0.2f),
        text = text,
        color = QuameraTheme.colors.contentPrimary,
        style = if (isLastRow) QuameraTheme.typography.labelS else QuameraTheme.typography.paragraphS,
        textAlign = TextAlign.End,
    )
}

/**
 * The optional action button comes first, then the name takes the remaining width, right-aligned,
 * and the amount sits at the end in its colour.
 */
@Composable
internal fun PaymentRow(params: ReceiptParams.PaymentRow) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .drawBottomLine(QuameraTheme.colors.borderPrimary)
            .padding(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A button is drawn only when clickableContent is set, and a null onClick becomes a no-op
        // lambda.
        params.clickableContent?.let {
            ActionButton(
                modifier = Modifier.padding(end = 12.dp),
                params = ActionButtonParams.createSecondary(
                    content = ActionButtonParams.Content.Text(it.content),
                    color = ActionButtonParams.SecondaryColor.White,
                    size = ActionButtonParams.Size.Medium,
                    onClick = it.onClick ?: {},
                ),
            )
        }
        Text(
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(1f),
            text = params.name,
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.End,
        )
        PriceText(
            price = params.amount,
            style = QuameraTheme.typography.paragraphM,
            color = when (params.amountColor) {
                ReceiptParams.PaymentRow.AmountColor.PRIMARY -> QuameraTheme.colors.contentPrimary
                ReceiptParams.PaymentRow.AmountColor.WARNING -> QuameraTheme.colors.contentWarning
                ReceiptParams.PaymentRow.AmountColor.POSITIVE -> QuameraTheme.colors.contentPositive
                ReceiptParams.PaymentRow.AmountColor.NEGATIVE -> QuameraTheme.colors.contentNegative
            },
        )
    }
}

/**
 * An 80dp minimum width and a single line keep amounts end-aligned in a common column across rows.
 */
@Composable
private fun PriceText(
    price: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier.defaultMinSize(minWidth = 80.dp),
        text = price,
        style = style,
        color = color,
        textAlign = TextAlign.End,
        maxLines = 1,
    )
}

/**
 * Right-aligned row with the total paid label and the amount in labelXL, with 28dp below it before
 * the footer.
 */
@Composable
internal fun Summary(totalPaid: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 16.dp,
                end = 16.dp,
                bottom = 28.dp,
            ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.total_paid),
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentSecondary,
        )
        PriceText(
            modifier = Modifier.padding(start = 24.dp),
            price = totalPaid,
            style = QuameraTheme.typography.labelXL,
            color = QuameraTheme.colors.contentPrimary,
        )
    }
}

/**
 * Row height is the larger of a label-plus-optional-discount height and a payment-name height. If
 * each sp converts to the same number of dp, minWithLabel is 20 + 12 = 32dp, or 32 + 16 + 18 =
 * 66dp with a discount, and minWithPaymentName is 32 + 24 = 56dp. That gives 56dp rows without a
 * discount and 66dp rows with one.
 */
@Composable
private fun calculateGridCellHeight(withDiscount: Boolean = false): Dp {
    val minWithLabel = (20.sp.toDp() + 12.dp) + (16.sp.toDp() + 18.dp).zeroIfFalse(withDiscount)
    val minWithPaymentName = 32.sp.toDp() + 24.dp
    return maxOf(minWithLabel, minWithPaymentName)
}

/**
 * Adds one height per line the last-row cell shows. With the same 1:1 sp-to-dp conversion, the
 * base is 20 + 12 + 16 = 48dp; a discount adds 34dp, and prepayment and remaining amount add 32dp
 * each, so all three give 146dp.
 */
@Composable
internal fun calculateLastRowGridCellHeight(
    withDiscount: Boolean = false,
    withPrepayment: Boolean = false,
    withRemainingAmount: Boolean = false,
): Dp = (20.sp.toDp() + 12.dp) + 16.dp + // text and padding
    (16.sp.toDp() + 18.dp).zeroIfFalse(withDiscount) + // global discount
    (20.sp.toDp() + 12.dp).zeroIfFalse(withPrepayment) + // prepayment
    (20.sp.toDp() + 12.dp).zeroIfFalse(withRemainingAmount) // prepayment remaining amount

/**
 * Draws itemsCount + 1 evenly spaced lines over the height above the last row, then one at the
 * very bottom. For example, itemsCount 4, height 300px and a last row of 100px after toPx give
 * lines at y 0, 50, 100, 150 and 200 (the top of the last row), plus one at 300.
 */
internal fun Modifier.drawHorizontalLinesBetweenRows(
    itemsCount: Int,
    color: Color,
    lastRowHeight: Dp,
) = drawWithContent {
    drawContent()
    for (i in 0..itemsCount) {
        val y = (i.toFloat() / itemsCount) * (size.height - lastRowHeight.toPx())
        drawLine(
            color,
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = 1f,
        )
    }
    drawLine(
        color,
        start = Offset(0f, size.height),
        end = Offset(size.width, size.height),
        strokeWidth = 1f,
    )
}

/**
 * Fills only the bottom strip of lastRowHeight, from height minus lastRowHeight to the bottom,
 * behind the content.
 */
internal fun Modifier.lastRowBackground(
    color: Color,
    lastRowHeight: Dp,
) = drawBehind {
    val y = size.height - lastRowHeight.toPx()
    drawRect(
        color = color,
        topLeft = Offset(0f, y),
        size = Size(size.width, lastRowHeight.toPx()),
    )
}

/**
 * HorizontalTable adds its other rows through additionalRows. An empty list gives -1.
 */
internal fun List<FiscalReceiptParams.FrenchPaymentRowData>.sizeWithoutLastRow() = size - 1

/**
 * Returns null when the cache has no currency. Otherwise the nullable value is passed on to that
 * currency's parseDouble.
 */
fun Double?.parseWithCurrency(
    cacheResolver: CacheResolver,
): String? {
    val currency = cacheResolver.getCurrency() ?: return null
    return currency.parseDouble(this)
}

/**
 * CANCELLED gets the sale label, the same as SALE. Only CANCELLATION gets the cancellation label,
 * and a null type gives no label.
 */
internal fun FiscalReceiptType?.getLabel(resourcesResolver: ResourcesResolver): String? = when (this) {
    null -> null
    FiscalReceiptType.CANCELLATION -> resourcesResolver.getString(R.string.french_certification_receipt_operation_type_cancellation)
    FiscalReceiptType.SALE, FiscalReceiptType.CANCELLED -> resourcesResolver.getString(
        R.string.french_certification_receipt_operation_type_sale,
    )
}

/**
 * Keeps the value only where isNotZero is true, and returns null otherwise.
 */
internal fun Double?.mapToNullIfZero(): Double? = if (this.isNotZero()) this else null

/**
 * Lets height sums add a line's height only when that line is shown.
 */
private fun Dp.zeroIfFalse(condition: Boolean): Dp = if (condition) this else 0.dp
