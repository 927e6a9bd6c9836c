/*
 * Names the Dimensions object type for Apollo's selections.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.ObjectType

/**
 * The Dimensions object type.
 */
object DimensionsType {
    @JvmField
    val type = ObjectType.Builder(name = "Dimensions").build()
}
