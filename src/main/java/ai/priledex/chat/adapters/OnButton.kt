/*
 * Carries only a button id string, compared by value.
 */
package ai.priledex.chat.adapters

data class OnButton(
  val buttonId: String,
)
