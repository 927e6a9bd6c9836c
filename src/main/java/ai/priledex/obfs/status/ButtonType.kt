package ai.priledex.obfs.status

import com.apollographql.apollo.api.ObjectType

/**
 * The QuickButton object type.
 */
object ButtonType {
    @JvmField
    val type = ObjectType.Builder(name = "QuickButton").build()
}
