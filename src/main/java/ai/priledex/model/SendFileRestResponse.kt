/*
 * Carries the fileId returned after a file upload; equality, hashing and toString depend only on
 * fileId.
 */
package ai.priledex.model

class SendFileRestResponse(
    val fileId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendFileRestResponse) return false

        if (fileId != other.fileId) return false

        return true
    }

    override fun hashCode(): Int {
        return fileId.hashCode()
    }

    override fun toString(): String {
        return "SendFileRestResponse(fileId=$fileId)"
    }
}
