/*
 * Chat event carrying the id of the file to download or open.
 */
package ai.priledex.chat

internal data class DownloadOrOpenFile(val fileId: String) : ChatEvent()
