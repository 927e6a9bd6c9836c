/*
 * Describes the GraphQL subscription that streams new messages for one conversation, in the form
 * the Apollo runtime expects. The runtime sends the document text with the variables that
 * serializeVariables writes. It parses each incoming event through the adapter into NewMessageData
 * and takes the compiled selection tree from rootField. Because this is a data class keyed only on
 * conversationId, two subscriptions for the same conversation compare equal.
 */
package ai.priledex.chat.api

import ai.priledex.obfs.adapters.NewMessageResponseAdapter
import ai.priledex.obfs.selections.NewMessageField
import ai.priledex.obfs.status.NewMessageArgumentDefinition
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

internal data class NewMessageSubscription(val conversationId: String) : Subscription<NewMessageData> {

    /**
     * obj() wraps the response adapter so that it reads the enclosing JSON object of each pushed
     * event as one NewMessageData.
     */
    override fun adapter(): Adapter<NewMessageData> = NewMessageResponseAdapter.obj()

    /**
     * __typename is requested on the message, its payload and every button list so that the types
     * chosen by inline fragments can be told apart when parsed; fileType is an alias for the File
     * type field.
     */
    override fun document(): String = "subscription NewMessage(\$conversationId: String!) { newMessage(conversationId: \$conversationId) { __typename ...Message } }  fragment Message on Message { __typename id time author { __typename appId userId metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } ... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } ... on UrlButtonTemplate { message caption url } ... on CallButtonTemplate { message caption phoneNumber } ... on QuickButtonsTemplate { message buttons { caption buttonId } } ... on PersistentButtonsTemplate { message buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on ImageTemplate { url dimensions { width height } buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on CarouselTemplate { ratio elements { title subtitle imageUrl buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } } ... on TypingOn { placeholder } ... on LocationTemplate { message } ... on Location { latitude longitude } ... on VideoTemplate { url buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on AudioTemplate { url } ... on Announcement { text visibility } } status }"

    override fun name(): String = "NewMessage"

    /**
     * Fixed identifier reported as the operation id; it is returned as given and not computed from
     * the document here.
     */
    override fun id(): String = "790745fbab65cbf3c76debe7acbab39e8472d8b314b2ce7038daa838059aad54"

    override fun serializeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean,
    ) {
        // Only conversationId is written, as a JSON string under that name; withDefaultValues has
        // no effect because the document declares no variables with defaults.
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
    }

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = NewMessageArgumentDefinition.type
    )
            .selections(NewMessageField.fields)
            .build()

}
