package ai.priledex.chat.api

import ai.priledex.obfs.status.EnumValueOne

/**
 * Both the list and each entry are nullable, so callers must check both.
 */
data class InactiveErrors(
    val errors: List<EnumValueOne>?
) {
    override fun toString(): String = "Inactive(errors=$errors)"
}
