/*
 * Holds optional user details and a string map of extra parameters. The private constructor means
 * instances come only from the nested Builder, whose values build() passes straight in. equals,
 * hashCode and toString are written by hand over all eight fields, so instances compare by value.
 */
package ai.priledex

class PriledexMetadata private constructor(
    val firstName: String? = null,
    val lastName: String? = null,
    val name: String? = null,
    val locale: String? = null,
    val timeZone: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val extraParams: Map<String, String>? = null
) {
    /**
     * Two instances are equal only when all eight fields match; extraParams uses Map equality, so
     * the same entries in any order still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriledexMetadata) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (name != other.name) return false
        if (locale != other.locale) return false
        if (timeZone != other.timeZone) return false
        if (phoneNumber != other.phoneNumber) return false
        if (email != other.email) return false
        if (extraParams != other.extraParams) return false
        return true
    }

    /**
     * Folds fields in declaration order with multiplier 31, null adding 0; e.g. only firstName
     * set, with hash h, gives h·31^7 in wrapping Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (locale?.hashCode() ?: 0)
        result = 31 * result + (timeZone?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (extraParams?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, phone number and email included.
     */
    override fun toString(): String =
        "PriledexMetadata(firstName=$firstName, lastName=$lastName, name=$name, locale=$locale, " +
            "timeZone=$timeZone, phoneNumber=$phoneNumber, email=$email, extraParams=$extraParams)"

    class Builder() {
        var firstName: String? = null
        var lastName: String? = null
        var name: String? = null
        var locale: String? = null
        var timeZone: String? = null
        var phoneNumber: String? = null
        var email: String? = null
        var extraParams: Map<String, String>? = null

        /**
         * Each setter returns this same Builder through apply so calls chain; passing null clears
         * the field.
         */
        fun setFirstName(v: String?) = apply { firstName = v }
        fun setLastName(v: String?) = apply { lastName = v }
        fun setName(v: String?) = apply { name = v }
        fun setLocale(v: String?) = apply { locale = v }
        fun setTimeZone(v: String?) = apply { timeZone = v }
        fun setPhoneNumber(v: String?) = apply { phoneNumber = v }
        fun setEmail(v: String?) = apply { email = v }
        fun setExtraParams(v: Map<String, String>?) = apply { extraParams = v }

        /**
         * Reads the builder's values at call time, so one builder can produce several instances.
         */
        fun build() = PriledexMetadata(firstName, lastName, name, locale, timeZone, phoneNumber, email, extraParams)
    }
}
