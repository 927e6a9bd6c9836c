/*
 * Wraps the disableNotifications payload of the response as this mutation's data.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Mutation

data class DisableNotificationsData(
    val disableNotifications: DisableNotificationsPayload
) : Mutation.Data {
    override fun toString(): String = "Data(disableNotifications=$disableNotifications)"
}
