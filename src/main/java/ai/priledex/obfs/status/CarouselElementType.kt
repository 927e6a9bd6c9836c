/*
 * Names the CarouselElement object type for Apollo's compiled selections.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.ObjectType

/**
 * The CarouselElement object type.
 */
object CarouselElementType {
    @JvmField
    val type = ObjectType.Builder(name = "CarouselElement").build()
}
