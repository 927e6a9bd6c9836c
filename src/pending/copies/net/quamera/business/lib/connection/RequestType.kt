/*
 * Tags a request as Quamera, optionally serializing nulls, or Google Cloud Storage.
 */
package net.quamera.business.lib.connection

interface RequestType {
    data class Quamera(val serializeNull: Boolean = false): RequestType
    object GoogleCloudStorage : RequestType
}
