/*
 * Draws a single-line search field with a search icon and a hint shown while it is empty, a clear
 * icon, and a Cancel text button beside the field. Search remembers an interaction source, reads
 * its focus state and passes both to SearchWithFocused. SearchWithFocused recomputes its
 * visibility flags on each recomposition from the text, the enabled and clearButtonAvailable
 * flags, and focus. Typing, clearing and cancelling all hand the text back to the caller through
 * onValueChange; the composable holds no text of its own.
 */
package net.quamera.common.ui.forms

import net.quamera.common.ui.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.toDp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

/**
 * Base SearchParams with empty text, a placeholder hint, a Cancel label and a no-op change
 * callback, meant as a starting point for copy().
 */
val basicParams = SearchParams(
    searchCancelText = "Cancel",
    text = "",
    hint = "What are you looking for?",
    onValueChange = { }
)

/**
 * A [Search] input field is a specialized variant of a text field. It provides a standardized interface for search functionality.
 *
 * Supported sizes:
 *
 * - [SearchParams.Size.Basic] (40dp high)
 * - any other size (48dp high)
 *
 * Supported colors:
 *
 * - [SearchParams.Color.Gray]
 * - [SearchParams.Color.White]
 *
 */
@Composable
fun Search(
    params: SearchParams,
    modifier: Modifier = Modifier,
) {
    // The same source is passed on to the text field, so focus changes there drive isFocused;
    // remember keeps one source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState()
    SearchWithFocused(params, modifier, interactionSource, isFocused.value)
}

/**
 * Kept separate from Search so a caller such as SearchPreview can force the focused look without
 * real focus. When the field is empty and unfocused, it shows the search icon and hint. When it is
 * focused and empty, the icon hides, the hint stays, and Cancel shows if enabled. With text "Qu",
 * the icon and hint hide, Cancel shows if enabled, and the clear icon shows if
 * clearButtonAvailable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SearchWithFocused(
    params: SearchParams,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    isFocused: Boolean,
) = with (params) {
    val focusManager = LocalFocusManager.current

    var cancelVisible by remember { mutableStateOf(false) }
    cancelVisible = enabled && (text.isNotEmpty() || isFocused)
    var searchVisible by remember { mutableStateOf(false) }
    searchVisible = text.isEmpty() && !isFocused
    var hintVisible by remember { mutableStateOf(false) }
    hintVisible = text.isEmpty()
    var clearVisible by remember { mutableStateOf(false) }
    clearVisible = clearButtonAvailable && text.isNotEmpty()

    val borderColor = if (!isFocused) QuameraTheme.colors.borderPrimary else QuameraTheme.colors.borderBlack

    // customIcon replaces the default search icon when it is non-null.
    val iconPainter = customIcon ?: R.drawable.control_search

    // The size is given in sp, so the icon is tied to a text unit rather than a fixed dp value.
    val iconSize = 24.sp.toDp()

    // Basic gives a 40.dp minimum height with 8.dp vertical padding; every other size gives 48.dp
    // with 12.dp. The Cancel button reuses the same minimum height.
    val height = (if (size == SearchParams.Size.Basic) 40 else 48).dp
    val verticalPadding = (if (size == SearchParams.Size.Basic) 8 else 12).dp

    // Turns off Material's minimum touch-target enforcement for everything inside, so the
    // clickable Cancel Surface is not enlarged to 48.dp and can keep the 40.dp Basic height.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {

        val shape = RoundedCornerShape(8.dp)
        // The whole row, Cancel included, is clipped to the 8.dp rounded shape before the optional
        // click handler is applied.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(shape)
                .clickableIfNotNull(onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val borderWidth = if (isFocused) 2.dp else 1.dp
            val backgroundColor = when (color) {
                SearchParams.Color.Gray -> QuameraTheme.colors.backgroundSecondary
                SearchParams.Color.White -> QuameraTheme.colors.backgroundPrimary
            }
            // Border and background come before the padding, so the 16.dp horizontal and the
            // vertical padding sit inside the frame. The interaction source passed here is the one
            // Search reads focus from. The keyboard shows a search action, which calls
            // onSearchActionClicked.
            TextFieldRaw(
                value = text,
                enabled = enabled,
                textStyle = QuameraTheme.typography.paragraphL,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search, capitalization = KeyboardCapitalization.Words),
                keyboardActions = KeyboardActions(onSearch = { onSearchActionClicked() }),
                singleLine = true,
                maxLines = 1,
                minLines = 1,
                modifier = Modifier
                    .testTag("search_input_field")
                    .weight(1f)
                    .heightIn(min = height)
                    .border(width = borderWidth, color = borderColor, shape = shape)
                    .background(color = backgroundColor, shape = shape)
                    .padding(horizontal = 16.dp, vertical = verticalPadding),
                interactionSource = interactionSource,
                onValueChange = onValueChange,
                focused = isFocused,
            ) { innerTextField ->

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The icon-and-hint Row and innerTextField share this Box's top-start corner,
                    // so the hint is drawn under the editable text. When focus hides the icon, the
                    // hint moves to the start, where the cursor is.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {

                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            AnimatedVisibility(
                                visible = searchVisible,
                                enter = fadeIn(),
                                exit = fadeOut(),
                            ) {
                                Icon(
                                    painter = painterResource(iconPainter),
                                    contentDescription = null,
                                    modifier = Modifier.size(iconSize),
                                    tint = QuameraTheme.colors.contentSecondary,
                                )
                            }

                            AnimatedVisibility(
                                visible = hintVisible,
                                enter = fadeIn(),
                                exit = fadeOut(),
                            ) {
                                Text(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = hint,
                                    color = QuameraTheme.colors.contentSecondary,
                                    style = QuameraTheme.typography.paragraphL,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }

                        innerTextField()
                    }

                    // Clearing only sends an empty string through onValueChange. Unlike Cancel, it
                    // keeps focus and does not call onCancelClicked. The icon has its own
                    // interaction source and an unbounded ripple.
                    AnimatedVisibility(
                        visible = clearVisible,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        Icon(
                            modifier = Modifier
                                .testTag("search_clear")
                                .size(iconSize)
                                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = ripple(bounded = false)) { onValueChange("") },
                            painter = painterResource(R.drawable.control_close_small),
                            contentDescription = null,
                            tint = QuameraTheme.colors.contentSecondary,
                        )
                    }
                }
            }

            AnimatedVisibility(
                visible = cancelVisible,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Inside onClick, the text is cleared first, then onCancelClicked runs, then focus
                // is cleared. With empty text and no focus, cancelVisible becomes false and Cancel
                // fades out.
                Surface(
                    modifier = Modifier.testTag("search_cancel")
                        .heightIn(min = height)
                        .padding(start = 12.dp),
                    onClick = {
                        onValueChange("")
                        onCancelClicked()
                        focusManager.clearFocus()
                    },
                    color = QuameraTheme.colors.transparent,
                    shape = shape,
                ) {
                    Box(
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = searchCancelText,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.paragraphL,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders each SearchProvider value in four forms: as given, focused with the text Qu, filled and
 * unfocused, and focused with its own text.
 */
@Preview
@Composable
private fun SearchPreview(
    @PreviewParameter(SearchProvider::class) params: SearchParams
) {
    Column(verticalArrangement = Arrangement.spacedBy(32.dp), horizontalAlignment = Alignment.Start) {

        Search(params)

        SearchWithFocused(params.copy(text = "Qu"), isFocused = true)

        Search(params.copy(text = "Filled"))

        SearchWithFocused(params, isFocused = true)
    }
}
