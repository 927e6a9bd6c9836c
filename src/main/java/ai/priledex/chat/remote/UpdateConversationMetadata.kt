/*
 * Pushes a conversation's metadata to the server in one mutation, copying each
 * ConversationMetadata property into the matching mutation argument.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.MetadataMutation
import ai.priledex.obfs.chat.ConversationMetadata
import ai.priledex.obfs.status.CustomParamInput
import com.apollographql.apollo.api.Optional

internal class UpdateConversationMetadata(
    private val service: ChatRemoteDataSource,
    private val conversationId: String,
    private val metadata: ConversationMetadata,
) {
    suspend operator fun invoke() =
        with(metadata) {
            // Every argument is wrapped in Optional.present, so a null property is sent as an
            // explicit null rather than being left out of the request.
            ApolloExecutor.executeMutation(service.authenticatedApolloClientProvider.getClient(), 
                MetadataMutation(
                    conversationId = conversationId,
                    firstName = Optional.present(firstName),
                    lastName = Optional.present(lastName),
                    name = Optional.present(name),
                    imageFileId = Optional.present(imageFileId),
                    locale = Optional.present(locale),
                    timeZone = Optional.present(timeZone),
                    phoneNumber = Optional.present(phoneNumber),
                    email = Optional.present(email),
                    customParams = Optional.present(customParams?.map { CustomParamInput(it.key, it.value) }),
                ),
            )
        }
}
