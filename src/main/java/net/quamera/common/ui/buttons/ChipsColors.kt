/*
 * Works out a chip's colours from whether it is enabled, selected and pressed. The create factory
 * reads the current theme colours once and picks each slot from the chip's base colour and its
 * accent. It stores them in an instance whose constructor is private, so create is the only way to
 * build one. The composable getters then choose one stored colour for the given state and return
 * it wrapped in State.
 */
package net.quamera.common.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import net.quamera.common.ui.theme.AccentColor
import net.quamera.common.ui.theme.QuameraTheme

internal data class ChipsColors private constructor(
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val disabledBackgroundColor: Color,
    private val disabledContentColor: Color,
    private val selectedBackgroundColor: Color,
    private val selectedContentColor: Color,
    private val pressedBackgroundColor: Color,
    private val pressedSelectedBackgroundColor: Color,
    private val borderColor: Color,
    private val selectedBorderColor: Color,
) {

    /**
     * Disabled is checked first, then pressed, then selected. A disabled chip that is pressed and
     * selected still gets disabledBackgroundColor. For example, enabled, pressed and not selected
     * gives pressedBackgroundColor.
     */
    @Composable
    fun backgroundColor(enabled: Boolean, selected: Boolean, pressed: Boolean): State<Color> {
        // rememberUpdatedState keeps the same State object across recompositions and only updates
        // its value, so readers see the new colour without needing a new State.
        return rememberUpdatedState(
            if (!enabled) disabledBackgroundColor
            else if (pressed) {
                if (selected) pressedSelectedBackgroundColor
                else pressedBackgroundColor
            } else {
                if (selected) selectedBackgroundColor
                else backgroundColor
            },
        )
    }

    /**
     * Content colour has no pressed variant, and disabled takes priority over selected.
     */
    @Composable
    fun contentColor(enabled: Boolean, selected: Boolean): State<Color> {
        return rememberUpdatedState(
            if (!enabled) disabledContentColor
            else if (selected) selectedContentColor
            else contentColor,
        )
    }

    /**
     * The border ignores enabled, so a disabled chip that is selected still shows the selected
     * border.
     */
    @Composable
    fun borderColor(selected: Boolean): State<Color> {
        return rememberUpdatedState(
            if (selected) selectedBorderColor
            else borderColor,
        )
    }

    companion object {

        /**
         * Composable because the colours are read from QuameraTheme, so they follow the current
         * theme.
         */
        @Composable
        fun create(color: ChipsParams.Color, selectedColor: AccentColor): ChipsColors {
            return ChipsColors(
                backgroundColor = when (color) {
                    ChipsParams.Color.White -> QuameraTheme.colors.backgroundPrimary
                    ChipsParams.Color.Gray -> QuameraTheme.colors.backgroundSecondary
                },
                contentColor = QuameraTheme.colors.contentPrimary,
                disabledBackgroundColor = when (color) {
                    // A White base keeps backgroundPrimary when disabled, so only the content
                    // colour shows that it is disabled. A Gray base switches to
                    // backgroundDisabled.
                    ChipsParams.Color.White -> QuameraTheme.colors.backgroundPrimary
                    ChipsParams.Color.Gray -> QuameraTheme.colors.backgroundDisabled
                },
                disabledContentColor = QuameraTheme.colors.contentDisabled,
                selectedBackgroundColor = when (selectedColor) {
                    // With the Black accent, the selected background depends on the base colour.
                    // White gives backgroundTertiary, while Gray gives backgroundSecondary, which
                    // is the same as its unselected background, so only the border changes.
                    AccentColor.Black -> {
                        when (color) {
                            ChipsParams.Color.White -> QuameraTheme.colors.backgroundTertiary
                            ChipsParams.Color.Gray -> QuameraTheme.colors.backgroundSecondary
                        }
                    }

                    AccentColor.Sea -> QuameraTheme.colors.backgroundSeaLight
                },
                selectedContentColor = QuameraTheme.colors.contentPrimary,
                pressedBackgroundColor = when (color) {
                    ChipsParams.Color.White -> QuameraTheme.colors.pressedWhite
                    ChipsParams.Color.Gray -> QuameraTheme.colors.pressedGray
                },
                pressedSelectedBackgroundColor = when (selectedColor) {
                    // With the Black accent, pressing a selected chip uses the same pressed
                    // colours as an unselected one. Only Sea has its own pressed-selected tint.
                    AccentColor.Black -> {
                        when (color) {
                            ChipsParams.Color.White -> QuameraTheme.colors.pressedWhite
                            ChipsParams.Color.Gray -> QuameraTheme.colors.pressedGray
                        }
                    }

                    AccentColor.Sea -> QuameraTheme.colors.pressedSeaLight
                },
                borderColor = QuameraTheme.colors.borderPrimary,
                selectedBorderColor = when (selectedColor) {
                    AccentColor.Black -> QuameraTheme.colors.borderBlack
                    AccentColor.Sea -> QuameraTheme.colors.borderSea
                },
            )
        }
    }
}
