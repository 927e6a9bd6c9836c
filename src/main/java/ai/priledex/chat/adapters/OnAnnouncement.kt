package ai.priledex.chat.adapters

import ai.priledex.obfs.status.ApiAnnouncementVisibility

/**
 * Pairs announcement text with an ApiAnnouncementVisibility value and is visible only within this module.
 */
data class OnAnnouncement(
  val text: String,
  val visibility: ApiAnnouncementVisibility,
)
