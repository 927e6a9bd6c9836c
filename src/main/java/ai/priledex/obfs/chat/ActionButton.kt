package ai.priledex.obfs.chat

/**
 * A button of a template message; each kind carries what a tap acts on.
 */
sealed class ActionButton {
    abstract val caption: String
}
