/*
 * Holds an author's GraphQL type name, app ID, nullable user ID and required metadata.
 */
package ai.priledex.chat.adapters

public data class Author(
  public val __typename: String,
  /**
   * App ID
   */
  public val appId: String,
  /**
   * User ID
   */
  public val userId: String?,
  public val metadata: Metadata,
)
