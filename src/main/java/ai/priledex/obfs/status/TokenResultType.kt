package ai.priledex.obfs.status

import com.apollographql.apollo.api.ObjectType

/**
 * The SigninResult object type holding the token.
 */
object TokenResultType {
    @JvmField
    val tokenResultObjectType = ObjectType.Builder(name = "SigninResult").build()
}
