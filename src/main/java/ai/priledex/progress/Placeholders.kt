package ai.priledex.progress

/**
 * Sentinel values of flow operators.
 */
internal object Placeholders {
    /**
     * No value has been seen yet.
     */
    object Unset
}
