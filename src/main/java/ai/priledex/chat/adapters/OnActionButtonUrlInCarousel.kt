package ai.priledex.chat.adapters

/**
 * Has the same fields as OnActionButtonUrlInImage, but the two never compare equal.
 */
data class OnActionButtonUrlInCarousel(
  val caption: String,
  val url: String,
)
