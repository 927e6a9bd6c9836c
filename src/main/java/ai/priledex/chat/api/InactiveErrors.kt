/*
 * Carries the optional errors list returned by the inactive mutation.
 */
package ai.priledex.chat.api

import ai.priledex.obfs.status.MutationError

data class InactiveErrors(
    val errors: List<MutationError>?
) {
    override fun toString(): String = "Inactive(errors=$errors)"
}
