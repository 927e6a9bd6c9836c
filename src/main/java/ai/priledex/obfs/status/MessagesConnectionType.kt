/*
 * Holds one shared Apollo ObjectType, built from its schema name alone, which Java reads as a
 * static field.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.ObjectType

/**
 * The MessagesConnection object type.
 */
object MessagesConnectionType {
    @JvmField
    val messagesConnectionObjectType = ObjectType.Builder(name = "MessagesConnection").build()
}
