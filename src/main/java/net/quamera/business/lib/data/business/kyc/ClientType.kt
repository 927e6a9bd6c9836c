/*
 * Lists the client kinds, each carrying its name as a string.
 */
package net.quamera.business.lib.data.business.kyc

@Suppress("EnumEntryName")
enum class ClientType(val type: String) {
        Individual("Individual"),
        Business("Business"),
        Shareholder("Shareholder");
}
