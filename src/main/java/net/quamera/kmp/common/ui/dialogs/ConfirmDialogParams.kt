/*
 * Describes the content of a confirmation dialog as immutable values: an optional picture, header
 * texts, up to four buttons and how dismissal behaves. A secondary constructor accepts a circle
 * modal icon and wraps it into the sealed image type, so consumers read only one image field.
 */
package net.quamera.kmp.common.ui.dialogs

import net.quamera.kmp.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.ui.images.ImageSource
import net.quamera.kmp.common.ui.utils.CircleModalIconParams
import org.jetbrains.compose.resources.DrawableResource

data class ConfirmDialogParams(
    val image: ImageParams?,
    val header: String?,
    val subHeader: String? = null,
    val paragraph: String?,
    val firstButton: ButtonData,
    val secondButton: ButtonData? = null,
    val thirdButton: ButtonData? = null,
    val destructiveButton: ButtonData? = null,
    val canBeDismissed: Boolean = true,
    val onDismiss: (() -> Unit)? = null,
) {

    /**
     * A null icon gives a null image; a literal null as first argument is ambiguous between
     * constructors, so name it.
     */
    constructor(
        icon: CircleModalIconParams?,
        header: String?,
        subheader: String? = null,
        paragraph: String?,
        firstButton: ButtonData,
        secondButton: ButtonData? = null,
        thirdButton: ButtonData? = null,
        destructiveButton: ButtonData? = null,
        canBeDismissed: Boolean = true,
        onDismiss: (() -> Unit)? = null,
    ) : this(
        image = icon?.let { ImageParams.CircleModalIcon(it) },
        header = header,
        subHeader = subheader,
        paragraph = paragraph,
        firstButton = firstButton,
        secondButton = secondButton,
        thirdButton = thirdButton,
        destructiveButton = destructiveButton,
        canBeDismissed = canBeDismissed,
        onDismiss = onDismiss
    )

    /**
     * A plain class, so equality is by reference, and two dialog params with identical-looking
     * buttons compare unequal.
     */
    class ButtonData(
        val text: String,
        val type: ActionButtonParams.Type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
        val leftIcon: DrawableResource? = null,
        val rightIcon: DrawableResource? = null,
        val onClick: () -> Unit,
    )

    /**
     * Exhaustive when expressions must cover both Image and CircleModalIcon.
     */
    sealed interface ImageParams {

        data class Image(
            val imageSource: ImageSource,
            val size: Int = 96,
            val clipToCircle: Boolean = true,
            val previewPlaceholder: DrawableResource? = null,
        ) : ImageParams

        data class CircleModalIcon(val icon: CircleModalIconParams) : ImageParams
    }
}
