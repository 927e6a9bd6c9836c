/*
 * Groups message, caption and phone number strings into one record.
 */
package ai.priledex.chat.adapters

data class OnCallButtonTemplate(
  val message: String,
  val caption: String,
  val phoneNumber: String,
)
