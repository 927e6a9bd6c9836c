package ai.priledex.chat.api

/**
 * __typename and errors mirror the { __typename errors } selection of the metadata mutation.
 */
data class Metadata(
  val __typename: String,
  val errors: List<Any?>?,
)
