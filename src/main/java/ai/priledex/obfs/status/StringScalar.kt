/*
 * Maps the GraphQL String scalar to kotlin.String for Apollo.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.CustomScalarType

/**
 * The built-in String scalar.
 */
object StringScalar {
    @JvmField
    val type = CustomScalarType("String", "kotlin.String")

    /**
     * The same instance as type, under a second name.
     */
    @JvmField
    val stringScalarType = type
}
