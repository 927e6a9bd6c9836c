/*
 * Apollo ObjectType whose schema name is AuthorMetadata, shared as a static field.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.ObjectType

/**
 * The AuthorMetadata object type.
 */
object MetadataType {
    @JvmField
    val type = ObjectType.Builder(name = "AuthorMetadata").build()
}
