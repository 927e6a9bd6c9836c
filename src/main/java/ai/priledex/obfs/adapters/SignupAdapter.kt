/*
 * Handles the "signup" field of SignUpData, passing its object to CredentialsAdapter through obj()
 * and nullable().
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.SignUpData
import ai.priledex.chat.api.SignUpResult
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * "signup" is optional: an absent or null value gives SignUpData with signup = null and
 * raises no error.
 */
object SignupAdapter : Adapter<SignUpData> {
  val FIELD_NAMES = listOf("signup")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignUpData {
    var _signup: SignUpResult? = null

    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // nullable() returns null for a JSON null before CredentialsAdapter runs.
        // CredentialsAdapter's required-field checks therefore apply only when an object is
        // present.
        0 -> _signup = CredentialsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> {
          break@loop
        }
      }
    }
    return SignUpData(
      signup = _signup,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignUpData) {
    writer.name("signup")
    // "signup" is always written; a null value.signup becomes JSON null rather than an omitted
    // field.
    CredentialsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.signup)
  }
}
