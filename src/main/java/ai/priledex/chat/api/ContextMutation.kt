/*
 * Defines a GraphQL mutation that sends a conversation id and a context id and reads back one
 * string field named context. The companion holds the operation text and a fixed id string.
 * rootField builds its tree from the imported ContextField selections. adapter() parses the
 * response into ContextMutationData.
 */
package ai.priledex.chat.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import ai.priledex.obfs.adapters.ContextAdapter
import ai.priledex.obfs.selections.ContextField
import ai.priledex.obfs.status.ApiTypes

data class ContextMutation(
    val conversationId: String,
    val contextId: String
) : Mutation<ContextMutationData> {
    override fun adapter(): Adapter<ContextMutationData> = ContextAdapter.obj()

    override fun name(): String = "context"

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", ApiTypes.mutationType).selections(ContextField.fields).build()
    }

    override fun id(): String = OPERATION_ID()
    /**
     * Writes conversationId first, then contextId, each as a non-null string under the same names
     * the document declares as String! variables, so renaming either side alone breaks the
     * request.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        writer.name("contextId")
        StringAdapter.toJson(writer, customScalarAdapters, contextId)
    }

    companion object {
        fun OPERATION_ID(): String = "2eebc8b7947b5c311e3072b318f54976d746ed3c8ff9004cd30d5f1ed1193333"

        val OPERATION_DOCUMENT: String = "mutation context(\$conversationId: String!, \$contextId: String!) { " +
                "context(conversationId: \$conversationId, contextId: \$contextId) }"
    }
}
