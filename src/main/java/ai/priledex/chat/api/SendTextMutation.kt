/*
 * Describes the SendText mutation to Apollo: it posts a text into a conversation and gets back the
 * stored message. serializeVariables writes the two arguments as the document's variables, and
 * adapter() parses the response into SendTextData.
 */
package ai.priledex.chat.api

import ai.priledex.obfs.adapters.SendTextAdapter
import ai.priledex.obfs.selections.SendTextField
import ai.priledex.obfs.status.ApiTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Runs sendText in the conversation and returns the stored message through the Message fragment.
 */
internal data class SendTextMutation(
    val conversationId: String,
    val text: String,
) : Mutation<SendTextData> {
    /**
     * obj() wraps SendTextAdapter so that it reads and writes the response data as one JSON
     * object.
     */
    override fun adapter(): Adapter<SendTextData> = SendTextAdapter.obj()

    /**
     * Must stay equal to the operation name declared in OPERATION_DOCUMENT.
     */
    override fun name(): String = "SendText"

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun rootField(): CompiledField {
        // The root field is named data on the mutation type and carries SendTextField's
        // selections, the same tree the document selects, in compiled form.
        return CompiledField.Builder("data", ApiTypes.mutationType).selections(SendTextField.fields).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        // Each name call must come before its value, and the names must match $conversationId and
        // $text in the document; both are String!, so both are always written.
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, text)
    }

    companion object {
        const val OPERATION_ID: String = "49bc83587d5574b9bad81651d00adbf0183e88663faa527e7a953f6549666bd2"

        /**
         * The \$ escapes keep Kotlin from reading $conversationId and $text as string templates;
         * the selection asks for sendText's __typename plus the Message fragment (author, payload
         * by concrete type, and status).
         */
        val OPERATION_DOCUMENT: String = "mutation SendText(\$conversationId: String!, \$text: String!) { sendText(conversationId: \$conversationId, text: \$text) { __typename ...Message } }  fragment Message on Message { __typename id time author { __typename appId userId metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } ... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } ... on UrlButtonTemplate { message caption url } ... on CallButtonTemplate { message caption phoneNumber } ... on QuickButtonsTemplate { message buttons { caption buttonId } } ... on PersistentButtonsTemplate { message buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on ImageTemplate { url dimensions { width height } buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on CarouselTemplate { ratio elements { title subtitle imageUrl buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } } ... on TypingOn { placeholder } ... on LocationTemplate { message } ... on Location { latitude longitude } ... on VideoTemplate { url buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on AudioTemplate { url } ... on Announcement { text visibility } } status }"
    }
}
