/*
 * A media content that holds a single url string and nothing else.
 */
package ai.priledex.obfs.carousel

data class FileItem(val url: String) : MediaContent()
