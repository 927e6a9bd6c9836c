/*
 * Carries optional layout settings: whether to show the consultant avatar and how the consultant's
 * name appears. Both stay null until set through the Builder, which is the only creator because
 * the constructor is private. Equality and hashing cover both fields, with null hashed as 0.
 */
package ai.priledex

class PriledexLayoutConfiguration private constructor(
    val showConsultantAvatar: Boolean?,
    val consultantNameMode: PriledexConsultantNameMode?
) {

    class Builder {
        var showConsultantAvatar: Boolean? = null
        var consultantNameMode: PriledexConsultantNameMode? = null

        fun build(): PriledexLayoutConfiguration {
            return PriledexLayoutConfiguration(showConsultantAvatar, consultantNameMode)
        }

        fun setShowConsultantAvatar(showConsultantAvatar: Boolean): Builder {
            this.showConsultantAvatar = showConsultantAvatar
            return this
        }

        /**
         * Unlike setShowConsultantAvatar, this setter takes null, so a name mode set earlier can
         * be reset to unset.
         */
        fun setConsultantNameMode(consultantNameMode: PriledexConsultantNameMode?): Builder {
            this.consultantNameMode = consultantNameMode
            return this
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PriledexLayoutConfiguration

        if (showConsultantAvatar != other.showConsultantAvatar) return false
        if (consultantNameMode != other.consultantNameMode) return false

        return true
    }

    override fun hashCode(): Int {
        // With both fields null, the result is 31 * 0 + 0 = 0.
        var result = showConsultantAvatar?.hashCode() ?: 0
        result = 31 * result + (consultantNameMode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PriledexLayoutConfiguration(showConsultantAvatar=$showConsultantAvatar, consultantNameMode=$consultantNameMode)"
    }
}
