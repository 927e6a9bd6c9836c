/*
 * Navigation event carrying a file's content URI and MIME type for previewing.
 */
package ai.priledex.chat

import ai.priledex.obfs.chat.ContentUri

internal data class FilePreviewApp(val contentUri: ContentUri, val mimeType: String) : NavigationEvent()
