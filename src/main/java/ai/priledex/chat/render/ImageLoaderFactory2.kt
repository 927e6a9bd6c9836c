package ai.priledex.chat.render

import ai.priledex.Priledex
import ai.priledex.obfs.image.SdkImageLoader

internal object ImageLoaderFactory2 : Function0<SdkImageLoader> {
    override fun invoke(): SdkImageLoader {
        return Priledex.dependencies.imageLoader.value as SdkImageLoader
    }
}
