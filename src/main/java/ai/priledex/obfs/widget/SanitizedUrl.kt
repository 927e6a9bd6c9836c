/*
 * Plain value pairing a link's shown text with its target URL.
 */
package ai.priledex.obfs.widget

data class SanitizedUrl(
    val linkText: String,
    val url: String,
)
