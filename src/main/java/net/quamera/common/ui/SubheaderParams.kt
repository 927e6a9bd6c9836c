/*
 * Subheader settings can only be built through create, because the constructor is private. create
 * turns an optional clickable content into a medium tertiary ActionButtonParams in the chosen
 * color. @ExposedCopyVisibility keeps the data class copy public despite that private constructor.
 * Icon pairs a drawable resource with one of two colors, and those colors are resolved from the
 * theme during composition.
 */
package net.quamera.common.ui

import androidx.compose.runtime.Composable
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent

@ExposedCopyVisibility
data class SubheaderParams private constructor(
    val title: String,
    val backgroundVisible: Boolean,
    val iconLeft: Icon?,
    val buttonParams: ActionButtonParams?,
    val onClick: (() -> Unit)?,
) {
    companion object {

        fun create(
            title: String,
            backgroundVisible: Boolean = true,
            iconLeft: Icon? = null,
            rightButton: ClickableContent<ActionButtonParams.Content>? = null,
            rightButtonColor: ActionButtonParams.TertiaryColor = ActionButtonParams.TertiaryColor.Black,
            onClick: (() -> Unit)? = null
        ): SubheaderParams {
            return SubheaderParams(
                title = title,
                backgroundVisible = backgroundVisible,
                iconLeft = iconLeft,
                buttonParams = rightButton?.let {
                    ActionButtonParams.createTertiary(
                        content = it.content,
                        color = rightButtonColor,
                        size = ActionButtonParams.Size.Medium,
                        onClick = it.onClick ?: {}
                    )
                },
                onClick = onClick
            )
        }
    }

    class Icon(
        val iconResId: Int,
        val iconColor: Color = Color.BLACK,
    ) {
        enum class Color {
            BLACK,
            GRAY;

            /**
             * This reads QuameraTheme, so it can only be called during composition.
             */
            @Composable
            fun invoke() = when (this) {
                BLACK -> QuameraTheme.colors.contentPrimary
                GRAY -> QuameraTheme.colors.contentSecondary
            }
        }
    }
}
