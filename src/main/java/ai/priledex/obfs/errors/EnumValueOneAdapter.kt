package ai.priledex.obfs.errors

import ai.priledex.obfs.status.EnumValueOne
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object EnumValueOneAdapter : Adapter<EnumValueOne> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnumValueOne {
        // A JSON null makes nextString() return null and fails this !! with NullPointerException.
        val rawValue = reader.nextString()!!
        // An unmatched raw string maps to UNKNOWN__ instead of failing, so new server values still
        // parse.
        return EnumValueOne.entries.find { it.rawValue == rawValue } ?: EnumValueOne.UNKNOWN__
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: EnumValueOne,
    ) {
        writer.value(value.rawValue)
    }
}
