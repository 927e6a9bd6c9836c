package ai.priledex.obfs.status

import com.apollographql.apollo.api.UnionType

/**
 * The Payload union of message contents.
 */
object PayloadType {
    @JvmField
    val type = UnionType("Payload")
}
