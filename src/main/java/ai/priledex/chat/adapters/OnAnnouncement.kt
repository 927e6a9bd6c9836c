package ai.priledex.chat.adapters

import ai.priledex.obfs.status.Visibility2

/**
 * Pairs announcement text with a Visibility2 value and is visible only within this module.
 */
data class OnAnnouncement(
  val text: String,
  val visibility: Visibility2,
)
