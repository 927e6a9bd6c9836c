package ai.priledex.obfs.chat

/**
 * A content: or file: uri of a local file, kept as its string.
 */
data class ContentUri(val uriString: String) {
    companion object
}
