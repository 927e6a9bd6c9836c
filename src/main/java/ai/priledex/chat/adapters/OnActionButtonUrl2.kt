package ai.priledex.chat.adapters

/**
 * Has the same fields as OnActionButtonUrl1, but the two never compare equal.
 */
data class OnActionButtonUrl2(
  val caption: String,
  val url: String,
)
