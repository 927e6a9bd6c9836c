/*
 * Works out once, at construction, which separator lines to show between the phone, email, first
 * name and last name rows when two customers are compared. A row conflicts when both values are
 * non-blank and differ. Each line is visible when a conflicting row touches it.
 */
package net.quamera.business.mvvm.base.data.customersmerge

/**
 * Any visibility arguments passed in are overwritten by init, so only later assignments through
 * these vars change them.
 */
class CustomersMergeStep1Values(val phone1: String,
                                val phone2: String,
                                val email1: String,
                                val email2: String,
                                val firstName1: String,
                                val firstName2: String,
                                val lastName1: String,
                                val lastName2: String,
                                val allergens: String,
                                val note: String,
                                val hashTags: ArrayList<String>,
                                val photo1: String?,
                                val photo2: String?,
                                var isLineAbovePhoneVisible: Boolean = false,
                                var isLineAboveMailVisible: Boolean = false,
                                var isLineAboveFirstNameVisible: Boolean = false,
                                var isLineAboveLastNameVisible: Boolean = false,
                                var isLineBelowLastNameVisible: Boolean = false) {

    init {
        // isNotBlank treats whitespace-only text as missing, so such a value never shows a second
        // entry.
        val shouldShowMultipleSurnames =
                lastName1.isNotBlank() && lastName2.isNotBlank() && lastName1 != lastName2
        val shouldShowMultiplePhones =
                phone1.isNotBlank() && phone2.isNotBlank() && phone1 != phone2
        val shouldShowMultipleMails =
                email1.isNotBlank() && email2.isNotBlank() && email1 != email2
        val shouldShowMultipleFirstNames =
                firstName1.isNotBlank() && firstName2.isNotBlank() && firstName1 != firstName2

        isLineAbovePhoneVisible = shouldShowMultiplePhones
        // Rows run phone, mail, first name, last name. For example, if phones differ but mails
        // match, the lines above phone and above mail show, and the line above first name stays
        // hidden.
        isLineAboveMailVisible = shouldShowMultipleMails || shouldShowMultiplePhones
        isLineAboveFirstNameVisible = shouldShowMultipleFirstNames || shouldShowMultipleMails
        isLineAboveLastNameVisible = shouldShowMultipleSurnames || shouldShowMultipleFirstNames
        isLineBelowLastNameVisible = shouldShowMultipleSurnames
    }
}
