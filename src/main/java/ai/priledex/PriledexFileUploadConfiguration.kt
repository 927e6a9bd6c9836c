/*
 * Carries optional file upload settings: whether uploads are allowed and which file types are
 * allowed. Both values stay null unless the Builder's setters are called, so null means unset
 * rather than false or empty. The private constructor leaves Builder as the only way to create
 * one.
 */
package ai.priledex

class PriledexFileUploadConfiguration private constructor(
    val allowFileUpload: Boolean?,
    val allowFileTypes: List<PriledexFileType>?
) {

    class Builder {
        var allowFileUpload: Boolean? = null
        var allowFileTypes: List<PriledexFileType>? = null

        fun build(): PriledexFileUploadConfiguration {
            return PriledexFileUploadConfiguration(allowFileUpload, allowFileTypes)
        }

        fun setAllowFileUpload(allowFileUpload: Boolean): Builder {
            this.allowFileUpload = allowFileUpload
            return this
        }

        fun setAllowFileTypes(allowFileTypes: List<PriledexFileType>): Builder {
            this.allowFileTypes = allowFileTypes
            return this
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only exact PriledexFileUploadConfiguration instances can be equal. A null other gives false
        // because its javaClass is null.
        if (javaClass != other?.javaClass) return false

        other as PriledexFileUploadConfiguration

        if (allowFileUpload != other.allowFileUpload) return false
        // List equality is order-sensitive, so the same types in a different order make the two
        // unequal.
        if (allowFileTypes != other.allowFileTypes) return false

        return true
    }

    override fun hashCode(): Int {
        // A null flag hashes to 0, as does a null list below; an unset configuration hashes to 0.
        var result = allowFileUpload?.hashCode() ?: 0
        result = 31 * result + (allowFileTypes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PriledexFileUploadConfiguration(allowFileUpload=$allowFileUpload, allowedFileExtensions=$allowFileTypes)"
    }

}
