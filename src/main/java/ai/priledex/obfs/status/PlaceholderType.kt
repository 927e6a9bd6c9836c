package ai.priledex.obfs.status

import com.apollographql.apollo.api.ObjectType

/**
 * The TypingOn placeholder object type.
 */
object PlaceholderType {
    @JvmField
    val type = ObjectType.Builder(name = "Placeholder").build()
}
