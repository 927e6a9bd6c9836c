/*
 * Apollo EnumType named SigninError, built with an empty value list.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.EnumType

/**
 * The SigninError enum.
 */
object SigninErrorType {
    @JvmField
    val signinErrorElementType = EnumType("SigninError", emptyList())
}
