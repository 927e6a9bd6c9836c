/*
 * Returns the SDK's shared image loader, built on first read through Priledex.dependencies.
 */
package ai.priledex.chat.render

import ai.priledex.Priledex
import ai.priledex.obfs.image.SdkImageLoader

internal object ImageLoaderLookup : Function0<SdkImageLoader> {
    override fun invoke(): SdkImageLoader {
        return Priledex.dependencies.imageLoader.value
    }
}
