/*
 * Wraps a Coil ImageLoader so it can be passed wherever SdkImageLoader is expected.
 */
package ai.priledex.obfs.image

import coil.ImageLoader

class ImageLoaderHolder(val imageLoader: ImageLoader) : SdkImageLoader
