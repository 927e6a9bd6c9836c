package ai.priledex.chat.api

/**
 * Only errors is selected, and a null list is allowed.
 */
data class ActiveErrors(
    val errors: List<String>?
) {

    override fun toString(): String = "Active(errors=$errors)"
}
