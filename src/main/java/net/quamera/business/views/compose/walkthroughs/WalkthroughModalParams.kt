/*
 * Holds the content and click callbacks for a walkthrough modal, whose image is either an Int
 * resource or an ImageSource wrapped in ImageParams.
 */
package net.quamera.business.views.compose.walkthroughs

import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.utils.ClickableContent

data class WalkthroughModalParams(
    val imageParams: ImageParams,
    val title: String,
    val description: String,
    val button: ClickableContent<String>,
    val closeClicked: () -> Unit,
    val onInsideClicked: (() -> Unit)? = null,
    val onOutsideClicked: (() -> Unit)? = null,
) {

    /**
     * Lets callers pass an ImageSource directly: it wraps it in ImageParams.Source and forwards
     * every other argument unchanged, with both optional click handlers again defaulting to null.
     */
    constructor(
        image: ImageSource,
        title: String,
        description: String,
        button: ClickableContent<String>,
        closeClicked: () -> Unit,
        onInsideClicked: (() -> Unit)? = null,
        onOutsideClicked: (() -> Unit)? = null,
    ) : this(
        ImageParams.Source(
            image,
        ),
        title,
        description,
        button,
        closeClicked,
        onInsideClicked,
        onOutsideClicked,
    )

    sealed interface ImageParams {
        data class Image(val imageResource: Int) : ImageParams
        data class Source(val imageSource: ImageSource) : ImageParams
    }
}
