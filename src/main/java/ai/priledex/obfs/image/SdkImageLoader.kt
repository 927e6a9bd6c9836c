package ai.priledex.obfs.image

/**
 * Loads the pictures of the chat (see ImageLoaderHolder).
 */
interface SdkImageLoader
