/*
 * Navigation event carrying the raw MIME type strings for an attachment picker.
 */
package ai.priledex.chat

internal data class AttachmentPicker(val rawMimeTypes: ArrayList<String>) : NavigationEvent()
