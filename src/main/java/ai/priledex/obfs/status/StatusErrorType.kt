package ai.priledex.obfs.status

import com.apollographql.apollo.api.EnumType

/**
 * The Error enum of plain mutation errors.
 */
object StatusErrorType {
    @JvmField
    val errorElementType = EnumType("Error", emptyList())
}
