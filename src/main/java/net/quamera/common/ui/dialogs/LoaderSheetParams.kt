package net.quamera.common.ui.dialogs

import androidx.annotation.RawRes
import androidx.compose.ui.unit.Dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableItem

/**
 * What a loader sheet shows: a loading animation with a text, a result, or the screen's own
 * content.
 */
sealed class LoaderSheetParams {

    data class Loading(
        val text: String,
        val paragraph: String? = null,
        val customLoaderAnimationParams: CustomLoaderAnimationParams? = null,
    ) : LoaderSheetParams() {
        /** Replaces the default loader with another animation of the given size. */
        data class CustomLoaderAnimationParams(
            @RawRes val animationRes: Int,
            val animationSize: Dp,
        )
    }

    data class Result(
        val title: String,
        val description: String? = null,
        val type: Type,
        val exitMode: ExitMode,
    ) : LoaderSheetParams() {
        enum class Type { Success, Failure, Warning }

        /**
         * Close leaves through onClick (a close icon, back, or the automatic close); Buttons
         * shows the buttons and waits for one, with a close icon running onBackClick when shown.
         */
        sealed interface ExitMode {
            data class Close(val onClick: () -> Unit) : ExitMode
            data class Buttons(
                val onBackClick: ClickableItem? = null,
                val primaryButton: ActionButtonParams,
                val secondaryButton: ActionButtonParams? = null,
                /** A third choice under the other two (the scan sheets' missing-information result). */
                val tertiaryButton: ActionButtonParams? = null,
            ) : ExitMode
        }
    }

    /**
     * The screen draws the content itself; onOutsideClick runs on back or a tap outside.
     */
    data class Custom(val onOutsideClick: () -> Unit = {}) : LoaderSheetParams()

    /**
     * True for the results that wait for the user rather than closing by themselves.
     */
    fun isCustomResultOrResultWithButtons(): Boolean =
        this is Custom || (this is Result && exitMode is Result.ExitMode.Buttons)
}
