package ai.priledex.chat.api

import com.apollographql.apollo.api.Mutation

/**
 * Root data of the SignUp mutation; signup is null when the server created no user.
 */
data class SignUpData(
    val signup: SignUpResult?
) : Mutation.Data {

    override fun toString(): String = "Data(signup=$signup)"
}
