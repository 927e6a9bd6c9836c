package ai.priledex.obfs.carousel

/**
 * Place of a carousel card, which decides its corners. The first four are for a carousel of one
 * card (by the place of its message in the author's run), the next four for the first card of
 * several, and Multiple and MultipleEnd for the cards after it.
 */
enum class CarouselElementGroupPosition {
    Single,
    VerticalStart,
    VerticalMiddle,
    VerticalEnd,
    HorizontalStart,
    HorizontalMiddle,
    HorizontalEnd,
    HorizontalEndSingle,
    Multiple,
    MultipleEnd,
}
