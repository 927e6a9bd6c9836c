/*
 * Pairs a caption string with a url string, compared by value.
 */
package ai.priledex.chat.adapters

data class OnActionButtonUrl(
  val caption: String,
  val url: String,
)
