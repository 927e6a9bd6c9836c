/*
 * Names the MessageEdge object type, exposed as messageEdgeObjectType.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.ObjectType

/**
 * The MessageEdge object type.
 */
object MessageEdgeType {
    @JvmField
    val messageEdgeObjectType = ObjectType.Builder(name = "MessageEdge").build()
}
