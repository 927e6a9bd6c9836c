package ai.priledex.obfs.carousel

/**
 * Kind of a generic file, which picks its icon.
 */
enum class GenericFileType {
    IMAGE,
    GIF,
    VIDEO,
    AUDIO,
    PDF,
    UNKNOWN,
}
