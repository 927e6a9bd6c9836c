package ai.priledex.chat.adapters

/**
 * Has the same fields as OnActionButtonUrl2, but the two never compare equal.
 */
data class OnActionButtonUrl3(
  val caption: String,
  val url: String,
)
