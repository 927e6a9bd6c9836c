package net.quamera.common.ui.listings

import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.IndicatorType
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * One selectable option row. Text (which may carry <b> markup) is the main line and line1 an
 * optional caption above it; textsParams replaces both when given.
 */
data class ListingBasicOptionParams(
    val text: String? = null,
    val line1: String? = null,
    val textsParams: TextsParams? = TextsParams(
        line1 = line1?.let { TextParams.Basic(it, QuameraTextStyle.ParagraphM, QuameraColor.ContentSecondary) },
        line2 = text?.let { TextParams.Basic(it, QuameraTextStyle.ParagraphL) },
    ),
    val icon: ClickableContent<IconParams>? = null,
    val endIcon: IconParams? = null,
    val indicatorType: IndicatorType? = null,
    val verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp16,
    val bottomLineVisible: Boolean = true,
    val onClick: (() -> Unit)? = null,
)
