/*
 * Holds two required ids and four nullable user profile fields.
 */
package ai.priledex.chat.adapters

data class Metadata(
    val instanceId: String,
    val appId: String,
    val userId: String?,
    val firstName: String?,
    val lastName: String?,
    val profilePictureUrl: String?,
)
