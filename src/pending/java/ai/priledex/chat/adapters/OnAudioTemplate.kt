package ai.priledex.chat.adapters

/**
 * Wraps a single url; equality compares only that string.
 */
internal data class OnAudioTemplate(
  val url: String,
)
