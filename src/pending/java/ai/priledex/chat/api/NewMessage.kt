package ai.priledex.chat.api

import ai.priledex.chat.adapters.Message2

/**
 * This pairs the __typename reported by the server with the decoded Message2 payload.
 */
data class NewMessage(
  val __typename: String,
  val message: Message2,
)
