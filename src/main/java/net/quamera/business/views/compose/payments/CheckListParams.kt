/*
 * Holds CheckList's input. By default, normal text uses ContentPrimary with LabelM, there is no
 * bold style, and there is no tag-click handler.
 */
package net.quamera.business.views.compose.payments

import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

data class CheckListParams(
    val items: List<String>,
    val normalTextProperties: SpannedTextParams.TextProperties = SpannedTextParams.TextProperties(QuameraColor.ContentPrimary, QuameraTextStyle.LabelM),
    val boldTextProperties: SpannedTextParams.TextProperties? = null,
    val onTextTagClicked: ((String) -> Unit)? = null,
)
