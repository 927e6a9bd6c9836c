/*
 * Declares for Apollo the Query root type and the three argument definitions of its messages
 * field, each holding only the schema name.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * The Query root type and the arguments of its messages field.
 */
object MessagesArgumentDefinitions {
    /**
     * The builder is given only the name, so the type lists no fields of its own.
     */
    @JvmField
    val type = ObjectType.Builder(name = "Query").build()

    @JvmField
    val messagesConversationIdArgument = CompiledArgumentDefinition.Builder("conversationId").build()

    @JvmField
    val messagesEntriesPerPageArgument = CompiledArgumentDefinition.Builder("entriesPerPage").build()

    @JvmField
    val messagesOffsetArgument = CompiledArgumentDefinition.Builder("offset").build()
}
