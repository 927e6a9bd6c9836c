package ai.priledex.obfs.carousel

/**
 * Kind of a generic file, which picks its icon.
 */
enum class MediaType2 {
    IMAGE,
    GIF,
    VIDEO,
    AUDIO,
    PDF,
    UNKNOWN,
}
