/*
 * Declares GraphQL's Boolean scalar for Apollo, mapped to kotlin.Boolean.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.CustomScalarType

/**
 * The built-in Boolean scalar.
 */
object BooleanType {
    @JvmField
    val booleanScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
}
