/*
 * Reads the image URL argument, giving null when there are no arguments or no such key.
 */
package ai.priledex.obfs.gallery

internal class ImageUrlProvider(private val fragment: GalleryDialogFragment) : () -> String? {
    override fun invoke(): String? = fragment.arguments?.getString("EXTRA_IMAGE_URL")
}
