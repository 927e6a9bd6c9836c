/*
 * Wraps a single url string in a value-compared data class.
 */
package ai.priledex.chat.adapters

data class OnAudioTemplate(
  val url: String,
)
