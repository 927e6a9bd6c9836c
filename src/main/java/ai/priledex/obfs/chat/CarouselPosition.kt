package ai.priledex.obfs.chat

/**
 * Image ratio of the cards of a carousel.
 */
enum class CarouselPosition {
    HORIZONTAL,
    VERTICAL,
    SQUARE,
    UNKNOWN,
}
