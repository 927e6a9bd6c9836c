/*
 * Enables notifications for one conversation by sending the FCM token as the device token in a
 * mutation, returning the executor's result without mapping it.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.EnableNotificationsMutation

internal class RegisterFcmToken(
    private val service: ChatRemoteDataSource,
    private val conversationId: String,
    private val fcmToken: String,
) {
    suspend operator fun invoke() =
        ApolloExecutor.executeMutation(service.authenticatedApolloClientProvider.getClient(), 
            EnableNotificationsMutation(
                conversationId = conversationId,
                deviceToken = fcmToken,
            ),
        )
}
