package ai.priledex.obfs.status

import com.apollographql.apollo.api.CustomScalarType

/**
 * The built-in Int scalar.
 */
object IntScalar {
    @JvmField
    val type = CustomScalarType("Int", "kotlin.Int")
}
