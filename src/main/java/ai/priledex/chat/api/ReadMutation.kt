/*
 * Describes the GraphQL mutation that marks a conversation as read up to a given time, and parses
 * the server's single scalar answer into ReadMutationData. The runtime sends the document and the
 * variables written by serializeVariables, and rootField supplies the compiled selection tree.
 */
package ai.priledex.chat.api

import ai.priledex.obfs.adapters.ReadMessageAdapter
import ai.priledex.obfs.selections.ReadField
import ai.priledex.obfs.status.ReadMutationArgumentDefinition
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

internal data class ReadMutation(val time: Long, val conversationId: String) : Mutation<ReadMutationData> {

    override fun document(): String = "mutation read(\$time: Long!, \$conversationId: String!) { read(time: \$time, conversationId: \$conversationId) }"

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = ReadMutationArgumentDefinition.type
    )
            .selections(ReadField.fields)
            .build()

    override fun id(): String = "f9c354a33b700b9f33d95ed84861995b8a22960d322a65b238bc5af0ad4f7f9e"

    override fun name(): String = "read"

    override fun adapter(): Adapter<ReadMutationData> = ReadMessageAdapter.obj()

    override fun serializeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean,
    ) {
        // AnyAdapter writes the Long by its runtime type, so it goes out as a JSON number; time is
        // written first, then conversationId as a string.
        writer.name("time")
        AnyAdapter.toJson(writer, customScalarAdapters, time)

        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
    }
}
