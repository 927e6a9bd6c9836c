package ai.priledex.obfs.errors

import ai.priledex.obfs.status.EnumValueTwo
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object EnumValueTwoAdapter : Adapter<EnumValueTwo> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnumValueTwo {
        // A JSON null fails this !! with NullPointerException instead of mapping to a value.
        val rawValue = reader.nextString()!!
        // Raw strings match exactly and case-sensitively; any other string falls back to UNKNOWN__
        // without failing.
        return EnumValueTwo.entries.find { it.rawValue == rawValue } ?: EnumValueTwo.UNKNOWN__
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: EnumValueTwo,
    ) {
        writer.value(value.rawValue)
    }
}
