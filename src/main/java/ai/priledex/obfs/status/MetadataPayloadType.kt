/*
 * Holds the Apollo ObjectType named MetadataPayload, built from its name alone.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.ObjectType

/**
 * The MetadataPayload object type.
 */
object MetadataPayloadType {
    @JvmField
    val metadataObjectType = ObjectType.Builder(name = "MetadataPayload").build()
}
