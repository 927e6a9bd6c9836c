/*
 * Sends a mutation that sets customer profile fields for a conversation. Every field except
 * conversationId is an Optional, and serializeVariables writes only the Present ones. Absent
 * fields are left out of the variables, and Present(null) is sent as an explicit null.
 * MetadataAdapter parses the reply into Data, which holds one Metadata with the type name and
 * errors.
 */
package ai.priledex.chat.api

import ai.priledex.obfs.adapters.MetadataAdapter
import ai.priledex.obfs.errors.CustomParamInputAdapter
import ai.priledex.obfs.status.CustomParamInput
import ai.priledex.obfs.selections.UpdateMetadataField
import ai.priledex.obfs.status.ApiTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

/**
 * Updates the metadata of the customer in the conversation with the given ID.
 */
data class MetadataMutation(
  val conversationId: String,
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val imageFileId: Optional<String?> = Optional.Absent,
  val locale: Optional<String?> = Optional.Absent,
  val timeZone: Optional<String?> = Optional.Absent,
  val phoneNumber: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val customParams: Optional<List<CustomParamInput>?> = Optional.Absent,
) : Mutation<MetadataMutation.Data> {

  /**
   * Returns the same fixed identifier for every instance.
   */
  override fun id(): String =
      "1b149c67ef3b907e288d915100f36cda88a2261b778af169037829c09ed68194"

  override fun document(): String =
      OPERATION_DOCUMENT

  /**
   * Matches the lowercase operation name in OPERATION_DOCUMENT, "mutation metadata".
   */
  override fun name(): String =
      "metadata"

  /**
   * Reads the response object into Data, whose single metadata field holds the mutation result.
   */
  override fun adapter(): Adapter<Data> = MetadataAdapter.obj()

  /**
   * The root is named "data", with its type from ApiTypes.type and its selections from
   * UpdateMetadataField.fields.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        "data",
        ApiTypes.type
    ).selections(
        UpdateMetadataField.fields
    )
    .build()
  }

  /**
   * Always writes conversationId, then each optional field only when it is Present, so
   * withDefaults is not used. For example, MetadataMutation("c1", firstName =
   * Optional.present("Ann")) writes conversationId "c1" and firstName "Ann" and nothing else.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("conversationId")
      StringAdapter.toJson(writer, customScalarAdapters, conversationId)
    // Absent means the field is left out of the request. Present(null) sends the name with a JSON
    // null.
    if (firstName is Optional.Present) {
      writer.name("firstName")
        // present() unwraps the Optional, and NullableStringAdapter writes either the string or
        // null.
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, firstName)
    }
    if (lastName is Optional.Present) {
      writer.name("lastName")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, lastName)
    }
    if (name is Optional.Present) {
      writer.name("name")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, name)
    }
    if (imageFileId is Optional.Present) {
      writer.name("imageFileId")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, imageFileId)
    }
    if (locale is Optional.Present) {
      writer.name("locale")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, locale)
    }
    if (timeZone is Optional.Present) {
      writer.name("timeZone")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, timeZone)
    }
    if (phoneNumber is Optional.Present) {
      writer.name("phoneNumber")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, phoneNumber)
    }
    if (email is Optional.Present) {
      writer.name("email")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, email)
    }
    if (customParams is Optional.Present) {
      writer.name("customParams")
        // The adapters are applied from the inside out: obj writes each CustomParamInput as an
        // object, list wraps them in an array, nullable allows Present(null), and present unwraps
        // the Optional.
        CustomParamInputAdapter
          .obj()
          .list()
          .nullable()
          .present()
          .toJson(writer, customScalarAdapters, customParams)
    }
  }

  companion object {

    /**
     * Only conversationId is required. customParams is a nullable list whose items must not be
     * null, and the selection asks for just __typename and errors.
     */
    val OPERATION_DOCUMENT: String = "mutation metadata(\$conversationId: String!, \$firstName: String, \$lastName: String, \$name: String, \$imageFileId: String, \$locale: String, \$timeZone: String, \$phoneNumber: String, \$email: String, \$customParams: [CustomParamInput!]) { metadata(conversationId: \$conversationId, firstName: \$firstName, lastName: \$lastName, name: \$name, imageFileId: \$imageFileId, locale: \$locale, timeZone: \$timeZone, phoneNumber: \$phoneNumber, email: \$email, customParams: \$customParams) { __typename errors } }"
  }

  data class Data(
    val metadata: Metadata,
  ) : Mutation.Data
}
