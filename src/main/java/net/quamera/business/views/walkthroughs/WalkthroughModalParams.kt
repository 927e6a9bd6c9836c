/*
 * Bundles what a walkthrough modal shows: an image, a title, a description, a labelled button with
 * its click action, and a close callback. The image is either a drawable resource or a URL. The
 * two companion factories differ only in which kind of image they build. Both resolve the string
 * resource IDs through the given ResourcesResolver when they are called, so the texts are fixed
 * once the params exist.
 */
package net.quamera.business.views.walkthroughs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.ui.utils.ClickableContent

data class WalkthroughModalParams(
    val image: Image,
    val title: String,
    val description: String,
    val button: ClickableContent<String>,
    val closeClicked: () -> Unit
) : Serializable {
    /**
     * Only these two image kinds exist, so a when over Image can be exhaustive without an else
     * branch.
     */
    sealed class Image: Serializable {
        data class Drawable(@DrawableRes val imageResId: Int): Image()
        data class FromUrl(val url: String) : Image()
    }

    companion object {
        /**
         * Resolves all three strings at once and pairs the button label with onButtonClicked.
         */
        fun create(
            @DrawableRes imageResId: Int,
            @StringRes titleResId: Int,
            @StringRes descriptionResId: Int,
            @StringRes buttonResId: Int,
            resourcesResolver: ResourcesResolver,
            onButtonClicked: () -> Unit,
            closeClicked: () -> Unit
        ) = WalkthroughModalParams(
            image = Image.Drawable(imageResId),
            title = resourcesResolver.getString(titleResId),
            description = resourcesResolver.getString(descriptionResId),
            button = ClickableContent(
                resourcesResolver.getString(buttonResId),
                onClick = onButtonClicked
            ),
            closeClicked = closeClicked
        )

        /**
         * Same as the drawable variant, except the image is kept as the given URL string.
         */
        fun create(
            imageUrl: String,
            @StringRes titleResId: Int,
            @StringRes descriptionResId: Int,
            @StringRes buttonResId: Int,
            resourcesResolver: ResourcesResolver,
            onButtonClicked: () -> Unit,
            closeClicked: () -> Unit
        ) = WalkthroughModalParams(
            image = Image.FromUrl(imageUrl),
            title = resourcesResolver.getString(titleResId),
            description = resourcesResolver.getString(descriptionResId),
            button = ClickableContent(
                resourcesResolver.getString(buttonResId),
                onClick = onButtonClicked
            ),
            closeClicked = closeClicked
        )
    }
}
