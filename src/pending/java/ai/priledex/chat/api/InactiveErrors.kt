package ai.priledex.chat.api

/**
 * Both the list and each entry are nullable, so callers must check both.
 */
data class InactiveErrors(
    val errors: List<String?>?
) {
    override fun toString(): String = "Inactive(errors=$errors)"
}
