/*
 * Apollo ObjectType named SignupResult, built from its name alone, shared as a field.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.ObjectType

/**
 * The SignupResult object type.
 */
object SignupResultType {
    @JvmField
    val signupResultObjectType = ObjectType.Builder(name = "SignupResult").build()
}
