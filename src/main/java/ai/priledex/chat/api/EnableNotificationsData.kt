/*
 * Wraps the enableAndroidViaFcmNotifications payload, named after the response field, as the data
 * of EnableNotificationsMutation.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Mutation

data class EnableNotificationsData(
    val enableAndroidViaFcmNotifications: EnableAndroidViaFcmPayload
) : Mutation.Data {
    override fun toString(): String = "Data(enableAndroidViaFcmNotifications=$enableAndroidViaFcmNotifications)"
}
