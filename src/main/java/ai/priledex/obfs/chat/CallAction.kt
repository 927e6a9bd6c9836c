package ai.priledex.obfs.chat

/**
 * Button that calls phoneNumber.
 */
data class CallAction(
    override val caption: String,
    val phoneNumber: String,
) : ActionButton()
