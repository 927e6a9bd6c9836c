package ai.priledex.obfs.status

import com.apollographql.apollo.api.CustomScalarType

/**
 * The Float scalar of location coordinates.
 */
object LocationScalar {
    @JvmField
    val type = CustomScalarType("Float", "kotlin.Double")
}
