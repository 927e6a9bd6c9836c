/*
 * Sends a button-press mutation for one conversation and maps the returned message for the given
 * user, using the data source's authenticated Apollo client.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.SendButtonData
import ai.priledex.chat.api.SendButtonMutation
import ai.priledex.obfs.chat.Button

internal class ClickButton(
    private val service: ChatRemoteDataSource,
    private val conversationId: String,
    private val buttonId: String,
    private val userId: String,
) {
    suspend operator fun invoke(): Button =
        ApolloExecutor.executeMutation(service.authenticatedApolloClientProvider.getClient(), 
            SendButtonMutation(
                conversationId = conversationId,
                buttonId = buttonId,
            ),
        ).let {
            // Both casts throw ClassCastException if the result is not SendButtonData or the
            // mapped message is not a Button.
            it as SendButtonData
            service.apolloObjectsMapper.toMessage(it.sendButton.message, userId)
        } as Button
}
