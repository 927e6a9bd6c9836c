/*
 * Holds a caption and a button id as plain strings.
 */
package ai.priledex.chat.adapters

data class OnActionButtonDefault(
  val caption: String,
  val buttonId: String,
)
