/*
 * Draws a bottom sheet over a dimmed full screen, with an optional header row above the caller's
 * content. Sheet owns the overlay and the dismiss tap. SheetHeader picks a start control, a title
 * column and an end control from the header type. It uses title to choose the text, and HeaderIcon
 * and HeaderLabel to draw the clickable parts. Default label texts come from composition locals,
 * so they follow whatever the surrounding theme provides.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.localSheetHeaderCancelText
import net.quamera.common.ui.theme.localSheetHeaderDismissText
import net.quamera.common.ui.theme.localSheetHeaderDoneText
import net.quamera.common.ui.utils.noRippleClickable

/**
 * A sheet rising from the bottom over a dimmed screen: its header, then content. A tap on the
 * dimmed part calls onDismiss.
 */
@Composable
fun Sheet(
    headerParams: SheetHeaderParams,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // Only the top corners are rounded, because the sheet sits on the bottom edge.
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    // The full-screen overlay takes taps to dismiss; statusBarsPadding keeps the sheet below the
    // status bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundBlackOverlayLight)
            .noRippleClickable(onClick = onDismiss)
            .statusBarsPadding(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The caller's modifier comes first; the do-nothing click handler lets the sheet take taps
        // inside it, so they are not passed to the overlay's dismiss handler.
        Column(
            modifier = modifier
                .testTag("sheet")
                .fillMaxWidth()
                .clip(shape)
                .background(QuameraTheme.colors.backgroundPrimary, shape)
                .noRippleClickable(onClick = {}),
        ) {
            SheetHeader(params = headerParams)
            content()
        }
    }
}

/**
 * The header row alone, as sheets show it.
 */
@Composable
fun SheetHeader(params: SheetHeaderParams, modifier: Modifier = Modifier) {
    val type = params.type
    // Empty draws nothing at all, not even the row with its 56 dp minimum height.
    if (type == SheetHeaderParams.Type.Empty) return
    Row(
        modifier = modifier
            .testTag("sheet_header")
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Start slot: Back shows the back icon and CancelAndConfirm shows a cancel label
        // (cancelLabel or the local default); every other type leaves the slot blank.
        when (type) {
            is SheetHeaderParams.Type.Back -> HeaderIcon(R.drawable.control_back, type.onBackClick)
            is SheetHeaderParams.Type.CancelAndConfirm -> HeaderLabel(type.cancelLabel ?: localSheetHeaderCancelText.current, type.cancelListener)
            else -> {}
        }
        // The title column takes the remaining width, so the start and end controls keep their
        // natural size; it is centred only for CancelAndConfirm.
        Column(
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
            horizontalAlignment = if (type is SheetHeaderParams.Type.CancelAndConfirm) Alignment.CenterHorizontally else Alignment.Start,
        ) {
            title(type)?.let {
                // Only CancelAndConfirm can turn wrapping off, which keeps its title to one line
                // with an ellipsis; every other type wraps freely.
                val wrap = (type as? SheetHeaderParams.Type.CancelAndConfirm)?.wrapTitle ?: true
                Text(
                    text = it,
                    modifier = Modifier.testTag("sheet_header_title"),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingXS,
                    maxLines = if (wrap) Int.MAX_VALUE else 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = if (type is SheetHeaderParams.Type.CancelAndConfirm) TextAlign.Center else TextAlign.Start,
                )
            }
            (type as? SheetHeaderParams.Type.CancelAndConfirm)?.subtitle?.let {
                Text(text = it, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS)
            }
        }
        // End slot: Close shows an icon, Back shows its optional end content, and the label types
        // show the given or default text with their listener.
        when (type) {
            is SheetHeaderParams.Type.Close -> HeaderIcon(R.drawable.control_close_large, type.listener)
            is SheetHeaderParams.Type.Back -> type.contentEnd?.let { HeaderLabel(it.content, it.onClick) }
            is SheetHeaderParams.Type.Cancel -> HeaderLabel(localSheetHeaderCancelText.current, type.listener)
            is SheetHeaderParams.Type.Dismiss -> HeaderLabel(localSheetHeaderDismissText.current, type.listener)
            is SheetHeaderParams.Type.Done -> HeaderLabel(type.buttonLabel ?: localSheetHeaderDoneText.current, type.listener)
            is SheetHeaderParams.Type.CancelAndConfirm -> HeaderLabel(type.confirmLabel ?: localSheetHeaderDoneText.current, type.confirmListener)
            SheetHeaderParams.Type.Empty -> {}
        }
    }
}

/**
 * Close and Empty carry no title; every other type returns its own title, which may be null.
 */
private fun title(type: SheetHeaderParams.Type): String? = when (type) {
    is SheetHeaderParams.Type.Back -> type.title
    is SheetHeaderParams.Type.Cancel -> type.title
    is SheetHeaderParams.Type.Dismiss -> type.title
    is SheetHeaderParams.Type.Done -> type.title
    is SheetHeaderParams.Type.CancelAndConfirm -> type.title
    is SheetHeaderParams.Type.Close, SheetHeaderParams.Type.Empty -> null
}

@Composable
private fun HeaderIcon(iconId: Int, onClick: () -> Unit) {
    // Has no content description, so accessibility services treat it as decorative; it is 24 dp
    // and clickable without a ripple.
    Icon(
        painter = painterResource(id = iconId),
        contentDescription = null,
        modifier = Modifier.testTag("sheet_header_icon").size(24.dp).noRippleClickable(onClick = onClick),
        tint = QuameraTheme.colors.contentPrimary,
    )
}

/**
 * A label without an action is shown but does nothing.
 */
@Composable
private fun HeaderLabel(text: String, onClick: (() -> Unit)?) {
    // The click modifier is added only when a handler is given.
    Text(
        text = text,
        modifier = Modifier
            .testTag("sheet_header_label")
            .then(if (onClick != null) Modifier.noRippleClickable(onClick = onClick) else Modifier),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.labelL,
    )
}

/**
 * Previews SheetHeader on its own for each sample from SheetHeaderPreviewProvider.
 */
@Preview
@Composable
private fun SheetHeaderPreview(
    @PreviewParameter(SheetHeaderPreviewProvider::class) params: SheetHeaderParams,
) {
    SheetHeader(params = params)
}
