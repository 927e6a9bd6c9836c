package ai.priledex.chat.adapters

/**
 * Location payload; both coordinates are required.
 */
data class Coordinates(
    val latitude: Double,
    val longitude: Double,
)
