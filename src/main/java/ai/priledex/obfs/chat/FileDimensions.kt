/*
 * A width and height in Ints; FileMessage and PollMessage hold it as nullable.
 */
package ai.priledex.obfs.chat

data class FileDimensions(
    val width: Int,
    val height: Int,
)
