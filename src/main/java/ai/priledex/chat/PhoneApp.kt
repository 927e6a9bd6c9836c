/*
 * Navigation event carrying the phone number of a tapped call button.
 */
package ai.priledex.chat

internal data class PhoneApp(val phoneNumber: String) : NavigationEvent()
