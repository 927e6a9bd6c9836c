/*
 * Provides Modifier extensions used across screens: a root modifier, click handlers that can be
 * skipped or drawn without ripple, focus and keyboard helpers, conditional chaining, and
 * backgrounds and borders built from parameter objects. Each returns the receiver unchanged when
 * its input is null or its condition selects a no-op, so calls chain freely. The composed helpers
 * remember their interaction source or scroll connection per element, which keeps them stable
 * across recompositions.
 */
package net.quamera.common.ui.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Velocity

import net.quamera.common.ui.theme.QuameraTheme

/**
 * The background is applied before statusBarsPadding, so the colour also fills the area under the
 * status bar while content starts below it.
 */
@Composable
fun getDefaultRootModifier(color: Color = QuameraTheme.colors.backgroundPrimary): Modifier =
    Modifier
        .fillMaxSize()
        .background(color)
        .statusBarsPadding()

/**
 * A null handler leaves the element non-clickable, so it gets no click semantics and no ripple.
 */
fun Modifier.clickableIfNotNull(onClick: (() -> Unit)?): Modifier =
    if (onClick != null) {
        this.clickable(onClick = onClick)
    } else {
        this
    }

fun Modifier.noRippleClickableIfNotNull(onClick: (() -> Unit)?): Modifier =
    if (onClick != null) {
        this.noRippleClickable(onClick = onClick)
    } else {
        this
    }

/**
 * composed gives each element its own remembered interaction source. A null indication removes the
 * ripple while keeping the label, role and enabled handling.
 */
fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = onClick
    )
}

/**
 * This makes the element clickable without ripple, and a tap on it clears focus. On a root
 * container, this lets a tap on empty space close an active text field.
 */
fun Modifier.clearFocusOnClick(): Modifier = composed {
    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
    ) {
        focusManager.clearFocus()
    }
}

fun Modifier.focusRequesterIfNotNull(
    focusRequester: FocusRequester?,
): Modifier = if (focusRequester != null) {
    this.focusRequester(focusRequester = focusRequester)
} else {
    this
}

// Hides the software keyboard as soon as a nested scroll starts.
fun Modifier.hideKeyboardOnScroll(): Modifier = composed {
    val keyboardController = LocalSoftwareKeyboardController.current
    val scrollDismissKeyboardConnection = remember {
        object : NestedScrollConnection {
            /**
             * The keyboard is hidden on every pre-scroll step of a nested scroll, so the hide call
             * repeats during a drag.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                keyboardController?.hide()
                // Returning Offset.Zero consumes none of the scroll, so the scrolling child still
                // gets the full delta.
                return Offset.Zero
            }

            /**
             * This override and the two after it only return the interface defaults, so flings are
             * not intercepted.
             */
            override suspend fun onPreFling(available: Velocity): Velocity {
                return super.onPreFling(available)
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                return super.onPostScroll(consumed, available, source)
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                return super.onPostFling(consumed, available)
            }
        }
    }
    // The connection is remembered together with the controller read when it was first created.
    nestedScroll(scrollDismissKeyboardConnection)
}

/**
 * Both branches default to the empty Modifier, so passing only ifTrue makes the false case a
 * no-op.
 */
fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier = Modifier,
    ifFalse: Modifier = Modifier,
): Modifier =
    if (condition) {
        this then ifTrue
    } else {
        this then ifFalse
    }

/**
 * ifNotNull receives the non-null argument, so the modifier can be built from its value.
 */
fun <T> Modifier.nullConditional(
    argument: T?,
    ifNotNull: (T) -> Modifier = { Modifier },
    ifNull: Modifier = Modifier,
): Modifier =
    if (argument != null) {
        this then ifNotNull(argument)
    } else {
        this then ifNull
    }

/**
 * A null params, or a subtype other than Color or Gradient, leaves the background as it is. The
 * border is still applied afterward, which for null params adds nothing.
 */
@Composable
fun Modifier.background(params: BackgroundParams?): Modifier =
    when (params) {
        is BackgroundParams.Color ->
            background(
                color = params.tint(),
                shape = params.shape
            )

        is BackgroundParams.Gradient ->
            background(
                brush = params.gradient(),
                shape = params.shape
            )

        else -> this
    }.border(params?.borderParams)

/**
 * A null params adds no border; otherwise the border is drawn in the params' shape, on top of any
 * background chained before.
 */
@Composable
fun Modifier.border(params: BorderParams?): Modifier =
    if (params == null) {
        this
    } else {
        this then Modifier.border(
            width = params.widthDp,
            color = params.color(),
            shape = params.shape
        )
    }

/**
 * Fills the element with the params' colour or gradient; null leaves it unchanged.
 */
@Composable
fun Modifier.background(params: BackgroundSimpleParams?): Modifier =
    when (params) {
        is BackgroundSimpleParams.Color -> background(color = params.color())
        is BackgroundSimpleParams.Gradient -> background(brush = params.gradient())
        null -> this
    }
