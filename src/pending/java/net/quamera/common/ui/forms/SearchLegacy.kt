/*
 * Renders a one-line search field with an animated cancel control beside it. The public entry
 * point reads focus from a remembered interaction source and passes it to a private composable.
 * That composable derives the icon, hint, clear and cancel visibility from text, focus and enabled
 * state, and picks a height and padding by size. It then lays out a raw text field with a border
 * and background, plus the cancel content. The text field and the cancel content share one
 * interaction source and one Focus instance. Previews render several text and focus combinations
 * at normal and scaled font sizes.
 */
package net.quamera.common.ui.forms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.toDp

@Deprecated("Please use (carefully) Compose - non-legacy - version instead")
@Composable
fun SearchLegacy(
    params: SearchParams,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same source survives recomposition; collectIsFocusedAsState recomposes
    // this function whenever the text field gains or loses focus.
    val interactionSource = remember { MutableInteractionSource() }

    // Taking focused as a parameter lets the previews below pass true directly, without real
    // focus.
    SearchWithFocused(
        params = params,
        modifier = modifier,
        interactionSource = interactionSource,
        focused = interactionSource.collectIsFocusedAsState().value,
    )
}

@Composable
private fun SearchWithFocused(
    params: SearchParams,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    focused: Boolean,
) {
    val focusManager = LocalFocusManager.current
    // One Focus instance kept across recompositions and handed to both the text field and the
    // cancel content, so both refer to the same interaction.
    val focus = remember { FocusInteraction.Focus() }

    // These flags are overwritten on every composition, so they always mirror the current params
    // and focus. For example, with empty text, no focus and enabled, the icon and hint show and
    // cancel stays hidden. Typing "Qu" while focused shows cancel, hides the icon and hint, and
    // shows clear only if clearButtonAvailable.
    var isCancelVisible: Boolean by remember { mutableStateOf(false) }
    isCancelVisible = params.enabled && (params.text.isNotEmpty() || focused)
    var isIconVisible: Boolean by remember { mutableStateOf(false) }
    isIconVisible = params.text.isEmpty() && !focused
    var isHintVisible: Boolean by remember { mutableStateOf(false) }
    isHintVisible = params.text.isEmpty()
    var isClearVisible: Boolean by remember { mutableStateOf(false) }
    isClearVisible = params.clearButtonAvailable && params.text.isNotEmpty()

    // A focused field gets the black border at 2dp; otherwise it gets the primary border at 1dp.
    val borderColor = when {
        focused -> QuameraTheme.colors.borderBlack
        else -> QuameraTheme.colors.borderPrimary
    }
    val iconSize = 24.sp.toDp()
    // Basic size gives a 40dp minimum height with 8dp vertical padding; any other size gives 48dp
    // and 12dp.
    val height = if (params.size == SearchParams.Size.Basic) 40.dp else 48.dp
    val contentVerticalPadding = if (params.size == SearchParams.Size.Basic) 8.dp else 12.dp

    // The search row keeps its own height instead of the minimum interactive component size
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // One shape is shared by the clip, border, background and cancel content, so their corners
        // match.
        val shape = RoundedCornerShape(8.dp)
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(shape)
                .clickableIfNotNull(params.onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Modifier order matters here: the border and background are drawn before the padding,
            // so the 16dp horizontal inset sits inside the outline. weight(1f) gives the field all
            // width not taken by the cancel control.
            TextFieldRawLegacy(
                text = params.text,
                onValueChange = params.onValueChange,
                textStyle = QuameraTheme.typography.paragraphL,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Search,
                ),
                keyboardActions = remember(params) {
                    // Keyed on params, so the action is rebuilt when params change and searches
                    // the current text; a null onSearch makes the key do nothing.
                    KeyboardActions(
                        onSearch = {
                            params.onSearch?.invoke(params.text)
                        }
                    )
                },
                maxLines = 1,
                minLines = 1,
                singleLine = true,
                focused = focused,
                interactionSource = interactionSource,
                focusInteraction = focus,
                enabled = params.enabled,
                modifier = Modifier
                    .testTag("search_input_field")
                    .weight(1f)
                    .heightIn(min = height)
                    .border(
                        width = if (focused) 2.dp else 1.dp,
                        color = borderColor,
                        shape = shape
                    )
                    .background(
                        color = when (params.color) {
                            // Gray and White map to the secondary and primary backgrounds; the
                            // when must cover every Color value.
                            SearchParams.Color.Gray -> QuameraTheme.colors.backgroundSecondary
                            SearchParams.Color.White -> QuameraTheme.colors.backgroundPrimary
                        },
                        shape = shape
                    )
                    .padding(horizontal = 16.dp, vertical = contentVerticalPadding),
                decorationBox = searchInputContent(
                    isIconVisible = isIconVisible,
                    params = params,
                    iconSize = iconSize,
                    isHintVisible = isHintVisible,
                    isClearVisible = isClearVisible
                )
            )

            // Fades the cancel control in and out as isCancelVisible changes. It receives the
            // field height and shape so it can match the field.
            AnimatedVisibility(
                visible = isCancelVisible,
                enter = fadeIn(),
                exit = fadeOut(),
                content = searchCancelContent(height, shape, params, focusManager, interactionSource, focus)
            )
        }
    }
}

/**
 * Empty-text params shared by the font-scale previews.
 */
private val basicParams =
    SearchParams(
        text = "",
        hint = "What are you looking for?",
        onValueChange = {}
    )

@Preview
@Composable
private fun SearchLegacyPreview(
    @PreviewParameter(SearchLegacyProvider::class) params: SearchParams,
) = Column(
    verticalArrangement = Arrangement.spacedBy(32.dp),
    horizontalAlignment = Alignment.Start
) {
    // Shows four states in a column: empty and unfocused, focused with "Qu", filled and unfocused,
    // and focused while empty.
    SearchLegacy(params = params)
    SearchWithFocused(params = params.copy(text = "Qu"), focused = true)
    SearchLegacy(params = params.copy(text = "Filled"))
    SearchWithFocused(params = params, focused = true)
}

@Preview(fontScale = 0.7f)
@Composable
private fun SearchPreviewWithScaledFontSmall() {
    // Repeats the same four states at a 0.7 font scale to check that the sizes still fit.
    SearchLegacyPreview(basicParams)
}

@Preview(fontScale = 1.6f)
@Composable
private fun SearchPreviewWithScaledFontLarge() {
    // Same check at a 1.6 font scale.
    SearchLegacyPreview(basicParams)
}
