/*
 * Errors from the active mutation; the list itself may be null.
 */
package ai.priledex.chat.api

import ai.priledex.obfs.status.MutationError

data class ActiveErrors(
    val errors: List<MutationError>?
) {

    override fun toString(): String = "Active(errors=$errors)"
}
