/*
 * Holds a caption and a url string, as a type separate from OnActionButtonUrl.
 */
package ai.priledex.chat.adapters

data class OnActionButtonUrlInImage(
  val caption: String,
  val url: String,
)
