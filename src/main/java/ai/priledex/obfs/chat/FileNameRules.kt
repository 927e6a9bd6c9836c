package ai.priledex.obfs.chat

/**
 * Receiver of the rules that tell a MIME type from a file name (MimeTypeResolver).
 */
object FileNameRules
