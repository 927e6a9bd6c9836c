/*
 * Describes the SendReferral operation to Apollo. serializeVariables writes conversationId and
 * referralId, document() and id() supply the operation text and its id, and adapter() parses the
 * reply into SendReferralData. The reply selects the stored message through the Message fragment,
 * so every payload type, from text to announcement, is read by its __typename.
 */
package ai.priledex.chat.api

import ai.priledex.obfs.adapters.SendReferralResponseAdapter
import ai.priledex.obfs.selections.SendReferralField
import ai.priledex.obfs.status.ApiTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Runs sendReferral in the conversation and returns the stored message through the Message fragment.
 */
internal data class SendReferralMutation(
    val conversationId: String,
    val referralId: String,
) : Mutation<SendReferralData> {
    /**
     * Reads the reply's data object into SendReferralData through SendReferralResponseAdapter.
     */
    override fun adapter(): Adapter<SendReferralData> = SendReferralResponseAdapter.obj()

    /**
     * Matches the operation name in "mutation SendReferral" in OPERATION_DOCUMENT.
     */
    override fun name(): String = "SendReferral"

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    /**
     * The compiled selection set under data, taken from SendReferralField, for code that walks the
     * reply field by field, such as Apollo's normalized cache.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", ApiTypes.mutationType).selections(SendReferralField.fields).build()
    }

    /**
     * The names must match $conversationId and $referralId in the document, and both are String!.
     * Neither has a default, so withDefaults changes nothing. Example: c1 and r3 write
     * "conversationId":"c1","referralId":"r3".
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        writer.name("referralId")
        StringAdapter.toJson(writer, customScalarAdapters, referralId)
    }

    companion object {
        /**
         * Returned by id(), while document() returns the operation text below.
         */
        const val OPERATION_ID: String = "d7a9eed3b904e9e963d9bb116d3ad5c8b5fafa84e48d7c6faf34aefc195d1967"

        /**
         * Each \$ keeps a literal $ in the Kotlin string. The alias fileType: type returns a File
         * payload's type field under the key fileType.
         */
        val OPERATION_DOCUMENT: String = "mutation SendReferral(\$conversationId: String!, \$referralId: String!) { sendReferral(conversationId: \$conversationId, referralId: \$referralId) { __typename ...Message } }  fragment Message on Message { __typename id time author { __typename appId userId metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } ... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } ... on UrlButtonTemplate { message caption url } ... on CallButtonTemplate { message caption phoneNumber } ... on QuickButtonsTemplate { message buttons { caption buttonId } } ... on PersistentButtonsTemplate { message buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on ImageTemplate { url dimensions { width height } buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on CarouselTemplate { ratio elements { title subtitle imageUrl buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } } ... on TypingOn { placeholder } ... on LocationTemplate { message } ... on Location { latitude longitude } ... on VideoTemplate { url buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on AudioTemplate { url } ... on Announcement { text visibility } } status }"
    }
}
