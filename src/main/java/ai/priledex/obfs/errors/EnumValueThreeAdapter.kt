package ai.priledex.obfs.errors

import ai.priledex.obfs.status.EnumValueThree
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object EnumValueThreeAdapter : Adapter<EnumValueThree> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnumValueThree {
        // The !! turns a JSON null here into a NullPointerException rather than an enum value.
        val rawValue = reader.nextString()!!
        // An unrecognized raw string becomes UNKNOWN__, so values added on the server never fail
        // parsing.
        return EnumValueThree.entries.find { it.rawValue == rawValue } ?: EnumValueThree.UNKNOWN__
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: EnumValueThree,
    ) {
        writer.value(value.rawValue)
    }
}
