/*
 * Draws a bottom sheet that shows a loading animation, a result with an icon, texts and optional
 * buttons, or content the caller supplies. Before drawing, the params variant decides three
 * things: the dismiss action for outside taps, the header's close icon, and the body. LoaderSheet
 * hands these to Sheet, which places the header above a centred column. SheetText styles every
 * text the same way except for typography.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.Loader
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams

/**
 * A sheet showing loading progress and then its result; Custom params show customResultContent.
 */
@Composable
fun LoaderSheet(
    params: LoaderSheetParams,
    modifier: Modifier = Modifier,
    customResultContent: @Composable () -> Unit = {},
) {
    // Set only from a Result whose exit mode is Buttons and whose back item is ClickableItem.Show;
    // in every other case it is null, so it adds no close icon.
    val onBackClick = ((params as? LoaderSheetParams.Result)?.exitMode as? LoaderSheetParams.Result.ExitMode.Buttons)
        ?.onBackClick as? ClickableItem.Show
    // An outside tap on a Result first runs the Close exit's onClick, then the shown back item's
    // onClick, and otherwise does nothing; a Loading sheet cannot be dismissed this way.
    val onDismiss = when (params) {
        is LoaderSheetParams.Custom -> params.onOutsideClick
        is LoaderSheetParams.Result -> (params.exitMode as? LoaderSheetParams.Result.ExitMode.Close)?.onClick ?: onBackClick?.onClick ?: {}
        is LoaderSheetParams.Loading -> ({})
    }
    // A Close exit gets a close icon that runs its onClick, and a Buttons exit gets one only when
    // its back item is shown; otherwise the header is Empty and Sheet draws no header row.
    val header = ((params as? LoaderSheetParams.Result)?.exitMode as? LoaderSheetParams.Result.ExitMode.Close)?.onClick
        ?.let { SheetHeaderParams.Type.Close(it) }
        ?: onBackClick?.let { SheetHeaderParams.Type.Close(it.onClick) } ?: SheetHeaderParams.Type.Empty
    Sheet(headerParams = SheetHeaderParams(header), modifier = modifier, onDismiss = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when (params) {
                is LoaderSheetParams.Loading -> {
                    // A custom animation replaces the default 64 dp loader and uses its own
                    // animationSize.
                    params.customLoaderAnimationParams?.let {
                        AnimationFromSource(AnimationFromSourceParams(it.animationRes), Modifier.size(it.animationSize))
                    } ?: Loader(modifier = Modifier.testTag("loader_sheet_loader").size(64.dp))
                    SheetText(params.text, QuameraTheme.typography.headingS)
                    params.paragraph?.let { SheetText(it, QuameraTheme.typography.paragraphM) }
                }
                is LoaderSheetParams.Result -> {
                    // Success, Failure and Warning map to tick, close and warning icons, and to
                    // Positive, Negative and Warning colouring, respectively.
                    CircleModalIcon(
                        params = CircleModalIconParams(
                            content = CircleModalIconParams.Content.Icon(
                                when (params.type) {
                                    LoaderSheetParams.Result.Type.Success -> R.drawable.control_tick_large
                                    LoaderSheetParams.Result.Type.Failure -> R.drawable.control_close_large
                                    LoaderSheetParams.Result.Type.Warning -> R.drawable.control_warning_large
                                }
                            ),
                            type = when (params.type) {
                                LoaderSheetParams.Result.Type.Success -> CircleModalIconParams.Type.Positive
                                LoaderSheetParams.Result.Type.Failure -> CircleModalIconParams.Type.Negative
                                LoaderSheetParams.Result.Type.Warning -> CircleModalIconParams.Type.Warning
                            },
                        ),
                    )
                    SheetText(params.title, QuameraTheme.typography.headingS)
                    // The description and the extra buttons are drawn only when set; a Buttons
                    // exit always draws its primary button.
                    params.description?.let { SheetText(it, QuameraTheme.typography.paragraphM) }
                    (params.exitMode as? LoaderSheetParams.Result.ExitMode.Buttons)?.let { buttons ->
                        ActionButton(params = buttons.primaryButton, modifier = Modifier.fillMaxWidth())
                        buttons.secondaryButton?.let { ActionButton(params = it, modifier = Modifier.fillMaxWidth()) }
                        buttons.tertiaryButton?.let { ActionButton(params = it, modifier = Modifier.fillMaxWidth()) }
                    }
                }
                is LoaderSheetParams.Custom -> customResultContent()
            }
        }
    }
}

@Composable
private fun SheetText(text: String, style: androidx.compose.ui.text.TextStyle) {
    // Centred and in the primary colour; callers change only the typography.
    Text(text = text, color = QuameraTheme.colors.contentPrimary, style = style, textAlign = TextAlign.Center)
}
