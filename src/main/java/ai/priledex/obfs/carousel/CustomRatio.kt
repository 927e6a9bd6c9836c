/*
 * An AuthorPosition case carrying a picture's or video's own width and height.
 */
package ai.priledex.obfs.carousel

data class CustomRatio(val width: Int, val height: Int) : AuthorPosition()
