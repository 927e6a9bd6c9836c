package ai.priledex.obfs.chat

/**
 * Where a tapped link comes from.
 */
enum class LinkSource {
    InlineText,
    ImageTemplate,
    VideoTemplate,
    CarouselTemplate,
    PersistentButtonsTemplate,
    UrlButtonTemplate,
}
