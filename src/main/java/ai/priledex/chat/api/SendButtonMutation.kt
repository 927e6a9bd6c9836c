/*
 * Describes the SendButton operation to Apollo. serializeVariables writes conversationId and
 * buttonId, document() and id() supply the operation text and its id, and adapter() parses the
 * reply into SendButtonData. The reply selects the stored message through the Message fragment,
 * and __typename tells the payload and button types apart.
 */
package ai.priledex.chat.api

import ai.priledex.obfs.adapters.SendButtonResponseAdapter
import ai.priledex.obfs.selections.SendButtonField
import ai.priledex.obfs.status.ApiTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Runs sendButton in the conversation and returns the stored message through the Message fragment.
 */
internal data class SendButtonMutation(
    val conversationId: String,
    val buttonId: String,
) : Mutation<SendButtonData> {
    /**
     * Reads the reply's data object into SendButtonData through SendButtonResponseAdapter.
     */
    override fun adapter(): Adapter<SendButtonData> = SendButtonResponseAdapter.obj()

    /**
     * Matches the operation name in "mutation SendButton" in OPERATION_DOCUMENT.
     */
    override fun name(): String = "SendButton"

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    /**
     * The compiled selection set under data, taken from SendButtonField, for code that walks the
     * reply field by field, such as Apollo's normalized cache.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", ApiTypes.mutationType).selections(SendButtonField.fields).build()
    }

    /**
     * The names must match $conversationId and $buttonId in the document, and both are String!.
     * Neither has a default, so withDefaults changes nothing. Example: c1 and b2 write
     * "conversationId":"c1","buttonId":"b2".
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        writer.name("buttonId")
        StringAdapter.toJson(writer, customScalarAdapters, buttonId)
    }

    companion object {
        /**
         * Returned by id(), while document() returns the operation text below.
         */
        const val OPERATION_ID: String = "a5c19711a9d41cde727b7d7799e59a42d22b2299bcf8cb0f70050c22849a127f"

        /**
         * Each \$ keeps a literal $ in the Kotlin string. The alias fileType: type returns a File
         * payload's type field under the key fileType.
         */
        val OPERATION_DOCUMENT: String = "mutation SendButton(\$conversationId: String!, \$buttonId: String!) { sendButton(conversationId: \$conversationId, buttonId: \$buttonId) { __typename ...Message } }  fragment Message on Message { __typename id time author { __typename appId userId metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } ... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } ... on UrlButtonTemplate { message caption url } ... on CallButtonTemplate { message caption phoneNumber } ... on QuickButtonsTemplate { message buttons { caption buttonId } } ... on PersistentButtonsTemplate { message buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on ImageTemplate { url dimensions { width height } buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on CarouselTemplate { ratio elements { title subtitle imageUrl buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } } ... on TypingOn { placeholder } ... on LocationTemplate { message } ... on Location { latitude longitude } ... on VideoTemplate { url buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on AudioTemplate { url } ... on Announcement { text visibility } } status }"
    }
}
