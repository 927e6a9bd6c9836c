package ai.priledex.obfs.chat

/**
 * Button that opens url; on tells which kind of message it belongs to.
 */
data class UrlAction(
    val on: LinkSource,
    override val caption: String,
    val url: String,
) : ActionButton()
