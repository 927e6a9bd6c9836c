package ai.priledex.obfs.status

import com.apollographql.apollo.api.ObjectType

/**
 * The CarouselElement object type.
 */
object ElementType2 {
    @JvmField
    val type = ObjectType.Builder(name = "CarouselElement").build()
}
