package ai.priledex.obfs.status

import com.apollographql.apollo.api.ObjectType

/**
 * The Author object type.
 */
object AuthorType {
    @JvmField
    val type = ObjectType.Builder(name = "Author").build()
}
