package ai.priledex.obfs.status

import com.apollographql.apollo.api.CustomScalarType

/**
 * The Long scalar of message times and page cursors.
 */
object DateTimeType {
    @JvmField
    val type = CustomScalarType("Long", "kotlin.Any")

    @JvmField
    val pageInfoObjectType = type
}
