/*
 * Navigation event carrying the URL of a video to open.
 */
package ai.priledex.chat

internal data class VideoApp(val url: String) : NavigationEvent()
