/*
 * Names the Message object type, exposed as messageObjectType.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.ObjectType

/**
 * The Message object type.
 */
object MessageType {
    @JvmField
    val messageObjectType = ObjectType.Builder(name = "Message").build()
}
