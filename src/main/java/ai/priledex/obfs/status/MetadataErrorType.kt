/*
 * Apollo EnumType named MetadataError, built with an empty value list.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.EnumType

/**
 * The MetadataError enum.
 */
object MetadataErrorType {
    @JvmField
    val metadataErrorElementType = EnumType("MetadataError", emptyList())
}
