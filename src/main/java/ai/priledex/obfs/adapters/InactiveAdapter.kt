/*
 * Maps the "inactive" field of a mutation response to InactiveData. The nested object goes to
 * InactiveErrorsAdapter through obj(), which handles opening and closing that object.
 */
package ai.priledex.obfs.adapters

import ai.priledex.chat.api.InactiveData
import ai.priledex.chat.api.InactiveErrors
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

internal object InactiveAdapter: Adapter<InactiveData> {
    val FIELD_NAMES: List<String> = listOf("inactive")

    /**
     * Any result of selectName other than 0 ends the loop, and only then is the field checked. A
     * missing "inactive" throws the error built by JsonErrors.missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InactiveData {
        var inactive: InactiveErrors? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> inactive = InactiveErrorsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return InactiveData(
            inactive = inactive ?: throw JsonErrors.missingField(reader, "inactive")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InactiveData) {
        writer.name("inactive")
        InactiveErrorsAdapter.obj().toJson(writer, customScalarAdapters, value.inactive)
    }
}
