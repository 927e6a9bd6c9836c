package ai.priledex.chat.adapters

/**
 * Has the same fields as OnActionButtonUrlInCarousel, but the two never compare equal.
 */
data class OnActionButtonUrlInVideo(
  val caption: String,
  val url: String,
)
