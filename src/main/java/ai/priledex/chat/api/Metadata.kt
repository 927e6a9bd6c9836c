/*
 * Result of the metadata mutation: the reported type name and a nullable error list.
 */
package ai.priledex.chat.api

import ai.priledex.obfs.status.MetadataError

data class Metadata(
  val __typename: String,
  val errors: List<MetadataError>?,
)
