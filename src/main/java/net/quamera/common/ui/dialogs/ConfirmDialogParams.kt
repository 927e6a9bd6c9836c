package net.quamera.common.ui.dialogs

import androidx.compose.runtime.Composable
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.BackgroundSimpleParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.QuameraColor

/**
 * A dialog with an optional image, texts and alert, then up to four buttons and a footer, each
 * given as the composable that draws it. outsideClicked runs on a tap outside the dialog.
 */
data class ConfirmDialogParams(
    val image: ImageParams?,
    val header: String?,
    val subHeader: String? = null,
    val paragraph: String?,
    val textColor: QuameraColor = QuameraColor.ContentPrimary,
    val alertParams: AlertParams? = null,
    val backgroundParams: BackgroundSimpleParams = BackgroundSimpleParams.Color(QuameraColor.BackgroundPrimary),
    val firstButton: @Composable () -> Unit,
    val secondButton: (@Composable () -> Unit)? = null,
    val thirdButton: (@Composable () -> Unit)? = null,
    val destructiveButton: (@Composable () -> Unit)? = null,
    val footer: (@Composable () -> Unit)? = null,
    val outsideClicked: () -> Unit = {},
) {

    /**
     * Either a loaded ImageSource or a circle modal icon.
     */
    sealed interface ImageParams {

        data class Image(
            val imageSource: ImageSource,
            val size: Int = 96,
            val clipToCircle: Boolean = true,
            val previewPlaceholder: Int? = null,
        ) : ImageParams

        data class CircleModalIcon(val icon: CircleModalIconParams) : ImageParams
    }
}
