/*
 * Describes one GraphQL request for a page of conversation messages. Apollo calls
 * serializeVariables to send conversationId, offset and a fixed page size of 30 with
 * OPERATION_DOCUMENT. MessagesAdapter turns the response into MessagesQueryData. rootField gives
 * the shape of the result, using MessagesField selections. Equality comes from the data class and
 * compares only conversationId and offset. The page size is not a property, so hashCode and
 * toString add it by hand.
 */
package ai.priledex.chat.api

import ai.priledex.obfs.adapters.MessagesAdapter
import ai.priledex.obfs.selections.MessagesField
import ai.priledex.obfs.status.MessagesArgumentDefinitions
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Loads one page of 30 messages for the conversation with the specified ID, starting at [offset].
 */
data class MessagesQuery(
  val conversationId: String,
  val offset: Long,
) : Query<MessagesQueryData> {

  /**
   * Returns the same fixed identifier for every instance, whatever the variables.
   */
  override fun id(): String =
      "4897c611aa3031e7436810d7b38dfd80f06225369f175d074aa01e94fd9342dc"

  override fun document(): String =
      OPERATION_DOCUMENT

  /**
   * Must match the operation name in OPERATION_DOCUMENT, "query Messages".
   */
  override fun name(): String =
      "Messages"

  /**
   * obj() wraps MessagesAdapter so the response is read as one JSON object.
   */
  override fun adapter(): Adapter<MessagesQueryData> = MessagesAdapter.obj()

  /**
   * The root is named "data", with its type taken from MessagesArgumentDefinitions.type and its
   * child selections from MessagesField.fields.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        "data",
        MessagesArgumentDefinitions.type
    ).selections(
        MessagesField.fields
    )
    .build()
  }

  /**
   * Always writes all three variables, so withDefaults has no effect here. Each name must match a
   * $-variable declared in OPERATION_DOCUMENT, or the server rejects the request.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("conversationId")
      StringAdapter.toJson(writer, customScalarAdapters, conversationId)

    // The Long offset is written through AnyAdapter, which picks the JSON form from the value's
    // runtime type, instead of through a Long-typed adapter.
    writer.name("offset")
      AnyAdapter.toJson(writer, customScalarAdapters, offset)

    // The literal 30 goes into every request, so each page holds at most 30 entries. Changing it
    // here also needs the matching change in hashCode and toString.
    writer.name("entriesPerPage")
      IntAdapter.toJson(writer, customScalarAdapters, 30)
  }

  // The page size is fixed at 30 and takes part in hashing and printing like a variable.
  override fun hashCode(): Int =
      (conversationId.hashCode() * 31 + offset.hashCode()) * 31 + 30.hashCode()

  override fun toString(): String =
      "MessagesQuery(conversationId=$conversationId, offset=$offset, entriesPerPage=30)"

  companion object {

    /**
     * Declares all three variables as non-null. It returns a `next` value and edges whose nodes
     * are expanded through the Message fragment, with one inline branch for each payload type.
     */
    val OPERATION_DOCUMENT: String = "query Messages(\$conversationId: String!, \$offset: Long!, \$entriesPerPage: Int!) { messages(conversationId: \$conversationId, offset: \$offset, entriesPerPage: \$entriesPerPage) { next edges { node { __typename ...Message } } } }  fragment Message on Message { __typename id time author { __typename appId userId metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } ... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } ... on UrlButtonTemplate { message caption url } ... on CallButtonTemplate { message caption phoneNumber } ... on QuickButtonsTemplate { message buttons { caption buttonId } } ... on PersistentButtonsTemplate { message buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on ImageTemplate { url dimensions { width height } buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on CarouselTemplate { ratio elements { title subtitle imageUrl buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } } ... on TypingOn { placeholder } ... on LocationTemplate { message } ... on Location { latitude longitude } ... on VideoTemplate { url buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on AudioTemplate { url } ... on Announcement { text visibility } } status }"
  }
}
