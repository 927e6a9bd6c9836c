/*
 * Navigation event carrying the URL of the image to show.
 */
package ai.priledex.chat

internal data class Gallery(val imageUrl: String) : NavigationEvent()
