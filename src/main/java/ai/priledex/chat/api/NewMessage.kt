package ai.priledex.chat.api

import ai.priledex.chat.adapters.MessageFragment

/**
 * This pairs the __typename reported by the server with the decoded MessageFragment payload.
 */
data class NewMessage(
  val __typename: String,
  val message: MessageFragment,
)
