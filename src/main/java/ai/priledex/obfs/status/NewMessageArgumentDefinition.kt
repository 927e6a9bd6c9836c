package ai.priledex.obfs.status

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * The Subscription root type and the argument of its newMessage field.
 */
object NewMessageArgumentDefinition {
    @JvmField
    val type = ObjectType.Builder(name = "Subscription").build()

    @JvmField
    val newMessageConversationIdArgument = CompiledArgumentDefinition.Builder("conversationId").build()
}
