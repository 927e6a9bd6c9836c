package ai.priledex.obfs.carousel

/**
 * Ratio of a picture or video: wide, square, or its own width and height.
 */
sealed class AuthorPosition
