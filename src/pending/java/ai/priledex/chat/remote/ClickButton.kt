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
        service.authenticatedApolloClientProvider.get().executeMutation(
            SendButtonMutation(
                conversationId = conversationId,
                buttonId = buttonId,
            ),
        ).let {
            // Either cast throws ClassCastException if the result is not SendButtonData or the
            // mapped message is not a Button.
            it as SendButtonData
            with(service.apolloObjectsMapper) { it.toMessage(userId) }
        } as Button
}
