package ai.priledex

/**
 * Source of a URL that the Chat SDK needs to handle.
 */
enum class PriledexUrlActionSource {
    /**
     * Url which comes from a carousel element.
     */
    CarouselTemplate,

    /**
     * Url which comes from a image element.
     */
    ImageTemplate,

    /**
     * Url which comes from a video element.
     */
    VideoTemplate,

    /**
     * Url which comes from a persistent button element.
     */
    PersistentButtonsTemplate,

    /**
     * Url which comes from a URL button element.
     */
    UrlButtonTemplate,

    /**
     * Url which comes from a hyperlink in the message text.
     */
    InlineText
}
