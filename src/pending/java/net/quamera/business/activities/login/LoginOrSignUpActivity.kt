package net.quamera.business.activities.login

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * Text from the given string resource whose tagged parts are clickable.
 */
@Composable
internal fun LoginSpannedText(
    modifier: Modifier,
    @StringRes titleRes: Int,
    onTagClicked: (String) -> Unit,
) {
    // Tagged parts are drawn in ContentPrimary and the rest in ContentSecondary, both in
    // ParagraphS, so colour alone shows what can be clicked. onTagClicked receives the tag of the
    // part that was clicked.
    SpannedText(
        params = SpannedTextParams(
            text = stringResource(titleRes),
            textProperties = SpannedTextParams.TextProperties(
                color = QuameraColor.ContentSecondary,
                textStyle = QuameraTextStyle.ParagraphS
            ),
            clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                textProperties = SpannedTextParams.TextProperties(
                    color = QuameraColor.ContentPrimary,
                    textStyle = QuameraTextStyle.ParagraphS
                ),
                onTagClicked = onTagClicked,
            )
        ),
        modifier = modifier,
    )
}
