package net.quamera.common.base.networking

/**
 * Tells which service a request endpoint talks to and how its body is serialized.
 */
interface RequestType {
    /**
     * The business API; serializeNull writes null fields into the request body.
     */
    data class Quamera(val serializeNull: Boolean = false) : RequestType
}
