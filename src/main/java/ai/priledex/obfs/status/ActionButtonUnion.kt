/*
 * Declares the ActionButton union with three members: ActionButtonDefault, ActionButtonUrl and
 * ActionButtonCall.
 */
package ai.priledex.obfs.status

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.UnionType

/**
 * The ActionButton union of template buttons.
 */
object ActionButtonUnion {
    /**
     * Exposed to Java as a static field.
     */
    @JvmField
    val type = UnionType("ActionButton", ObjectType.Builder(name = "ActionButtonDefault").build(), ObjectType.Builder(name = "ActionButtonUrl").build(), ObjectType.Builder(name = "ActionButtonCall").build())
}
