/*
 * Describes the SendFile operation to Apollo. serializeVariables writes conversationId and fileId,
 * document() and id() supply the operation text and its id, and adapter() parses the reply into
 * SendFileData. The file is named only by its fileId, and the reply selects the stored message
 * through the Message fragment, where __typename tells the payload types apart.
 */
package ai.priledex.chat.api

import ai.priledex.obfs.adapters.SendFileResponseAdapter
import ai.priledex.obfs.selections.SendFileField
import ai.priledex.obfs.status.ApiTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Runs sendFile in the conversation and returns the stored message through the Message fragment.
 */
internal data class SendFileMutation(
    val conversationId: String,
    val fileId: String,
) : Mutation<SendFileData> {
    /**
     * Reads the reply's data object into SendFileData through SendFileResponseAdapter.
     */
    override fun adapter(): Adapter<SendFileData> = SendFileResponseAdapter.obj()

    /**
     * Matches the operation name in "mutation SendFile" in OPERATION_DOCUMENT.
     */
    override fun name(): String = "SendFile"

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    /**
     * The compiled selection set under data, taken from SendFileField, for code that walks the
     * reply field by field, such as Apollo's normalized cache.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", ApiTypes.mutationType).selections(SendFileField.fields).build()
    }

    /**
     * The names must match $conversationId and $fileId in the document, and both are String!.
     * Neither has a default, so withDefaults changes nothing. Example: c1 and f9 write
     * "conversationId":"c1","fileId":"f9".
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        writer.name("fileId")
        StringAdapter.toJson(writer, customScalarAdapters, fileId)
    }

    companion object {
        /**
         * Returned by id(), while document() returns the operation text below.
         */
        const val OPERATION_ID: String = "48bf69ac69bb4bf3da281eef3b6e90db8eaa7f1cb136c988892461deb45d5c8b"

        /**
         * Each \$ keeps a literal $ in the Kotlin string. In the reply, a File payload's type
         * field arrives under the key fileType, as the alias fileType: type asks.
         */
        val OPERATION_DOCUMENT: String = "mutation SendFile(\$conversationId: String!, \$fileId: String!) { sendFile(conversationId: \$conversationId, fileId: \$fileId) { __typename ...Message } }  fragment Message on Message { __typename id time author { __typename appId userId metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } ... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } ... on UrlButtonTemplate { message caption url } ... on CallButtonTemplate { message caption phoneNumber } ... on QuickButtonsTemplate { message buttons { caption buttonId } } ... on PersistentButtonsTemplate { message buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on ImageTemplate { url dimensions { width height } buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on CarouselTemplate { ratio elements { title subtitle imageUrl buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } } ... on TypingOn { placeholder } ... on LocationTemplate { message } ... on Location { latitude longitude } ... on VideoTemplate { url buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on AudioTemplate { url } ... on Announcement { text visibility } } status }"
    }
}
