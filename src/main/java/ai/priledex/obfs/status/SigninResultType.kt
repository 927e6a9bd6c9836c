/*
 * Apollo ObjectType whose schema name is SigninPayload, built from its name alone.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.ObjectType

/**
 * The SigninPayload object type.
 */
object SigninResultType {
    @JvmField
    val signinResultObjectType = ObjectType.Builder(name = "SigninPayload").build()
}
