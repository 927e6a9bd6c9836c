/*
 * Stores the string under "zipcode" as given, without the trimming the address setters apply.
 */
package net.quamera.business.utils.analytics

class BusinessOnBoardingZipcodeSetter(private val buildMap: MutableMap<String, Any?>): (String) -> Unit {
    override operator fun invoke(it: String) {
        buildMap["zipcode"] = it
    }
}
